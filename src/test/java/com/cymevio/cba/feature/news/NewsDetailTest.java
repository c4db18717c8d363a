/*
 * Opens the news item titled TITLE from the home feed and checks the detail screen: the page it
 * loads into its WebView, the read it adds on the server and in the list, the share dialog, and
 * the error layout shown offline. openFromHome keeps the feed's list in a field, so a test can
 * look at it again after the detail screen has started. Read counts are taken with NewsScreens.ask
 * for item 103, the id in the page URL the screen loads.
 */
package com.cymevio.cba.feature.news;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cymevio.cba.AppTest;
import com.cymevio.cba.R;
import com.cymevio.cba.feature.main.MainActivity;
import com.cymevio.cba.library_commoncore.util.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.cymevio.cba.feature.news.NewsScreens.ask;
import static com.cymevio.cba.feature.news.NewsScreens.findText;
import static com.cymevio.cba.feature.news.NewsScreens.scrollToRow;
import static com.cymevio.cba.feature.news.NewsScreens.setOnline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest extends AppTest {

    private static final String TITLE = "视频：本周十佳球";

    private RecyclerView list;

    private NewsDetailActivity openFromHome() {
        MainActivity main = launch(MainActivity.class, new Intent());
        list = main.findViewById(R.id.newsRecyclerview);
        waitFor("the latest news", () -> list.getAdapter().getItemCount() > 2);
        scrollToRow(list, TITLE).performClick();
        idle(0);
        return follow(NewsDetailActivity.class);
    }

    private static int readTimes() {
        return ask("GET", "cba-news/newsserver/news/103").getAsJsonObject("data").get("readTimes").getAsInt();
    }

    @Test
    public void openingAnItemCountsTheReadLoadsItsPageAndUpdatesTheList() {
        // Taken before opening, so both the server and the row must show before + 1 afterwards.
        int before = readTimes();
        NewsDetailActivity detail = openFromHome();

        waitFor("the article", () -> shadowOf(detail.webView).getLastLoadedUrl() != null);
        // The item's page, with the MAC address as deviceToken and empty userName and userId.
        assertEquals(SERVER.url() + "page/news/103?deviceToken=" + AppUtil.getMacAddress() + "&userName=&userId=",
                shadowOf(detail.webView).getLastLoadedUrl());
        assertEquals(before + 1, readTimes());
        // The row keeps the feed's cap: 999 shows as it is, 1000 would show 999+.
        assertNotNull(findText(scrollToRow(list, TITLE), (before + 1 > 999 ? "999+" : "" + (before + 1)) + "阅读"));
    }

    @Test
    public void sharingAnItemEndsWithTheSuccessMessage() {
        NewsDetailActivity detail = openFromHome();
        waitFor("the article", () -> shadowOf(detail.webView).getLastLoadedUrl() != null);

        detail.findViewById(R.id.share).performClick();
        idle(0);
        // The dialog is found by its 'share' tag and carries the item's title in its arguments.
        DialogFragment share = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("share");
        assertNotNull(share);
        assertEquals(TITLE, share.getArguments().getString("title"));
        share.getView().findViewById(R.id.wxLayout).performClick();
        // WeChat answers once the person is back from it, when the dialog is long gone.
        detail.getSupportFragmentManager().executePendingTransactions();
        idle(0);
        // Both the success toast and the dialog's removal are checked after the pending
        // transactions and the loop have run.
        assertEquals(detail.getString(R.string.core_share_success), ShadowToast.getTextOfLatestToast());
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("share"));
    }

    @Test
    public void offlineTheItemShowsTheErrorLayoutWhoseRefreshLoadsIt() {
        setOnline(false);
        // Launched directly with only the newsId extra; offline, the error layout must be visible
        // right after launch, with no waiting.
        Intent intent = new Intent().putExtra("newsId", "104");
        NewsDetailActivity detail = launch(NewsDetailActivity.class, intent);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.errorLayout).getVisibility());

        setOnline(true);
        // Back online, the refresh button loads the article and hides the error layout.
        detail.findViewById(R.id.btRefresh).performClick();
        waitFor("the article", () -> shadowOf(detail.webView).getLastLoadedUrl() != null);
        assertEquals(View.GONE, detail.findViewById(R.id.errorLayout).getVisibility());
    }
}
