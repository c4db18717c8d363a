/*
 * Epoxy model that draws one match's score table. setData stores the schedule data and a context.
 * bind sets the heading from the current period, then builds three rows of text cells in code: a
 * header row, the home team row and the guest team row. The columns are the club abbreviation, the
 * four quarters, each overtime played and the total. row turns one list of cell texts into a
 * horizontal row.
 */
package com.cymevio.cba.feature.match.matchin;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.epoxy.NsgEpoxyHolder;
import com.cymevio.cba.library_commoncore.util.TimeHelper;
import com.cymevio.cba.manager.Global;
import com.cymevio.cba.model.data.ScheduleData;
import com.cymevio.cba.util.CBAStringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Score row of the box score: the period (with the time left while live), then the points of each
 * team per quarter, per overtime played and in all.
 */
class MatchInModelA extends EpoxyModelWithHolder<MatchInModelA.DataHolder> {
    @Nullable
    private ScheduleData data;
    /**
     * bind and row use this to read colours and density and to create views, so setData must run
     * before bind.
     */
    private Context context;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_match_in_a;
    }

    @Override
    protected DataHolder createNewHolder() {
        return new DataHolder();
    }

    @Override
    public void bind(DataHolder holder) {
        super.bind(holder);
        // The holder may be reused from an earlier bind and rows are added fresh each time, so the
        // container is emptied first. With no data, it stays empty.
        holder.llScore.removeAllViews();
        if (data == null) {
            return;
        }
        // While the match is live, the heading adds the time left in the period and turns red.
        // Otherwise it shows only the period name in dark text.
        if (data.matchStatus == Global.MatchState.PLAYING.getmValue()) {
            holder.tvHead.setText(String.format("%s %s", CBAStringUtil.getSectionName(data.section), TimeHelper.getLeftTimeForMinute(data.current_quarter_left)));
            holder.tvHead.setTextColor(context.getResources().getColor(R.color.cba_red));
        } else {
            holder.tvHead.setText(CBAStringUtil.getSectionName(data.section));
            holder.tvHead.setTextColor(context.getResources().getColor(R.color.light_black));
        }

        // Indexes line up across home, guest and names: 0 to 3 are the quarters and 4 to 9 are the
        // six overtimes.
        int[] home = {data.home1st, data.home2nd, data.home3rd, data.home4th, data.homeExtra1st, data.homeExtra2nd,
                data.homeExtra3rd, data.homeExtra4th, data.homeExtra5th, data.homeExtra6th};
        int[] guest = {data.guest1st, data.guest2nd, data.guest3rd, data.guest4th, data.guestExtra1st, data.guestExtra2nd,
                data.guestExtra3rd, data.guestExtra4th, data.guestExtra5th, data.guestExtra6th};
        String[] names = {"一", "二", "三", "四", "加时1", "加时2", "加时3", "加时4", "加时5", "加时6"};
        List<String> head = new ArrayList<>();
        List<String> homeRow = new ArrayList<>();
        List<String> guestRow = new ArrayList<>();
        head.add("");
        homeRow.add(data.home_club_abbr);
        guestRow.add(data.guest_club_abbr);
        // the four quarters always, an overtime only once either team has scored in it
        for (int i = 0; i < names.length; i++) {
            // For example, if only the first overtime has points, index 4 passes and indexes 5 to
            // 9 are dropped. Each row then has seven cells: name, four quarters, one overtime and
            // the total.
            if (i < 4 || home[i] != 0 || guest[i] != 0) {
                head.add(names[i]);
                homeRow.add("" + home[i]);
                guestRow.add("" + guest[i]);
            }
        }
        head.add("总分");
        homeRow.add("" + data.homeScore);
        guestRow.add("" + data.guestScore);
        holder.llScore.addView(row(head, R.color.grey));
        holder.llScore.addView(row(homeRow, R.color.light_black));
        holder.llScore.addView(row(guestRow, R.color.light_black));
    }

    private LinearLayout row(List<String> cells, int color) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < cells.size(); i++) {
            TextView cell = new TextView(context);
            cell.setText(cells.get(i));
            cell.setTextColor(context.getResources().getColor(color));
            cell.setTextSize(13);
            cell.setGravity(i == 0 ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER);
            // This converts 32 dp to pixels with the screen density, so it is 64 px at density
            // 2.0.
            cell.setMinHeight((int) (32 * context.getResources().getDisplayMetrics().density));
            // Zero width with weight 2 for the first cell and 1 for each other cell gives the name
            // column twice the width of a score column. With seven cells, the name column takes
            // 2/8 of the row.
            row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, i == 0 ? 2 : 1));
        }
        return row;
    }

    public MatchInModelA setData(ScheduleData data, Context context) {
        this.data = data;
        this.context = context;
        return this;
    }

    static class DataHolder extends NsgEpoxyHolder {
        @BindView(R.id.tvHead)
        TextView tvHead;
        @BindView(R.id.llScore)
        LinearLayout llScore;
    }
}
