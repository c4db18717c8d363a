/*
 * Opens the match tab, taps a schedule row by its adapter position, and checks the MatchActivity
 * that opens. header and visibility search only inside the appBar, so views with the same ids
 * elsewhere on the page cannot be matched. page(match, n) is called with the tab each match status
 * should land on, before currentTab is checked.
 */
package com.cymevio.cba.feature.match;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cymevio.cba.R;
import com.cymevio.cba.feature.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The match screen opened from the schedule: its header and the tab it opens on. Today's page of
 * the schedule holds, in order, two days ago's header, two ended matches (the second with
 * highlights), today's header, an ended match without highlights and a live one; tomorrow's page
 * starts with two matches not yet started.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchActivityTest extends MatchScreens {

    private static String header(MatchActivity match, int id) {
        return text(match.findViewById(R.id.appBar), id);
    }

    private static int visibility(MatchActivity match, int id) {
        return match.findViewById(R.id.appBar).findViewById(id).getVisibility();
    }

    @Test
    public void tappingALiveMatchOpensItOnTheLiveTabWithItsClockAndScore() {
        // The positions are: 0 header, 1 and 2 ended, 3 today's header, 4 ended, 5 live. So row 5
        // is the live match.
        MatchActivity match = openMatch(scheduleList(openMatchTab()), 5);
        page(match, 1);

        // A live match lands on tab 1.
        assertEquals(1, currentTab(match));
        assertEquals("东岸雄鹰", header(match, R.id.tvHomeName));
        assertEquals("南城猛虎", header(match, R.id.tvGuestName));
        assertEquals("常规赛第6轮", header(match, R.id.tvMatchRound));
        assertEquals("第三节 05:12", header(match, R.id.tvMatchTime));
        assertEquals("62", header(match, R.id.tvMatchHomeScore));
        assertEquals("61", header(match, R.id.tvMatchGuestScore));
        assertEquals(View.VISIBLE, visibility(match, R.id.tvMatchHomeScore));
        // The "ended" label is INVISIBLE rather than GONE, so it still takes up its space in the
        // header.
        assertEquals(View.INVISIBLE, visibility(match, R.id.tvMatchEnded));
    }

    @Test
    public void headerAndFirstTabFollowTheMatchStatus() {
        MainActivity main = openMatchTab();
        RecyclerView list = scheduleList(main);

        // ended, with highlights
        MatchActivity ended = openMatch(list, 2);
        page(ended, 2);
        assertEquals(2, currentTab(ended));
        // An ended match shows only its day as MM-dd, computed from the device clock two days
        // back.
        assertEquals(LocalDate.now().minusDays(2).format(DateTimeFormatter.ofPattern("MM-dd")), header(ended, R.id.tvMatchTime));
        assertEquals("104", header(ended, R.id.tvMatchHomeScore));
        assertEquals("102", header(ended, R.id.tvMatchGuestScore));
        assertEquals(View.VISIBLE, visibility(ended, R.id.tvMatchVideo));
        assertEquals(View.INVISIBLE, visibility(ended, R.id.tvMatchEnded));

        // not started: tomorrow's page
        list.scrollBy(0, -list.getHeight());
        list.scrollBy(0, 10_000);
        idle(0);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Rows 0 to 5 are today's page, row 6 is tomorrow's header, and row 7 is its first match
        // that has not started.
        MatchActivity coming = openMatch(list, 7);
        page(coming, 0);
        assertEquals(0, currentTab(coming));
        // A match that has not started shows its date plus its start time, and VS instead of
        // scores.
        assertEquals(LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("MM-dd")) + " 19:35", header(coming, R.id.tvMatchTime));
        assertEquals("VS", header(coming, R.id.tvMatchVS));
        assertEquals(View.INVISIBLE, visibility(coming, R.id.tvMatchHomeScore));
        assertEquals(View.INVISIBLE, visibility(coming, R.id.tvMatchGuestScore));
    }

    @Test
    public void aClubLogoInTheHeaderOpensThatClubsPage() {
        MatchActivity match = openMatch(scheduleList(openMatchTab()), 5);
        match.findViewById(R.id.appBar).findViewById(R.id.ivGuestLogo).performClick();
        idle(0);

        Intent club = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The class name is compared as a string because ClubInfoActivity is in another package.
        // The null check turns a missing start into an assertion failure.
        assertEquals("com.cymevio.cba.feature.data.infoofclub.ClubInfoActivity", club == null ? null : club.getComponent().getClassName());
        // The guest club in the live match has id "3".
        assertEquals("3", club.getStringExtra("id"));
    }
}
