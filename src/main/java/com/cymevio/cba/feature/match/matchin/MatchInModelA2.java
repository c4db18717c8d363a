/*
 * Epoxy row that compares the home and guest teams' totals. setData supplies both teams' stats,
 * the match record with club names, logos and ids, and a Context; setOnLogoClickListener supplies
 * the logo callback. On bind the row fills the header, loads both logos, and inflates one
 * comparison row per statistic name into llStat. Each comparison row shows both values as text
 * plus two progress bars scaled from them. Both setters return the model, so the controller can
 * chain them before id and addTo.
 */
package com.cymevio.cba.feature.match.matchin;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.epoxy.NsgEpoxyHolder;
import com.cymevio.cba.library_commoncore.epoxy.OnItemClickListener;
import com.cymevio.cba.library_commoncore.imageloader.ImageLoader;
import com.cymevio.cba.model.data.MatchInData;
import com.cymevio.cba.model.data.ScheduleData;

import java.util.ArrayList;
import java.util.List;

class MatchInModelA2 extends EpoxyModelWithHolder<MatchInModelA2.DataHolder> {
    @Nullable
    private MatchInData dataHome;
    private MatchInData dataGuest;

    /**
     * Match record that supplies the club names, logos and ids shown in the header.
     */
    private ScheduleData data;

    private Context context;

    // 球队统计项名称
    private String[] statNames;

    /**
     * Receives the club id of the tapped logo; when null, taps do nothing.
     */
    OnItemClickListener<String> onItemClickListener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_match_pre_b;
    }

    @Override
    protected MatchInModelA2.DataHolder createNewHolder() {
        return new MatchInModelA2.DataHolder();
    }

    @Override
    public void bind(MatchInModelA2.DataHolder holder) {
        super.bind(holder);
        // A reused holder still holds the rows of its last bind, so the statistics start empty.
        holder.llStat.removeAllViews();

        holder.tvHead.setText("球队统计");

        // If any of the three data objects is missing, the row shows only the heading and an empty
        // statistics area.
        if (dataHome == null || dataGuest == null || data == null) {
            return;
        }

        holder.tvHomeName.setText(data.homeClubName);
        holder.tvGuestName.setText(data.guestClubName);

        ImageLoader.getInstance()
                .load(data.home_club_logo)
                .fit()
                .placeHolder(R.drawable.ic_default_club)
                .into(holder.ivHomeLogo);
        ImageLoader.getInstance()
                .load(data.guest_club_logo)
                .fit()
                .placeHolder(R.drawable.ic_default_club)
                .into(holder.ivGuestLogo);

        holder.ivHomeLogo.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(data.homeClubId, view);
            }
        });

        holder.ivGuestLogo.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(data.guestClubId, view);
            }
        });

        // Loaded on each bind from resources; context must be an Activity, because the rows below
        // are inflated through its layout inflater.
        statNames = context.getResources().getStringArray(R.array.data_stat_2);
        List<Integer> homeStats = new ArrayList<>();
        List<Integer> guestStats = new ArrayList<>();

        // The order here must match the names in data_stat_2, because row i pairs statNames[i]
        // with homeStats.get(i); each list has seven entries, so the array can hold at most seven
        // names.
        homeStats.add(dataHome.score);
        homeStats.add(dataHome.rebound_total);
        homeStats.add(dataHome.assist);
        homeStats.add(dataHome.block);
        homeStats.add(dataHome.steal);
        homeStats.add(dataHome.foul);
        homeStats.add(dataHome.turnover);

        guestStats.add(dataGuest.score);
        guestStats.add(dataGuest.rebound_total);
        guestStats.add(dataGuest.assist);
        guestStats.add(dataGuest.block);
        guestStats.add(dataGuest.steal);
        guestStats.add(dataGuest.foul);
        guestStats.add(dataGuest.turnover);

        // llStat was emptied above, so each bind shows one full set of rows.
        for (int i = 0; i < statNames.length; i++) {
            View v = ((Activity) context).getLayoutInflater().inflate(R.layout.item_compare, null);
            ((TextView) v.findViewById(R.id.tvCompareName)).setText(statNames[i]);
            ((TextView) v.findViewById(R.id.tvHomeStat)).setText(String.format("%d", homeStats.get(i)));
            ((TextView) v.findViewById(R.id.tvGuestStat)).setText(String.format("%d", guestStats.get(i)));
            // When both values are non-zero, each bar gets value*10000/15000 in integer math,
            // raised to 1 if that gives 0: 45 gives 30, while 1 gives 0 and becomes 1. When one
            // side is zero, that side gets 0 and the other gets 100; when both are zero, both bars
            // get 0.
            if (homeStats.get(i) != 0 && guestStats.get(i) != 0) {
                ((ProgressBar) v.findViewById(R.id.pbHomeStat)).setProgress(homeStats.get(i) * 10000 / 15000 == 0 ? 1 : homeStats.get(i) * 10000 / 15000);
                ((ProgressBar) v.findViewById(R.id.pbGuestStat)).setProgress(guestStats.get(i) * 10000 / 15000 == 0 ? 1 : guestStats.get(i) * 10000 / 15000);
            } else if (homeStats.get(i) == 0 && guestStats.get(i) != 0) {
                ((ProgressBar) v.findViewById(R.id.pbHomeStat)).setProgress(0);
                ((ProgressBar) v.findViewById(R.id.pbGuestStat)).setProgress(100);
            } else if (homeStats.get(i) != 0 && guestStats.get(i) == 0) {
                ((ProgressBar) v.findViewById(R.id.pbHomeStat)).setProgress(100);
                ((ProgressBar) v.findViewById(R.id.pbGuestStat)).setProgress(0);
            } else {
                ((ProgressBar) v.findViewById(R.id.pbGuestStat)).setProgress(0);
                ((ProgressBar) v.findViewById(R.id.pbHomeStat)).setProgress(0);
            }
            holder.llStat.addView(v);
        }

    }

    public MatchInModelA2 setData(MatchInData dataHome, MatchInData dataGuest, ScheduleData data, Context context) {
        this.dataHome = dataHome;
        this.dataGuest = dataGuest;
        this.data = data;
        this.context = context;
        return this;
    }

    public MatchInModelA2 setOnLogoClickListener(OnItemClickListener<String> onLogoClickListener) {
        this.onItemClickListener = onLogoClickListener;
        return this;
    }

    /**
     * ButterKnife fills these fields through MatchInModelA2$DataHolder_ViewBinding when the
     * holder's view is bound.
     */
    static class DataHolder extends NsgEpoxyHolder {
        @BindView(R.id.ivHomeLogo)
        ImageView ivHomeLogo;
        @BindView(R.id.ivGuestLogo)
        ImageView ivGuestLogo;
        @BindView(R.id.tvHomeName)
        TextView tvHomeName;
        @BindView(R.id.tvGuestName)
        TextView tvGuestName;
        @BindView(R.id.tvHead)
        TextView tvHead;
        @BindView(R.id.llStat)
        LinearLayout llStat;
    }
}
