/*
 * Follows a club from the standings into its club page and checks the page header against the
 * standings row. It then checks the schedule, players and intro tabs, each of which opens or loads
 * something further. A second test builds the page only through create and waits for the club
 * reply before starting it. That way the reply is handled before the tab fragments exist, and the
 * intro tab must still load the club's address.
 */
package com.cymevio.cba.feature.data;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.cymevio.cba.R;
import com.cymevio.cba.feature.data.infoofclub.ClubInfoActivity;
import com.cymevio.cba.feature.data.infoofplayer.PlayerInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClubPageTest extends DataTest {

    @Test
    public void theClubPageShowsItsScheduleItsPlayersAndItsIntro() {
        RecyclerView standings = subPage(openDataTab(), 0, 0).getView().findViewById(R.id.recyclerView);
        waitForRows(standings, 5);
        // Position 0 is not a club, since four clubs fill five items. The top club is therefore
        // position 1, and its page must show rank 1.
        View first = row(standings, 1);
        String name = text(first, R.id.tvClub);
        String record = text(first, R.id.tvWin) + " - " + text(first, R.id.tvLose);
        first.performClick();
        ClubInfoActivity club = follow(ClubInfoActivity.class);
        View page = club.getWindow().getDecorView();
        String id = club.getIntent().getStringExtra("id");
        // The club page fills in after its reply arrives, so the test waits until the title
        // matches the name taken from the row.
        waitFor(() -> name.equals(text(page, R.id.tv_title)));
        assertEquals("1", text(page, R.id.tvRank));
        assertEquals(record, text(page, R.id.tvWinLose));
        assertTrue(text(page, R.id.tvCoach).length() > 0);

        RecyclerView schedule = club.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        waitForRows(schedule, 2);
        // The schedule's row 0 is a heading made of a four-digit number and a two-digit number,
        // each followed by its unit character. Row 1 is a match this club plays as the home or the
        // guest side.
        assertTrue(text(row(schedule, 0), R.id.tvMatchHead).matches("\\d{4}年\\d{2}月"));
        View match = row(schedule, 1);
        assertTrue(name.equals(text(match, R.id.tvHomeName)) || name.equals(text(match, R.id.tvGuestName)));
        match.performClick();
        Intent opened = opened("/data/match");
        // The position extra, 1 for a tap from a club's schedule, is checked only when opened
        // returns an intent.
        if (opened != null) {
            assertEquals(1, opened.getIntExtra("position", 0));
        }

        TabLayout tabs = club.findViewById(R.id.tablayout);
        tapTab(tabs, 1);
        RecyclerView players = club.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
        waitForRows(players, 3);
        assertEquals(3, players.getAdapter().getItemCount());
        View player = row(players, 0);
        assertTrue(text(player, R.id.tvNumber).length() > 0);
        assertTrue(text(player, R.id.tvPosition).length() > 0);
        String playerName = text(player, R.id.tvName);
        player.performClick();
        PlayerInfoActivity opensPlayer = follow(PlayerInfoActivity.class);
        waitFor(() -> playerName.equals(text(opensPlayer.getWindow().getDecorView(), R.id.tv_title)));

        tapTab(tabs, 2);
        WebView intro = club.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.webview);
        // The intro tab loads SERVER's club page for the id the club screen was opened with.
        assertEquals(SERVER.url() + "page/club/" + id, shadowOf(intro).getLastLoadedUrl());
    }

    @Test
    public void theIntroTabShowsTheClubPageWhenTheReplyComesBeforeTheTabs() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClubInfoActivity.class).putExtra("id", "4");
        ActivityController<ClubInfoActivity> controller = Robolectric.buildActivity(ClubInfoActivity.class, intent).create();
        ClubInfoActivity club = controller.get();
        // Only create has run at this point, so the reply lands before the tabs exist.
        waitFor(() -> "北山飞龙".equals(text(club.getWindow().getDecorView(), R.id.tv_title)));
        controller.start().resume().visible();
        idle(0);
        WebView intro = club.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.webview);
        assertEquals(SERVER.url() + "page/club/4", shadowOf(intro).getLastLoadedUrl());
    }
}
