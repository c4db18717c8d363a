/*
 * Feeds chosen data to the standings list and the player page to check display rules. Win rates
 * show as a percent with one decimal, and only the top ten rows get the tinted background.
 * Season-average rows start at a count kept per player in Global.playerRecordMap, and a tap
 * reveals the rest. A player id that is not numeric leaves a single empty row.
 */
package com.cymevio.cba.feature.data;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.cymevio.cba.R;
import com.cymevio.cba.feature.data.infoofplayer.PlayerInfoActivity;
import com.cymevio.cba.feature.data.rankofclub.ClubRankFragment;
import com.cymevio.cba.library_commoncore.base.Response;
import com.cymevio.cba.manager.Global;
import com.cymevio.cba.model.data.ClubRank;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DataRulesTest extends DataTest {

    @Test
    public void standingsShowTheWinRateAsAPercentAndMarkOnlyTheTopTen() {
        ClubRankFragment standings = (ClubRankFragment) subPage(openDataTab(), 0, 0);
        RecyclerView list = standings.getView().findViewById(R.id.recyclerView);
        waitForRows(list, 5);
        List<ClubRank> table = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            ClubRank rank = new ClubRank();
            rank.order = String.valueOf(i);
            rank.wins_per = i == 1 ? 1f : i == 2 ? 0.625f : 0f;
            table.add(rank);
        }
        Response<List<ClubRank>> reply = new Response<>();
        reply.success = true;
        reply.data = table;
        // The crafted reply replaces the server's data with twelve ranks. Ranks 1 and 2 have rates
        // 1 and 0.625, and every other rank has 0.
        standings.onShowData(reply);
        idle(0);
        // Twelve ranks give thirteen items, so rank i sits at position i. A rate of 0.625 shows as
        // 62.5%.
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("100.0%", text(row(list, 1), R.id.tvRate));
        assertEquals("62.5%", text(row(list, 2), R.id.tvRate));
        assertEquals("0.0%", text(row(list, 3), R.id.tvRate));
        // Rank 10 still gets the tint, while ranks 11 and 12 get the white fill.
        assertEquals(0xFFFDF0F0, DataTabTest.fill(row(list, 10)));
        assertEquals("11", text(row(list, 11), R.id.tvPosition));
        assertEquals(0xFFFFFFFF, DataTabTest.fill(row(list, 11)));
        assertEquals(0xFFFFFFFF, DataTabTest.fill(row(list, 12)));
    }

    private static RecyclerView playerPage(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerInfoActivity.class).putExtra("id", id);
        RecyclerView list = launch(PlayerInfoActivity.class, intent).findViewById(R.id.recyclerView);
        waitForRows(list, 1);
        return list;
    }

    @Test
    public void theSeasonAverageRowsStartAtTheCountRememberedForThePlayerAndShowAllWhenFew() {
        // Player 101 has 4 remembered, so the season table shows one leading child plus 4 rows.
        // Tapping the card's last child shows all 5 rows and removes that child.
        Global.playerRecordMap.put(101, 4);
        LinearLayout card = row(playerPage("101"), 2).findViewById(R.id.llParent);
        LinearLayout seasons = card.findViewById(R.id.llData);
        assertEquals(1 + 4, seasons.getChildCount());
        card.getChildAt(card.getChildCount() - 1).performClick();
        assertEquals(1 + 5, seasons.getChildCount());
        assertEquals(1, card.getChildCount());

        // All of player 102's seasons show at once, and its card gets no extra child.
        LinearLayout few = row(playerPage("102"), 2).findViewById(R.id.llParent);
        assertEquals(1 + 2, ((LinearLayout) few.findViewById(R.id.llData)).getChildCount());
        assertEquals(1, few.getChildCount());
    }

    @Test
    public void aNonNumericPlayerIdShowsTheEmptyRow() {
        RecyclerView list = playerPage("abc");
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0);
        // The progress bar beside the list is hidden, so loading ends even for this id.
        assertEquals(View.GONE, ((View) list.getParent()).findViewById(R.id.pb).getVisibility());
    }
}
