/*
 * Drives the match screen reached from schedule position 5, using MatchScreens' helpers: each test
 * opens the match tab, taps that row, then reads a page of the match screen once page() has seen
 * its progress bar gone. The pre page is checked for both clubs' records and five comparison bars.
 * The live page is checked for its four rows and for a pull to refresh, which runs through a
 * RecordingProxy so the exact request can be asserted. Two further tests cover rows rebound after
 * reuse on a small screen, and the collapsing header switching pulling on and off.
 */
package com.cymevio.cba.feature.match;

import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.widget.ptr.NsgPtrLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The preview and live tabs of today's live match (东岸雄鹰 62 : 61 南城猛虎, third quarter), the
 * last row of the schedule's first page.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchTabsTest extends MatchScreens {

    /**
     * Collects the text of each direct child of a score-table row, in order; every child must be a
     * TextView or the cast fails, so the header row's blank corner cell comes back as an empty
     * string.
     */
    private static List<String> cells(ViewGroup row) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            texts.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /**
     * Reads a comparison bar's fill from the ProgressBar with that id inside the row.
     */
    private static int progress(View row, int id) {
        return ((ProgressBar) row.findViewById(id)).getProgress();
    }

    @Test
    public void preTabShowsBothClubsRecordsAndComparisonBars() {
        MatchActivity match = openMatch(scheduleList(openMatchTab()), 5);
        // Tab 0 is tapped so the pre page is the current one before its rows are read.
        tapTab(match, 0);
        RecyclerView list = list(page(match, 0));

        // Row 0 holds both clubs' win-loss, rank, win rate and the home side's recent results; the
        // expected rates are wins over games played, 4 of 5 giving 80.0% and 2 of 5 giving 40.0%.
        View records = row(list, 0);
        assertEquals("4-1", text(records, R.id.tvHomeWin));
        assertEquals("2-3", text(records, R.id.tvGuestWin));
        assertEquals("常规赛第1", text(records, R.id.tvHomeRank));
        assertEquals("常规赛第3", text(records, R.id.tvGuestRank));
        assertEquals("80.0%", text(records, R.id.tvHomeRate));
        assertEquals("40.0%", text(records, R.id.tvGuestRate));
        assertEquals("胜胜胜负胜", text(records, R.id.tvHomeRecent));

        // llStat holds one child per compared stat, each with a name, two values and two bars;
        // only the first (points) and the last (steals) are checked.
        LinearLayout bars = row(list, 1).findViewById(R.id.llStat);
        assertEquals(5, bars.getChildCount());
        View score = bars.getChildAt(0);
        assertEquals("得分", text(score, R.id.tvCompareName));
        assertEquals("96.2", text(score, R.id.tvHomeStat));
        assertEquals("93.4", text(score, R.id.tvGuestStat));
        assertEquals(64, progress(score, R.id.pbHomeStat));
        assertEquals(62, progress(score, R.id.pbGuestStat));
        View steals = bars.getChildAt(4);
        assertEquals("抢断", text(steals, R.id.tvCompareName));
        assertEquals(5, progress(steals, R.id.pbHomeStat));
        assertEquals(4, progress(steals, R.id.pbGuestStat));
    }

    @Test
    public void liveTabShowsTheScoreByQuarterTeamStatsAndBothPlayerTablesAndPullingRefreshesIt() {
        MatchActivity match = openMatch(scheduleList(openMatchTab()), 5);
        Fragment live = page(match, 1);
        RecyclerView list = list(live);
        // Four rows: the score by quarter, team stats, then one player table for each club.
        assertEquals(4, list.getAdapter().getItemCount());

        View quarters = row(list, 0);
        assertEquals("第三节 05:12", text(quarters, R.id.tvHead));
        LinearLayout table = quarters.findViewById(R.id.llScore);
        // The table's first child is the header row, then home, then guest; the unplayed fourth
        // quarter shows 0, and 26+22+14+0=62 and 24+25+12+0=61 give the totals shown in the last
        // column.
        assertEquals(Arrays.asList("", "一", "二", "三", "四", "总分"), cells((ViewGroup) table.getChildAt(0)));
        assertEquals(Arrays.asList("雄鹰", "26", "22", "14", "0", "62"), cells((ViewGroup) table.getChildAt(1)));
        assertEquals(Arrays.asList("猛虎", "24", "25", "12", "0", "61"), cells((ViewGroup) table.getChildAt(2)));

        LinearLayout teams = row(list, 1).findViewById(R.id.llStat);
        assertEquals(7, teams.getChildCount());
        // Child 0 of the seven team stats is points, so its values must equal the quarter totals.
        assertEquals("62", text(teams.getChildAt(0), R.id.tvHomeStat));
        assertEquals("61", text(teams.getChildAt(0), R.id.tvGuestStat));
        assertEquals("失误", text(teams.getChildAt(6), R.id.tvCompareName));

        // Home first, then guest, indexed by side so the player tables in rows 2 and 3 are checked
        // in one loop.
        int[] totals = {62, 61};
        String[] clubs = {"雄鹰", "猛虎"};
        for (int side = 0; side < 2; side++) {
            View players = row(list, 2 + side);
            assertEquals("球员统计-" + clubs[side], text(players, R.id.tvHead));
            LinearLayout names = players.findViewById(R.id.llLeft);
            LinearLayout lines = players.findViewById(R.id.llRight);
            // heading, three players, totals
            assertEquals(5, names.getChildCount());
            assertEquals(5, lines.getChildCount());
            assertEquals(clubs[side] + "球员", text(names.getChildAt(0), R.id.tvMatchName));
            assertEquals("总计", text(names.getChildAt(4), R.id.tvMatchName));
            // The totals line's score must equal that club's points, 62 or 61.
            assertEquals("" + totals[side], text(lines.getChildAt(4), R.id.tvMatchScore));
        }

        NsgPtrLayout ptr = live.getView().findViewById(R.id.ptrLayout);
        // The list is brought to its first row and the loop run before the gesture starts.
        list.scrollToPosition(0);
        idle(0);
        // The proxy is open only around the pull, so just the refresh's request is recorded; the
        // wait needs both exactly one request and the refresh indicator stopped, and closing puts
        // cba.server back.
        try (RecordingProxy proxy = new RecordingProxy()) {
            pull(ptr);
            waitFor(() -> proxy.requests.size() == 1 && !ptr.isRefreshing());
            assertEquals("/api/cba/app/league/app_matchs_detail?match_id=1012&match_status=2", proxy.requests.get(0));
        }
        // Time is advanced so the header can finish moving back; the page must still show the same
        // clock and four rows, so a refresh may not append to what was there.
        run(1000);
        assertEquals("第三节 05:12", text(row(list, 0), R.id.tvHead));
        assertEquals(4, list.getAdapter().getItemCount());
    }

    /**
     * On a phone-sized screen, with no rows kept aside, each table that scrolls back into view is
     * bound again on a reused row.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void scrollingTheLiveTabDownAndUpShowsEachTableOnce() {
        RecyclerView list = list(page(openMatch(scheduleList(openMatchTab()), 5), 1));
        // With no views cached aside, each row that leaves the screen goes to the recycled pool,
        // and going between rows 3 and 0 three times brings rows back on reused views.
        list.setItemViewCacheSize(0);
        for (int i = 0; i < 3; i++) {
            row(list, 3);
            row(list, 0);
        }
        // Seven stat lines and five lines per player table, the counts of the first showing.
        assertEquals(7, ((LinearLayout) row(list, 1).findViewById(R.id.llStat)).getChildCount());
        for (int side = 2; side < 4; side++) {
            View players = row(list, side);
            assertEquals(5, ((LinearLayout) players.findViewById(R.id.llLeft)).getChildCount());
            assertEquals(5, ((LinearLayout) players.findViewById(R.id.llRight)).getChildCount());
        }
    }

    @Test
    public void theLiveTabCanBePulledOnlyWhileTheHeaderIsFullyShown() {
        MatchActivity match = openMatch(scheduleList(openMatchTab()), 5);
        NsgPtrLayout ptr = page(match, 1).getView().findViewById(R.id.ptrLayout);
        AppBarLayout header = match.findViewById(R.id.appBar);

        // Collapsing the header without animation and running 100 ms must turn pulling off;
        // expanding it again turns pulling back on.
        header.setExpanded(false, false);
        run(100);
        assertFalse(ptr.isEnabled());
        header.setExpanded(true, false);
        run(100);
        assertTrue(ptr.isEnabled());
    }
}
