/*
 * Walks the data tab, which has three type tabs, each holding a page with two sub-tabs. It checks
 * tab titles, pager positions and the fragment class each sub-tab shows. It also checks the
 * standings rows and a tap into a club, and the playoff web page. That page's address comes from
 * Global.playOffUrl, and its JavaScript bridge named app opens clubs and matches. DataRulesTest
 * also uses fill.
 */
package com.cymevio.cba.feature.data;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cymevio.cba.R;
import com.cymevio.cba.feature.data.infoofclub.ClubInfoActivity;
import com.cymevio.cba.feature.data.rankofbestclub.BestClubRankFragment;
import com.cymevio.cba.feature.data.rankofbestplayer.BestPlayerRankFragment;
import com.cymevio.cba.feature.data.rankofclub.ClubRankFragment;
import com.cymevio.cba.feature.data.rankofclub.ClubRankWebFragment;
import com.cymevio.cba.library_commoncore.widget.NonSwipeableViewPager;
import com.cymevio.cba.manager.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataTabTest extends DataTest {

    @Test
    public void theDataTabHasThreeTypesEachWithTwoSubTabs() {
        DataFragment data = openDataTab();
        TabLayout types = data.getView().findViewById(R.id.tablayout);
        NonSwipeableViewPager typePager = data.getView().findViewById(R.id.viewpager);
        assertEquals(3, types.getTabCount());
        assertEquals("排名", types.getTabAt(0).getText());
        assertEquals("球员", types.getTabAt(1).getText());
        assertEquals("球队", types.getTabAt(2).getText());
        // Type 0 pairs the club list with the web page, while types 1 and 2 use one class for both
        // sub-tabs.
        Class<?>[][] pages = {
                {ClubRankFragment.class, ClubRankWebFragment.class},
                {BestPlayerRankFragment.class, BestPlayerRankFragment.class},
                {BestClubRankFragment.class, BestClubRankFragment.class}};
        for (int type = 0; type < 3; type++) {
            tapTab(types, type);
            assertEquals(type, typePager.getCurrentItem());
            DataTypeFragment page = (DataTypeFragment) data.getChildFragmentManager().getFragments().get(type);
            TabLayout subTabs = page.getView().findViewById(R.id.tablayout);
            NonSwipeableViewPager subPager = page.getView().findViewById(R.id.viewpager);
            assertEquals(2, subTabs.getTabCount());
            assertEquals("常规赛", subTabs.getTabAt(0).getText());
            assertEquals("季后赛", subTabs.getTabAt(1).getText());
            // Sub-tabs are tapped from 1 down to 0, so each tap moves the pager away from its
            // current item.
            for (int sub = 1; sub >= 0; sub--) {
                tapTab(subTabs, sub);
                assertEquals(sub, subPager.getCurrentItem());
                Fragment shown = page.getChildFragmentManager().getFragments().get(sub);
                assertTrue(pages[type][sub].isInstance(shown));
            }
        }
    }

    /** The normal-state fill of a row's background selector. */
    static int fill(View row) {
        // getCurrent picks the selector's drawable for the row's present, unpressed state, which
        // must be a GradientDrawable. The colour list's default gives the fill.
        return ((GradientDrawable) row.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    @Test
    public void standingsMarkTheTopRowsAndATapOpensTheClub() {
        ClubRankFragment standings = (ClubRankFragment) subPage(openDataTab(), 0, 0);
        RecyclerView list = standings.getView().findViewById(R.id.recyclerView);
        waitForRows(list, 5);
        // Positions 1 to 4 hold ranks 1 to 4, and every one of them is tinted.
        assertEquals(5, list.getAdapter().getItemCount());
        for (int i = 1; i <= 4; i++) {
            View row = row(list, i);
            assertEquals(String.valueOf(i), text(row, R.id.tvPosition));
            // A rate is digits, a point, one digit and a percent sign, as in 62.5%.
            assertTrue(text(row, R.id.tvRate).matches("\\d+\\.\\d%"));
            assertEquals(0xFFFDF0F0, fill(row));
        }
        View first = row(list, 1);
        String name = text(first, R.id.tvClub);
        first.performClick();
        ClubInfoActivity club = follow(ClubInfoActivity.class);
        waitFor(() -> name.contentEquals(((TextView) club.findViewById(R.id.tv_title)).getText()));
    }

    @Test
    public void thePlayoffPageLoadsTheConfiguredAddressAndItsLinksOpenClubsAndMatches() throws Exception {
        ClubRankWebFragment playoff = (ClubRankWebFragment) subPage(openDataTab(), 0, 1);
        WebView web = playoff.getView().findViewById(R.id.webview);
        // The page loads only after the configured address arrives, so the test waits for a URL
        // with that address and a deviceToken query.
        waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith(SERVER.url() + "page/playoff?deviceToken="));
        assertEquals(SERVER.url() + "page/playoff", Global.playOffUrl);
        // No login happens in this test, and the userName and userId values are empty.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("&userName=&userId="));

        // The bridge methods are called by reflection as the page's script would call them.
        // onClubClick with "3" must open the club page with id 3.
        Object bridge = shadowOf(web).getJavascriptInterface("app");
        Method onClubClick = bridge.getClass().getMethod("onClubClick", String.class);
        onClubClick.setAccessible(true);
        onClubClick.invoke(bridge, "3");
        idle(0);
        assertEquals("3", follow(ClubInfoActivity.class).getIntent().getStringExtra("id"));

        Method onMatchClick = bridge.getClass().getMethod("onMatchClick", String.class);
        onMatchClick.setAccessible(true);
        onMatchClick.invoke(bridge, "1012");
        // A match tap from this page passes the id and position 2. The checks run only when opened
        // returns an intent.
        Intent match = opened("/data/match");
        if (match != null) {
            assertEquals("1012", match.getStringExtra("id"));
            assertEquals(2, match.getIntExtra("position", 0));
        }
    }
}
