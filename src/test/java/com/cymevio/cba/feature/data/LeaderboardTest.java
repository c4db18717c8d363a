/*
 * Checks the leader cards for players and clubs and the full ranking screen they open. Each test
 * opens the data tab through DataTest's helpers, picks a sub-page, waits for its RecyclerView
 * rows, then reads text views or taps an avatar or a card header. The screen that a tap starts is
 * reached through follow, and its Intent extras are checked. The full-list test launches
 * DataRankActivity directly with the same "type" and "position" extras that a header sends, so it
 * can cover every stat for both kinds without tapping.
 */
package com.cymevio.cba.feature.data;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cymevio.cba.R;
import com.cymevio.cba.feature.data.infoofclub.ClubInfoActivity;
import com.cymevio.cba.feature.data.infoofplayer.PlayerInfoActivity;
import com.cymevio.cba.feature.data.rankofdata.DataRankActivity;
import com.cymevio.cba.manager.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest extends DataTest {

    /** The eleven cards in the stat order, each with three entries in descending order. */
    private static void assertCards(RecyclerView list) {
        // waitForRows only waits for at least 11 rows, so the next line pins the count to exactly
        // 11 and an extra card would fail.
        waitForRows(list, 11);
        assertEquals(11, list.getAdapter().getItemCount());
        for (int i = 0; i < 11; i++) {
            View card = row(list, i);
            // Card positions start at 0 and rank type ids start at 1, so card i must show the name
            // of type i + 1. For example, card 0 shows type 1's name.
            assertEquals(Global.findRankTypeById(i + 1).typeName, text(card, R.id.tvStatName));
            float first = Float.parseFloat(text(card, R.id.tvValue1));
            float second = Float.parseFloat(text(card, R.id.tvValue2));
            float third = Float.parseFloat(text(card, R.id.tvValue3));
            // The values are parsed as floats so they compare by number and not as strings. Equal
            // values pass because the checks use >=.
            assertTrue(first >= second && second >= third);
        }
    }

    @Test
    public void playerLeadersShowTheTopThreePerStatAndOpenThePlayerOrTheFullList() {
        // Data tab 1 with sub-tab 0 is the player leaders page. The club test below uses tab 2.
        RecyclerView list = subPage(openDataTab(), 1, 0).getView().findViewById(R.id.recyclerView);
        assertCards(list);
        View score = row(list, 0);
        assertEquals("28.3", text(score, R.id.tvValue1));
        assertEquals("德文·布朗", text(score, R.id.tvValueName1));
        assertEquals("西港海豚", text(score, R.id.tvValueNameSub1));
        // Row 5 is the sixth card, rank type id 6. Its top value reappears as the top of the full
        // list at position 5 in the last test.
        assertEquals("60.3", text(row(list, 5), R.id.tvValue1));

        row(list, 0).findViewById(R.id.ivValue1).performClick();
        idle(0);
        // The avatar passes the player's id as a String extra named "id", not as an int.
        assertEquals("202", follow(PlayerInfoActivity.class).getIntent().getStringExtra("id"));

        row(list, 1).findViewById(R.id.rlStat).performClick();
        idle(0);
        Intent more = follow(DataRankActivity.class).getIntent();
        // The player header sends type 2 although the player page is data tab 1, and the club
        // header sends type 1, so this extra does not follow the tab index. "position" is the
        // card's row index.
        assertEquals(2, more.getIntExtra("type", 0));
        assertEquals(1, more.getIntExtra("position", -1));
    }

    @Test
    public void clubLeadersShowTheTopThreePerStatAndOpenTheClubOrTheFullList() {
        RecyclerView list = subPage(openDataTab(), 2, 0).getView().findViewById(R.id.recyclerView);
        assertCards(list);
        View score = row(list, 0);
        assertEquals("96.2", text(score, R.id.tvValue1));
        assertEquals("东岸雄鹰", text(score, R.id.tvValueName1));
        // A club entry has no second name line, so that view is GONE rather than showing empty
        // text.
        assertEquals(View.GONE, score.findViewById(R.id.tvValueNameSub1).getVisibility());
        assertEquals("52.1", text(row(list, 5), R.id.tvValue1));

        row(list, 0).findViewById(R.id.ivValue2).performClick();
        idle(0);
        // ivValue2 is the second-place entry on the scoring card, and that club's id is "2".
        assertEquals("2", follow(ClubInfoActivity.class).getIntent().getStringExtra("id"));

        row(list, 6).findViewById(R.id.rlStat).performClick();
        idle(0);
        Intent more = follow(DataRankActivity.class).getIntent();
        assertEquals(1, more.getIntExtra("type", 0));
        assertEquals(6, more.getIntExtra("position", -1));
    }

    /** Opens the full list as the cards' headers do, and waits for its rows. */
    private static RecyclerView fullList(int type, int position, int rows) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataRankActivity.class)
                .putExtra("type", type).putExtra("position", position);
        DataRankActivity rank = launch(DataRankActivity.class, intent);
        // The title is derived from position + 1, the same mapping the cards use.
        assertEquals(Global.findRankTypeById(position + 1).typeName, text(rank.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView list = rank.findViewById(R.id.recyclerView);
        waitForRows(list, rows);
        assertEquals(rows, list.getAdapter().getItemCount());
        return list;
    }

    @Test
    public void theFullListRanksEveryPlayerOrClubForEachStat() {
        // Every one of the 11 positions is tried with both types, and each combination launches a
        // new DataRankActivity.
        for (int position = 0; position < 11; position++) {
            for (int type = 1; type <= 2; type++) {
                // Type 1 (clubs) lists 4 rows and type 2 (players) lists 12.
                RecyclerView list = fullList(type, position, type == 1 ? 4 : 12);
                // Starting at Float.MAX_VALUE lets the first row pass. Each later row must not
                // exceed the row above it.
                float last = Float.MAX_VALUE;
                for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                    View row = row(list, i);
                    // The order column counts 1, 2, 3 and so on down the list, even when two
                    // values are equal.
                    assertEquals(String.valueOf(i + 1), text(row, R.id.tvOrder));
                    float value = Float.parseFloat(text(row, R.id.tvValue));
                    assertTrue(value <= last);
                    last = value;
                }
            }
        }
        RecyclerView rebounds = fullList(2, 1, 12);
        View top = row(rebounds, 0);
        assertEquals("安东尼·史密斯", text(top, R.id.tvName));
        assertEquals("南城猛虎", text(top, R.id.tvSub));
        assertEquals("13.2", text(top, R.id.tvValue));
        assertEquals("60.3", text(row(fullList(2, 5, 12), 0), R.id.tvValue));
    }
}
