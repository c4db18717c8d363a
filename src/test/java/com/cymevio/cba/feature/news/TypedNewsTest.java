/*
 * Checks the news screen's typed tabs inside MainActivity. Tabs 1 to 4 each list one kind of item,
 * newest first, and tab 1 pages from a first page of ten up to the server's total. Tab 5 is a
 * SponsorFragment whose web view loads a server page, falls back to an error layout when the
 * server can't be reached, reloads on retry and is destroyed with the activity. Tabs are opened
 * through the NewsScreens helpers, and the same server answers both the app and the direct query
 * made by the paging test.
 */
package com.cymevio.cba.feature.news;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cymevio.cba.AppTest;
import com.cymevio.cba.R;
import com.cymevio.cba.feature.main.MainActivity;

import com.cymevio.cba.library_commoncore.widget.CBAWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.cymevio.cba.feature.news.NewsScreens.ask;
import static com.cymevio.cba.feature.news.NewsScreens.findText;
import static com.cymevio.cba.feature.news.NewsScreens.openTab;
import static com.cymevio.cba.feature.news.NewsScreens.pageToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TypedNewsTest extends AppTest {

    /**
     * Waits for more than one adapter row because the list also carries a footer row (see the
     * paging test), so a count of one can be that row alone; the wait runs again each time a tab
     * is reopened.
     */
    private static RecyclerView openList(MainActivity main, int tab) {
        View page = openTab(main, tab).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitFor("the list of tab " + tab, () -> list.getAdapter().getItemCount() > 1);
        return list;
    }

    @Test
    public void eachTabListsItsOwnTypeNewestFirst() {
        MainActivity main = launch(MainActivity.class, new Intent());
        String[] firstTitles = {"东岸雄鹰签下新外援", "视频：本周十佳球", "战报：南城猛虎加时险胜西港海豚", "图集：主场球迷之夜"};
        // Each entry is the first title of the next tab, wrapping from tab 4 back to tab 1, so
        // every tab is also checked against a neighbour's newest item.
        String[] notTheirs = {"视频：本周十佳球", "战报：南城猛虎加时险胜西港海豚", "图集：主场球迷之夜", "东岸雄鹰签下新外援"};
        for (int tab = 1; tab <= 4; tab++) {
            RecyclerView list = openList(main, tab);
            assertNotNull(findText(list.getChildAt(0), firstTitles[tab - 1]));
            assertNull(findText(list, notTheirs[tab - 1]));
        }
        // Tab 2 is opened again to check that its first row shows the video marker, and tab 4's
        // first row has the picture view.
        View video = openList(main, 2).getChildAt(0).findViewById(R.id.videoIv);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertNotNull(openList(main, 4).getChildAt(0).findViewById(R.id.pictureIv));
    }

    @Test
    public void infoListPagesToTheEnd() {
        MainActivity main = launch(MainActivity.class, new Intent());
        // The same query as tab 1's first page (type 1, ten per page, page 1); its totalItemNumber
        // is the number of items the list must reach.
        int info = ask("GET", "cba-news/newsserver/v1/news/news-type/param-value/appId=99_clientType=1_newsTypeId=1_pageSize=10_pageNo=1")
                .getAsJsonObject("data").get("totalItemNumber").getAsInt();
        RecyclerView list = openList(main, 1);
        // first page and the "loading more" row
        assertEquals(11, list.getAdapter().getItemCount());

        // If the server holds 23 type-1 items, paging leaves 24 rows; the count of 11 above needs
        // at least ten of them.
        pageToEnd(list);
        // every item and the "no more" row
        assertEquals(info + 1, list.getAdapter().getItemCount());
    }

    @Test
    public void sponsorTabShowsTheSponsorPage() {
        MainActivity main = launch(MainActivity.class, new Intent());
        // Tab 5 holds a SponsorFragment, so its web view and error layout are read straight from
        // the fragment.
        SponsorFragment sponsor = (SponsorFragment) openTab(main, 5);
        waitFor("the sponsor page", () -> shadowOf(sponsor.webview).getLastLoadedUrl() != null);
        assertEquals(SERVER.url() + "page/sponsor", shadowOf(sponsor.webview).getLastLoadedUrl());
        assertEquals(View.GONE, sponsor.errorLayout.getVisibility());
    }

    @Test
    public void sponsorPageUnreachableShowsTheErrorLayoutWhoseRetryLoadsIt() {
        // The app reads its server address from the cba.server property; port 1 on the local host
        // refuses the connection, so the load fails and the web view is left on about:blank.
        String server = System.getProperty("cba.server");
        System.setProperty("cba.server", "http://127.0.0.1:1/");
        // Declared outside the try so it is still usable after the finally block, and assigned
        // once so the lambdas may read it.
        SponsorFragment sponsor;
        try {
            MainActivity main = launch(MainActivity.class, new Intent());
            sponsor = (SponsorFragment) openTab(main, 5);
            waitFor("the error layout", () -> sponsor.errorLayout.getVisibility() == View.VISIBLE);
            assertEquals("about:blank", shadowOf(sponsor.webview).getLastLoadedUrl());
        } finally {
            // Restored before the retry click, so the reload goes to the real server and the
            // expected URL is built from the saved value.
            System.setProperty("cba.server", server);
        }
        sponsor.getView().findViewById(R.id.btRefresh).performClick();
        waitFor("the sponsor page", () -> (server + "page/sponsor").equals(shadowOf(sponsor.webview).getLastLoadedUrl()));
        assertEquals(View.GONE, sponsor.errorLayout.getVisibility());
    }

    @Test
    public void closingTheMainScreenDestroysTheSponsorPage() {
        // Built with a Robolectric controller rather than launch, so the test can drive pause,
        // stop and destroy itself.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        SponsorFragment sponsor = (SponsorFragment) openTab(main.get(), 5);
        // Kept in a local so the assertion still reaches the web view after the fragment is gone.
        CBAWebView web = sponsor.webview;
        waitFor("the sponsor page", () -> shadowOf(web).getLastLoadedUrl() != null);

        main.pause().stop().destroy();
        assertTrue(shadowOf(web).wasDestroyCalled());
    }
}
