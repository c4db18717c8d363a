/*
 * Shows the head-to-head summary of a scheduled match, placing the same facts side by side for the
 * home and guest clubs and loading both club logos. Callers chain setData and
 * setOnLogoClickListener before adding the model. bind reads the stored data and wires each logo
 * to report its own club id to the listener.
 */
package com.cymevio.cba.feature.match.matchpre;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.epoxy.NsgEpoxyHolder;
import com.cymevio.cba.library_commoncore.epoxy.OnItemClickListener;
import com.cymevio.cba.library_commoncore.imageloader.ImageLoader;
import com.cymevio.cba.model.data.SchedulePreData;

class MatchPreModelA extends EpoxyModelWithHolder<MatchPreModelA.DataHolder> {

    private Context context;

    /**
     * When null, bind sets nothing, so a reused holder keeps whatever it showed before.
     */
    @Nullable
    private SchedulePreData data;

    /**
     * Read when a logo is tapped rather than at bind time, so it may be set or replaced after
     * bind; when null, taps do nothing.
     */
    OnItemClickListener<String> onItemClickListener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_match_pre_a;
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
            // %d needs integer fields, so 20 wins and 8 losses show as "20-8".
            holder.tvHomeWin.setText(String.format("%d-%d", data.homeWins, data.homeLoses));
            holder.tvGuestWin.setText(String.format("%d-%d", data.guestWins, data.guestLoses));
            // Combines the league type name with the club's standing into one label.
            holder.tvHomeRank.setText(String.format("%s第%s", data.leagueTypeName, data.homeOrder));
            holder.tvGuestRank.setText(String.format("%s第%s", data.leagueTypeName, data.guestOrder));
            // The win rate is a fraction scaled to percent with one decimal and a literal % sign,
            // so 0.625 becomes "62.5%".
            holder.tvHomeRate.setText(String.format("%.1f%%", data.homeWinsPer * 100));
            holder.tvGuestRate.setText(String.format("%.1f%%", data.guestWinsPer * 100));
            holder.tvHomeRecent.setText(data.homeRecentAchievements);
            holder.tvGuestRecent.setText(data.guestRecentAchievements);
            // Logos are fitted to the view and show the default club image until loaded.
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
            // The lambda reads data when tapped, so the id sent comes from the most recent
            // setData. The controller uses that id to open the club's page.
            holder.ivHomeLogo.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(data.homeClubId, v);
                }
            });
            holder.ivGuestLogo.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(data.guestClubId, v);
                }
            });
        }

    }

    /**
     * Returns this so the call can be chained with setOnLogoClickListener, id and addTo.
     */
    public MatchPreModelA setData(SchedulePreData data, Context context) {
        this.data = data;
        this.context = context;
        return this;
    }

    /**
     * The listener receives the tapped club's id string and the logo view.
     */
    public MatchPreModelA setOnLogoClickListener(OnItemClickListener<String> clickListener) {
        this.onItemClickListener = clickListener;
        return this;
    }

    static class DataHolder extends NsgEpoxyHolder {
        @BindView(R.id.ivHomeLogo)
        ImageView ivHomeLogo;
        @BindView(R.id.ivGuestLogo)
        ImageView ivGuestLogo;
        @BindView(R.id.tvHomeName)
        TextView tvHomeName;
        @BindView(R.id.tvGuestName)
        TextView tvGuestName;
        @BindView(R.id.tvHomeWin)
        TextView tvHomeWin;
        @BindView(R.id.tvGuestWin)
        TextView tvGuestWin;
        @BindView(R.id.tvHomeRank)
        TextView tvHomeRank;
        @BindView(R.id.tvGuestRank)
        TextView tvGuestRank;
        @BindView(R.id.tvHomeRate)
        TextView tvHomeRate;
        @BindView(R.id.tvGuestRate)
        TextView tvGuestRate;
        @BindView(R.id.tvHomeRecent)
        TextView tvHomeRecent;
        @BindView(R.id.tvGuestRecent)
        TextView tvGuestRecent;
    }
}
