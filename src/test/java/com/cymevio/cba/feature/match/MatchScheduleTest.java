/*
 * Exercises the match tab's schedule list: its first page, paging forward by scrolling to the end,
 * paging backward by pulling at the top, and the retry shown when a load fails. While paging, a
 * RecordingProxy captures the list requests so their rowNum and type parameters can be compared
 * with LIST. headers reads the day header rows to check the final order of every day loaded.
 */
package com.cymevio.cba.feature.match;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cymevio.cba.R;
import com.cymevio.cba.feature.main.MainActivity;
import com.cymevio.cba.library_commoncore.widget.ptr.NsgPtrLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The match tab's season schedule. The stand-in's season has match days 10, 8, 6, 4 and 2 days ago,
 * today (an ended and a live match), tomorrow and in 3 days, two days a page; today's page comes
 * first.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchScheduleTest extends MatchScreens {

    /**
     * The tests append rowNum and type to this prefix. type is 1 when paging forward and -1 when
     * paging backward.
     */
    private static final String LIST = "/api/cba/app/league/app_match_list_new?year=0&rowNum=";

    private static String day(int offset) {
        // LocalDate.toString gives yyyy-MM-dd, the same form as the first ten characters of a day
        // header.
        return LocalDate.now().plusDays(offset).toString();
    }

    /** The day headers in the list, top to bottom. */
    private static List<String> headers(RecyclerView list) {
        List<String> days = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == R.layout.item_match_schedule_head) {
                // substring(0, 10) keeps the date and drops any suffix such as " 今日".
                days.add(text(row(list, i), R.id.tvMatchHead).substring(0, 10));
            }
        }
        return days;
    }

    /** Scrolls back a screen, then down to the end of the list. */
    private static void scrollDown(RecyclerView list) {
        // The list scrolls back a screen before scrolling to the end.
        list.scrollBy(0, -list.getHeight());
        list.scrollBy(0, 10_000);
        idle(0);
    }

    @Test
    public void matchTabShowsTodaysPageByDayScrolledToTheLatestEndedMatch() {
        RecyclerView list = scheduleList(openMatchTab());
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();

        // 2 days ago: two ended matches; today: one ended, one live
        assertEquals(6, list.getAdapter().getItemCount());
        // The list opens scrolled away from the top, so that row 4, the latest ended match, is
        // fully visible.
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
        assertTrue(layout.findLastCompletelyVisibleItemPosition() >= 4);
        // getChildAt counts only attached children, so the adapter position is offset by the first
        // visible position.
        assertEquals("西港海豚", text(list.getChildAt(4 - layout.findFirstVisibleItemPosition()), R.id.tvHomeName));
        assertEquals(day(0) + " 今日", text(row(list, 3), R.id.tvMatchHead));
        assertTrue(text(row(list, 0), R.id.tvMatchHead).startsWith(day(-2) + " "));
    }

    @Test
    public void scrollingToTheEndAddsLaterDaysAndPullingAtTheTopEarlierOnesUntilTheSeasonEnds() {
        MainActivity main = openMatchTab();
        RecyclerView list = scheduleList(main);
        NsgPtrLayout ptr = schedulePage(main).findViewById(R.id.ptrLayout);
        try (RecordingProxy proxy = new RecordingProxy()) {
            scrollDown(list);
            // The first scroll to the end adds the next page: 6 rows become 12.
            waitFor(() -> list.getAdapter().getItemCount() == 12);
            scrollDown(list);
            // The second scroll asks for rowNum 4, which adds no rows. After that the list stops
            // asking, so the third scroll sends no request.
            waitFor(() -> proxy.requests.size() == 2);
            settle();
            scrollDown(list);
            settle();
            assertEquals(Arrays.asList(LIST + "3&type=1", LIST + "4&type=1"), proxy.requests);

            // Each pull adds one earlier page of six rows: 12 becomes 18, then 24.
            for (int count : new int[]{18, 24}) {
                list.scrollToPosition(0);
                idle(0);
                pull(ptr);
                waitFor(() -> list.getAdapter().getItemCount() == count && !ptr.isRefreshing());
                run(1000);
            }
            list.scrollToPosition(0);
            idle(0);
            // The third pull finds no earlier days. The refresh must still stop, and the backward
            // requests end with rowNum 2.
            pull(ptr);
            settle();
            run(1000);
            assertFalse(ptr.isRefreshing());
            assertEquals(Arrays.asList(LIST + "3&type=1", LIST + "4&type=1", LIST + "3&type=-1", LIST + "2&type=-1"), proxy.requests);
        }
        // The eight match days appear in ascending order, with forward and backward pages joined
        // around the first page.
        assertEquals(Arrays.asList(day(-10), day(-8), day(-6), day(-4), day(-2), day(0), day(1), day(3)), headers(list));
    }

    @Test
    public void whenTheScheduleCannotLoadRetryLoadsIt() {
        String server = System.getProperty("cba.server");
        // Nothing is expected to answer on port 1 of the loopback address, so the first load fails
        // and the error layout shows.
        System.setProperty("cba.server", "http://127.0.0.1:1/");
        MainActivity main;
        try {
            main = launch(MainActivity.class, new Intent());
            main.findViewById(R.id.tab_match).performClick();
            idle(0);
            View error = schedulePage(main).findViewById(R.id.layoutNetError);
            waitFor(() -> error.getVisibility() == View.VISIBLE);
        } finally {
            // The address is restored before retry is tapped, so the retry reaches the usual
            // server.
            System.setProperty("cba.server", server);
        }
        schedulePage(main).findViewById(R.id.btRefresh).performClick();
        idle(0);
        waitFor(() -> scheduleList(main).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, schedulePage(main).findViewById(R.id.layoutNetError).getVisibility());
        // The retry shows the same six-row first page as a normal start.
        assertEquals(6, scheduleList(main).getAdapter().getItemCount());
    }
}
