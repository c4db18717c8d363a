/*
 * Shows one pre-match comparison row for an Epoxy list: the two clubs' names and logos, and one
 * bar pair for each stat. setData must run before the model is bound, because bind reads both the
 * data and the context. bind fills a DataHolder whose views Butter Knife has looked up, and routes
 * logo taps to the listener set with setOnLogoClickListener. For each stat, the home and guest
 * values are drawn into two ProgressBars.
 */
package com.cymevio.cba.feature.match.matchpre;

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
import com.cymevio.cba.model.data.SchedulePreData;

import java.util.ArrayList;
import java.util.List;

/**
 * When data is null, bind only runs the superclass step and leaves a recycled holder showing what
 * it showed before.
 */
class MatchPreModelB extends EpoxyModelWithHolder<MatchPreModelB.DataHolder> {
    @Nullable
    private SchedulePreData data;
    /**
     * The click lambdas read this field at tap time, so a listener set after bind still receives
     * the taps.
     */
    OnItemClickListener<String> onItemClickListener;
    private String[] statNames;
    /**
     * bind casts this to Activity to get a layout inflater, so it must be an Activity context.
     */
    private Context context;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_match_pre_b;
    }

    @Override
    protected DataHolder createNewHolder() {
        return new DataHolder();
    }

    @Override
    public void bind(DataHolder holder) {
        super.bind(holder);
        if (data != null) {
            holder.tvHomeName.setText(data.homeClubName);
            holder.tvGuestName.setText(data.guestClubName);
            ImageLoader.getInstance()
                .load(data.homeClubLogo)
                .fit()
                .placeHolder(R.drawable.ic_default_club)
                .into(holder.ivHomeLogo);
            ImageLoader.getInstance()
                .load(data.guestClubLogo)
                .fit()
                .placeHolder(R.drawable.ic_default_club)
                .into(holder.ivGuestLogo);

            // The club id passed on is read from the data held when the tap happens, not from the
            // data held at bind time.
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

            // The labels are matched to the two lists by position, so the resource array must name
            // score, rebounds, assists, blocks and steals in this order. The array can have at
            // most five entries, or homeStats.get(i) goes past the end of the list.
            statNames = context.getResources().getStringArray(R.array.data_stat);
            List<Float> homeStats = new ArrayList<>();
            List<Float> guestStats = new ArrayList<>();

            homeStats.add(Float.valueOf(data.homeScore));
            homeStats.add(Float.valueOf(data.homeReboundTotal));
            homeStats.add(Float.valueOf(data.homeAssist));
            homeStats.add(Float.valueOf(data.homeBlock));
            homeStats.add(Float.valueOf(data.homeSteal));

            guestStats.add(Float.valueOf(data.guestScore));
            guestStats.add(Float.valueOf(data.guestReboundTotal));
            guestStats.add(Float.valueOf(data.guestAssist));
            guestStats.add(Float.valueOf(data.guestBlock));
            guestStats.add(Float.valueOf(data.guestSteal));

            // drop rows left from an earlier bind of a recycled holder
            holder.llStat.removeAllViews();
            for (int i = 0; i < statNames.length; i++) {
                View v = ((Activity) context).getLayoutInflater().inflate(R.layout.item_compare, null);
                ((TextView) v.findViewById(R.id.tvCompareName)).setText(statNames[i]);
                ((TextView) v.findViewById(R.id.tvHomeStat)).setText(String.format("%.1f", homeStats.get(i)));
                ((TextView) v.findViewById(R.id.tvGuestStat)).setText(String.format("%.1f", guestStats.get(i)));
                // When both sides are non-zero, each bar gets value*10000/15000 truncated to an
                // int. For example, 30 points gives 20. Any value under 1.5 would give 0 and is
                // raised to 1, so a non-zero stat always shows a sliver.
                if (homeStats.get(i) != 0 && guestStats.get(i) != 0) {
                    ((ProgressBar) v.findViewById(R.id.pbHomeStat))
                        .setProgress((int) (homeStats.get(i) * 10000 / 15000) == 0 ? 1 :
                            (int) (homeStats.get(i) * 10000 / 15000));
                    ((ProgressBar) v.findViewById(R.id.pbGuestStat))
                        .setProgress((int) (guestStats.get(i) * 10000 / 15000) == 0 ? 1 :
                            (int) (guestStats.get(i) * 10000 / 15000));
                } else if (homeStats.get(i) == 0 && guestStats.get(i) != 0) {
                    ((ProgressBar) v.findViewById(R.id.pbHomeStat)).setProgress(0);
                    ((ProgressBar) v.findViewById(R.id.pbGuestStat)).setProgress(100);
                } else if (homeStats.get(i) != 0 && guestStats.get(i) == 0) {
                    ((ProgressBar) v.findViewById(R.id.pbHomeStat)).setProgress(100);
                    ((ProgressBar) v.findViewById(R.id.pbGuestStat)).setProgress(0);
                } else {
                    ((ProgressBar) v.findViewById(R.id.pbHomeStat)).setProgress(0);
                    ((ProgressBar) v.findViewById(R.id.pbGuestStat)).setProgress(0);
                }
                holder.llStat.addView(v);
            }
        }
    }

    /**
     * Returns this so the calls can be chained. The context is kept for resource lookup and
     * inflation in bind.
     */
    public MatchPreModelB setData(SchedulePreData data, Context context) {
        this.data = data;
        this.context = context;
        return this;
    }

    public MatchPreModelB setOnLogoClickListener(OnItemClickListener<String> onLogoClickListener) {
        this.onItemClickListener = onLogoClickListener;
        return this;
    }

    /**
     * Its fields are filled and cleared by MatchPreModelB$DataHolder_ViewBinding through the ids
     * named in the annotations.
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
        @BindView(R.id.llStat)
        LinearLayout llStat;
    }
}
