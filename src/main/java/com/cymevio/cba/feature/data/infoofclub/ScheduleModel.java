/*
 * Renders one match row of a schedule list: the time or status line, the separator text, the
 * scores, the team names and logos, an optional divider and a click handler. The caller sets
 * everything through setData and setOnItemClickListener, and Epoxy later calls bind with a
 * DataHolder whose views were looked up by its view binding. bind chooses one of three layouts
 * from matchStatus: 1 is a finished match, 2 is a match in progress and 3 is one not yet started.
 * A click on the row passes the match id to the listener.
 */
package com.cymevio.cba.feature.data.infoofclub;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.epoxy.NsgEpoxyHolder;
import com.cymevio.cba.library_commoncore.epoxy.OnItemClickListener;
import com.cymevio.cba.library_commoncore.imageloader.ImageLoader;
import com.cymevio.cba.library_commoncore.util.TimeHelper;
import com.cymevio.cba.util.CBAStringUtil;
import com.cymevio.cba.model.data.ScheduleData;

public class ScheduleModel extends EpoxyModelWithHolder<ScheduleModel.DataHolder> {
    /**
     * When data is null, bind does nothing after super.bind, so every view keeps what it showed
     * before.
     */
    @Nullable
    private ScheduleData data;
    private boolean isShowDivide;
    private Context context;
    /**
     * Chooses whether the time line for finished and upcoming matches starts with the month part.
     */
    private boolean isFromClub;
    public int headIndex;

    /**
     * Can be null or set after bind, because the click handler reads it only when a click happens.
     */
    OnItemClickListener<String> onItemClickListener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_match_schedule;
    }

    @Override
    protected DataHolder createNewHolder() {
        return new DataHolder();
    }

    @Override
    public void bind(DataHolder holder) {
        super.bind(holder);
        if (this.data != null) {
            // A matchStatus other than 1, 2 or 3 goes to default, so the time, separator, score
            // and label views keep their previous state. The names, logos and divider are still
            // updated below.
            switch (data.matchStatus) {
                case 1: //比赛结束
                    if (isFromClub) {
                        // With month text M, hour text H, league type L and round R, this gives "M
                        // H LR". The league and round are joined with no space between them.
                        holder.tvMatchTime.setText(String.format("%s %s %s%s", TimeHelper
                                .getFormattedTimeForMonth(data.matchTime), TimeHelper
                                .getFormattedTimeForHour(data.matchTime), data.leagueTypeName, data.roundName));
                    } else {
                        holder.tvMatchTime.setText(String.format("%s %s%s", TimeHelper
                                .getFormattedTimeForHour(data.matchTime), data.leagueTypeName, data.roundName));
                    }
                    holder.tvMatchTime.setTextColor(context.getResources().getColor(R.color.grey));
                    holder.tvMatchVS.setText("-");
                    holder.tvMatchVS.setTextColor(context.getResources().getColor(R.color.light_black));
                    // A finished match shows the video label when highlights exist and the ended
                    // label otherwise. Exactly one of the two is visible.
                    if(data.isHighlights) {
                        holder.tvMatchEnded.setVisibility(View.INVISIBLE);
                        holder.tvMatchVideo.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvMatchEnded.setVisibility(View.VISIBLE);
                        holder.tvMatchVideo.setVisibility(View.INVISIBLE);
                    }
                    holder.tvMatchHomeScore.setVisibility(View.VISIBLE);
                    holder.tvMatchGuestScore.setVisibility(View.VISIBLE);
                    // Concatenating with "" turns each score into its text form before it is
                    // shown.
                    holder.tvMatchHomeScore.setText(data.homeScore + "");
                    holder.tvMatchGuestScore.setText(data.guestScore + "");
                    holder.tvMatchHomeScore.setTextColor(context.getResources().getColor(R.color
                            .light_black));
                    holder.tvMatchGuestScore.setTextColor(context.getResources().getColor(R.color
                            .light_black));
                    break;
                case 2: //比赛中
                    // A live match shows the remaining quarter time and the section name, without
                    // month or hour, whatever isFromClub is.
                    holder.tvMatchTime.setText(String.format("%s %s",TimeHelper.getLeftTimeForMinute
                            (data.current_quarter_left), CBAStringUtil.getSectionName(data.section)));
                    holder.tvMatchTime.setTextColor(context.getResources().getColor(R.color
                            .cba_red));
                    holder.tvMatchVS.setText("-");
                    holder.tvMatchVS.setTextColor(context.getResources().getColor(R.color
                            .cba_red));
                    // Both the ended and the video labels are hidden while the match is in
                    // progress.
                    holder.tvMatchEnded.setVisibility(View.INVISIBLE);
                    holder.tvMatchVideo.setVisibility(View.INVISIBLE);
                    holder.tvMatchHomeScore.setVisibility(View.VISIBLE);
                    holder.tvMatchGuestScore.setVisibility(View.VISIBLE);
                    holder.tvMatchHomeScore.setText(data.homeScore + "");
                    holder.tvMatchGuestScore.setText(data.guestScore + "");
                    holder.tvMatchHomeScore.setTextColor(context.getResources().getColor(R.color
                            .cba_red));
                    holder.tvMatchGuestScore.setTextColor(context.getResources().getColor(R.color
                            .cba_red));
                    break;
                case 3: // 比赛未开始
                    if (isFromClub) {
                        holder.tvMatchTime.setText(String.format("%s %s %s%s", TimeHelper
                                .getFormattedTimeForMonth(data.matchTime), TimeHelper
                                .getFormattedTimeForHour(data.matchTime), data.leagueTypeName, data.roundName));
                    } else {
                        holder.tvMatchTime.setText(String.format("%s %s%s", TimeHelper
                                .getFormattedTimeForHour(data.matchTime), data.leagueTypeName, data.roundName));
                    }
                    holder.tvMatchTime.setTextColor(context.getResources().getColor(R.color.grey));
                    // Before the start the separator reads "VS" instead of "-". The scores are
                    // INVISIBLE, so they keep their space in the layout.
                    holder.tvMatchVS.setText("VS");
                    holder.tvMatchVS.setTextColor(context.getResources().getColor(R.color
                            .light_black));
                    holder.tvMatchEnded.setVisibility(View.INVISIBLE);
                    holder.tvMatchVideo.setVisibility(View.INVISIBLE);
                    holder.tvMatchHomeScore.setVisibility(View.INVISIBLE);
                    holder.tvMatchGuestScore.setVisibility(View.INVISIBLE);
                // Case 3 falls through into default, which only breaks.
                default:
                    break;
            }

            // Names and logos are set for every status, including unknown ones.
            holder.tvHomeName.setText(data.homeClubName);
            holder.tvGuestName.setText(data.guestClubName);
            // The placeholder club icon shows until the logo loads, and fit scales the image to
            // the view.
            ImageLoader.getInstance().load(data.home_club_logo).fit().placeHolder(R.drawable
                    .ic_default_club).into(holder.ivHomeLogo);
            ImageLoader.getInstance().load(data.guest_club_logo).fit().placeHolder(R.drawable
                    .ic_default_club).into(holder.ivGuestLogo);
            // The handler is set again on each bind. It reads data and the listener from this
            // model when the click happens, not when bind runs.
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(data.id, v);
                }
            });

            // INVISIBLE rather than GONE keeps the divider's space, so rows have the same height
            // with or without it.
            if (isShowDivide) {
                holder.vDivide.setVisibility(View.VISIBLE);
            } else {
                holder.vDivide.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * All bind state is set here in one call. A context must be supplied before bind, because
     * every colour lookup uses it. headIndex is only stored.
     */
    public ScheduleModel setData(ScheduleData data, Context context, boolean isFromClub, int
            headIndex, boolean isShowDivide) {
        this.data = data;
        this.context = context;
        this.isFromClub = isFromClub;
        this.headIndex = headIndex;
        this.isShowDivide = isShowDivide;
        // Returning this lets the call be chained with Epoxy's id(...) and addTo(...).
        return this;
    }

    public ScheduleModel setOnItemClickListener(OnItemClickListener<String> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * Its fields are filled by ScheduleModel$DataHolder_ViewBinding and cleared by its unbind.
     */
    static class DataHolder extends NsgEpoxyHolder {
        @BindView(R.id.tvMatchTime) TextView tvMatchTime;
        @BindView(R.id.tvMatchVS) TextView tvMatchVS;
        @BindView(R.id.tvMatchVideo) TextView tvMatchVideo;
        @BindView(R.id.tvMatchEnded) TextView tvMatchEnded;
        @BindView(R.id.tvMatchHomeScore) TextView tvMatchHomeScore;
        @BindView(R.id.tvMatchGuestScore) TextView tvMatchGuestScore;
        @BindView(R.id.tvHomeName) TextView tvHomeName;
        @BindView(R.id.tvGuestName) TextView tvGuestName;
        @BindView(R.id.ivHomeLogo) ImageView ivHomeLogo;
        @BindView(R.id.ivGuestLogo) ImageView ivGuestLogo;
        @BindView(R.id.vDivide) View vDivide;
        @BindView(R.id.itemView) RelativeLayout itemView;
    }
}
