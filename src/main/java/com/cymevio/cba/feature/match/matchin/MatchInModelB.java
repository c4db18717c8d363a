/*
 * Renders one club's player statistics as a two-column table inside a list item, with player names
 * in the left column and their stat cells in the right one. bind rebuilds both columns from
 * scratch on every call. It inflates a header row on each side, then one row per player, then a
 * totals row filled from total. Rows are paired only by the order in which they are added, so both
 * sides must always get the same number of rows in the same sequence. setData only stores values,
 * and they take effect on the next bind.
 */
package com.cymevio.cba.feature.match.matchin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.epoxy.NsgEpoxyHolder;
import com.cymevio.cba.model.data.MatchInData;
import com.cymevio.cba.model.data.PlayerStat;

import java.util.List;

class MatchInModelB extends EpoxyModelWithHolder<MatchInModelB.DataHolder> {

    /**
     * Per-player rows, in display order; null or empty leaves only the header rows.
     */
    @Nullable
    private List<PlayerStat> data;
    private String clubAbbr;
    /**
     * Cast to Activity in bind to reach its layout inflater, so any other Context type fails there
     * with a ClassCastException.
     */
    private Context context;
    /**
     * Source of the totals row; while it is null no player rows are shown either.
     */
    private MatchInData total;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_match_in_b;
    }

    @Override
    protected DataHolder createNewHolder() {
        return new DataHolder();
    }

    @Override
    public void bind(DataHolder holder) {
        super.bind(holder);
        // A reused holder still holds the rows of its last bind, so both columns start empty.
        holder.llLeft.removeAllViews();
        holder.llRight.removeAllViews();
        // The club abbreviation fills the header label's %s.
        holder.tvHead.setText(String.format("球员统计-%s", clubAbbr));
        // The headers are inflated again on each bind because removeAllViews has just discarded
        // the earlier ones; only the left header's text is set to bold.
        View nameHead = ((Activity) context).getLayoutInflater().inflate(R.layout.item_match_player_name, null);
        ((TextView) nameHead.findViewById(R.id.tvMatchName)).setText(String.format("%s球员", clubAbbr));
        ((TextView) nameHead.findViewById(R.id.tvMatchName)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        holder.llLeft.addView(nameHead);
        View statHead = ((Activity) context).getLayoutInflater().inflate(R.layout.item_match_player_stat_head, null);
        holder.llRight.addView(statHead);
        // Returning here leaves each column with just its header, so the two sides still line up.
        if (data == null || total == null || data.size() == 0) {
            return;
        }
        // The first pass fills the left column in list order, so name row i sits beside stat row i
        // from the second pass.
        for (int i = 0; i < data.size(); i++) {
            View nameRow = ((Activity) context).getLayoutInflater().inflate(R.layout.item_match_player_name, null);
            ((TextView) nameRow.findViewById(R.id.tvMatchName)).setText(data.get(i).playerName);
            holder.llLeft.addView(nameRow);
        }
        // The format string has no placeholder, so clubAbbr is ignored and the fixed label is shown
        // as is.
        View totalNameRow = ((Activity) context).getLayoutInflater().inflate(R.layout.item_match_player_name, null);
        ((TextView) totalNameRow.findViewById(R.id.tvMatchName)).setText(String.format("总计", clubAbbr));
        holder.llLeft.addView(totalNameRow);
        // The second pass walks the same list order. The starter cell shows one of two fixed
        // labels, depending on whether startinglineup equals a fixed marker string. play_time_sec
        // / 60 gives whole minutes when the field is an integer type, so 150 gives 2. Shooting
        // rates are fractions scaled to percent with one decimal, so 0.4567 becomes "45.7".
        // String.format uses the default locale, so the decimal separator follows it.
        for (int i = 0; i < data.size(); i++) {
            View statRow = ((Activity) context).getLayoutInflater().inflate(R.layout.item_match_player_stat, null);
            ((TextView) statRow.findViewById(R.id.tvMatchFirst)).setText(data.get(i).startinglineup.equals("首发") ? "是" : "否");
            ((TextView) statRow.findViewById(R.id.tvMatchTime)).setText("" + data.get(i).play_time_sec / 60);
            ((TextView) statRow.findViewById(R.id.tvMatchScore)).setText("" + data.get(i).score);
            ((TextView) statRow.findViewById(R.id.tvMatchRebound)).setText("" + data.get(i).reboud_total);
            ((TextView) statRow.findViewById(R.id.tvMatchAssist)).setText(data.get(i).assist);
            ((TextView) statRow.findViewById(R.id.tvMatchBlock)).setText(data.get(i).block);
            ((TextView) statRow.findViewById(R.id.tvMatchSteal)).setText(data.get(i).steal);
            ((TextView) statRow.findViewById(R.id.tvMatchTwoPer)).setText(String.format("%.1f", data.get(i).pointShotPer2 * 100));
            ((TextView) statRow.findViewById(R.id.tvMatchThreePer)).setText(String.format("%.1f", data.get(i).pointShotPer3 * 100));
            ((TextView) statRow.findViewById(R.id.tvMatchFreePer)).setText(String.format("%.1f", data.get(i).freeThrowPer * 100));
            ((TextView) statRow.findViewById(R.id.tvMatchFouled)).setText(data.get(i).fouled);
            ((TextView) statRow.findViewById(R.id.tvMatchFoul)).setText(data.get(i).foul);
            ((TextView) statRow.findViewById(R.id.tvMatchTo)).setText(data.get(i).turnover);
            holder.llRight.addView(statRow);

        }
        // The totals row has the same cells as a player row but leaves the starter and minutes
        // cells empty. Every number comes from total rather than being summed from data.
        View totalStatRow = ((Activity) context).getLayoutInflater().inflate(R.layout.item_match_player_stat, null);
        ((TextView) totalStatRow.findViewById(R.id.tvMatchFirst)).setText("");
        ((TextView) totalStatRow.findViewById(R.id.tvMatchTime)).setText("");
        ((TextView) totalStatRow.findViewById(R.id.tvMatchScore)).setText("" + total.score);
        ((TextView) totalStatRow.findViewById(R.id.tvMatchRebound)).setText("" + total.rebound_total);
        ((TextView) totalStatRow.findViewById(R.id.tvMatchAssist)).setText("" + total.assist);
        ((TextView) totalStatRow.findViewById(R.id.tvMatchBlock)).setText("" + total.block);
        ((TextView) totalStatRow.findViewById(R.id.tvMatchSteal)).setText("" + total.steal);
        ((TextView) totalStatRow.findViewById(R.id.tvMatchTwoPer)).setText(String.format("%.1f", total.two_point_shot_per * 100));
        ((TextView) totalStatRow.findViewById(R.id.tvMatchThreePer)).setText(String.format("%.1f", total.three_point_shot_per * 100));
        ((TextView) totalStatRow.findViewById(R.id.tvMatchFreePer)).setText(String.format("%.1f", total.free_throw_per * 100));
        ((TextView) totalStatRow.findViewById(R.id.tvMatchFouled)).setText("" + total.fouled);
        ((TextView) totalStatRow.findViewById(R.id.tvMatchFoul)).setText("" + total.foul);
        ((TextView) totalStatRow.findViewById(R.id.tvMatchTo)).setText("" + total.turnover);
        // Added last, so it sits beside the totals name row that was added last to the left
        // column.
        holder.llRight.addView(totalStatRow);
    }

    /**
     * Returns this so the call can be chained before id and addTo. Nothing is checked here; a null
     * data or total simply leaves the table at its headers on bind.
     */
    public MatchInModelB setData(List<PlayerStat> data, String clubAbbr, MatchInData total, Context context) {
        this.data = data;
        this.clubAbbr = clubAbbr;
        this.context = context;
        this.total = total;
        return this;
    }

    static class DataHolder extends NsgEpoxyHolder {
        @BindView(R.id.llLeft)
        LinearLayout llLeft;
        @BindView(R.id.llRight)
        LinearLayout llRight;
        @BindView(R.id.tvHead)
        TextView tvHead;
    }
}
