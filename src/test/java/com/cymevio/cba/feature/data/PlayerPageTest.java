/*
 * Tests the player page reached from the leaders list and the season game log it links to.
 * openChen taps the third avatar on the assists card and waits for the page's four cards: current
 * season, playoffs, season averages and recent games. The averages card grows each time its last
 * child, a "more" view, is tapped, and the player's entry in Global.playerRecordMap follows that
 * count; DataTest clears the map after each test. In the LinearLayout child counts, 1 + n means
 * one header child plus n data rows.
 */
package com.cymevio.cba.feature.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.cymevio.cba.R;
import com.cymevio.cba.feature.data.infoofplayer.PlayerInfoActivity;
import com.cymevio.cba.feature.data.infoofplayer.PlayerInfoMoreActivity;
import com.cymevio.cba.manager.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlayerPageTest extends DataTest {

    /** 陈子豪 (id 101, five seasons on record), third in assists, opened from his avatar. */
    private static PlayerInfoActivity openChen() {
        RecyclerView leaders = subPage(openDataTab(), 1, 0).getView().findViewById(R.id.recyclerView);
        waitForRows(leaders, 11);
        // Row 2 is the third stat card, and ivValue3 is its third-place avatar.
        row(leaders, 2).findViewById(R.id.ivValue3).performClick();
        idle(0);
        PlayerInfoActivity player = follow(PlayerInfoActivity.class);
        // The method waits for all four cards before returning, so every caller can read any card
        // straight away.
        waitForRows(player.findViewById(R.id.recyclerView), 4);
        return player;
    }

    @Test
    public void thePlayerPageShowsCurrentPlayoffAndSeasonAveragesGrowingByMoreThenTheLastFiveGames() {
        PlayerInfoActivity player = openChen();
        View page = player.getWindow().getDecorView();
        assertEquals("陈子豪", text(page, R.id.tv_title));
        assertEquals("#7", text(page, R.id.tvNumber));
        assertEquals("国籍:中国 年龄:27", text(page, R.id.tvCountry));
        assertEquals("位置:后卫 身高:191cm 体重:84公斤", text(page, R.id.tvPosition));

        RecyclerView list = player.findViewById(R.id.recyclerView);
        assertEquals(4, list.getAdapter().getItemCount());
        View current = row(list, 0);
        assertEquals("2024-2025 赛季常规赛", text(current, R.id.tvItemName));
        assertEquals("22.4", text(current, R.id.tvValue1));
        assertEquals("6.3", text(current, R.id.tvValue3));
        View playoff = row(list, 1);
        assertEquals("2024-2025 赛季季后赛", text(playoff, R.id.tvItemName));
        assertEquals("24.0", text(playoff, R.id.tvValue1));

        View averages = row(list, 2);
        assertEquals("赛季平均", text(averages, R.id.tvItemName));
        LinearLayout seasons = averages.findViewById(R.id.llData);
        LinearLayout card = averages.findViewById(R.id.llParent);
        // The averages card starts with two seasons below its header.
        assertEquals(1 + 2, seasons.getChildCount());
        View latest = seasons.getChildAt(1);
        assertEquals("2024-2025", text(latest, R.id.tvAvgSeason));
        assertEquals("常规赛", text(latest, R.id.tvType));
        assertEquals("5", text(latest, R.id.tvAvgRound));
        assertEquals("51.2", text(latest, R.id.tvAvgTwoPer));
        View more = card.getChildAt(card.getChildCount() - 1);
        // The first tap adds two seasons (2 to 4) and the second adds the last one (4 to 5). With
        // nothing left to add, the more view is removed from the card, as the -1 index check below
        // confirms.
        more.performClick();
        assertEquals(1 + 4, seasons.getChildCount());
        more.performClick();
        assertEquals(1 + 5, seasons.getChildCount());
        // Index 5 is the fifth season, because index 0 is the header.
        assertEquals("2022-2023", text(seasons.getChildAt(5), R.id.tvAvgSeason));
        assertEquals(-1, card.indexOfChild(more));
        // The map is keyed by player id 101 and holds 5 once every season is shown.
        assertEquals(5, (int) Global.playerRecordMap.get(101));

        View recent = row(list, 3);
        assertEquals("赛季最近五场", text(recent, R.id.tvItemName));
        LinearLayout games = recent.findViewById(R.id.llData);
        assertEquals(1 + 5, games.getChildCount());
        // Only the shape "home score-score away" is checked here; the digits are not pinned.
        assertTrue(text(games.getChildAt(1), R.id.tvAvgRound).matches("雄鹰 \\d+-\\d+ 猛虎"));
        LinearLayout recentCard = recent.findViewById(R.id.llParent);
        recentCard.getChildAt(recentCard.getChildCount() - 1).performClick();
        idle(0);
        // The last child of the recent card opens the season log and passes the player's id as a
        // String.
        assertEquals("101", follow(PlayerInfoMoreActivity.class).getIntent().getStringExtra("id"));
    }

    /**
     * On a phone-sized screen, with the list's cache of rows left full (here: none kept), each card
     * that scrolls back into view is bound again on a reused row.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void scrollingDownAndUpShowsEachCardsRowsOnce() {
        RecyclerView list = openChen().findViewById(R.id.recyclerView);
        // With no rows kept off screen, every card that scrolls back into view is bound on a
        // recycled row. Three round trips between the last card and the first repeat that binding.
        list.setItemViewCacheSize(0);
        for (int i = 0; i < 3; i++) {
            row(list, 3);
            row(list, 0);
        }
        View averages = row(list, 2);
        // After rebinding, the counts must equal the first bind: the averages card keeps its
        // header plus two seasons, and its llParent keeps two children.
        assertEquals(1 + 2, ((LinearLayout) averages.findViewById(R.id.llData)).getChildCount());
        assertEquals(2, ((LinearLayout) averages.findViewById(R.id.llParent)).getChildCount());
        View recent = row(list, 3);
        // The recent card still shows its header plus five games, with no rows appended by the
        // repeated binds.
        assertEquals(1 + 5, ((LinearLayout) recent.findViewById(R.id.llData)).getChildCount());
        assertEquals(2, ((LinearLayout) recent.findViewById(R.id.llParent)).getChildCount());
    }

    @Test
    public void theSeasonLogListsEveryGameOfThePlayer() {
        PlayerInfoActivity player = openChen();
        View recent = row(player.findViewById(R.id.recyclerView), 3);
        LinearLayout recentCard = recent.findViewById(R.id.llParent);
        recentCard.getChildAt(recentCard.getChildCount() - 1).performClick();
        idle(0);
        PlayerInfoMoreActivity log = follow(PlayerInfoMoreActivity.class);
        LinearLayout games = log.findViewById(R.id.llData);
        // The log's rows are added to a LinearLayout rather than a RecyclerView, so the test polls
        // the child count instead of calling waitForRows.
        waitFor(() -> games.getChildCount() > 0);
        // The log shows six games, one more than the five on the player page, plus the header
        // child.
        assertEquals(1 + 6, games.getChildCount());
        View newest = games.getChildAt(1);
        assertTrue(text(newest, R.id.tvAvgSeason).matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals("常规赛", text(newest, R.id.tvType));
        assertTrue(text(newest, R.id.tvAvgRound).matches("雄鹰 \\d+-\\d+ 猛虎"));
        // The bottom row is against a different opponent from the top row.
        assertTrue(text(games.getChildAt(6), R.id.tvAvgRound).matches("雄鹰 \\d+-\\d+ 海豚"));
        // The progress bar is hidden once the rows are in.
        assertEquals(View.GONE, log.findViewById(R.id.pb).getVisibility());
    }
}
