/*
 * Checks the home page's news feed against the replies of the server named by cba.server: where a
 * number can change on the server, such as a read count or the number of current matches, it is
 * fetched with NewsScreens.ask, as the app fetches it, instead of fixed in the test. Tests launch
 * MainActivity through startFeed, which waits until the list holds more than its two leading rows,
 * then find rows by title with scrollToRow. The network is switched with setOnline, and screens
 * opened by a tap are taken with follow or from the application's queue of started activities.
 */
package com.cymevio.cba.feature.news;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.cymevio.cba.AppTest;
import com.cymevio.cba.R;
import com.cymevio.cba.feature.main.MainActivity;
import com.cymevio.cba.library_commoncore.base.BaseWebviewActivity;
import com.cymevio.cba.library_commoncore.entity.AppLinkEntity;
import com.cymevio.cba.library_commoncore.util.AppLinkUtil;
import com.cymevio.cba.library_commoncore.widget.easybanner.PtrEasyBanner;
import com.cymevio.cba.library_commoncore.widget.ptr.NsgPtrLayout;
import com.cymevio.cba.util.CBACacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.cymevio.cba.feature.news.NewsScreens.ask;
import static com.cymevio.cba.feature.news.NewsScreens.findText;
import static com.cymevio.cba.feature.news.NewsScreens.pageToEnd;
import static com.cymevio.cba.feature.news.NewsScreens.pullDown;
import static com.cymevio.cba.feature.news.NewsScreens.scrollToRow;
import static com.cymevio.cba.feature.news.NewsScreens.setOnline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LatestNewsTest extends AppTest {

    private static RecyclerView startFeed() {
        MainActivity main = launch(MainActivity.class, new Intent());
        RecyclerView list = main.findViewById(R.id.newsRecyclerview);
        waitFor("the latest news", () -> list.getAdapter().getItemCount() > 2);
        return list;
    }

    private static String readTimes(String newsId) {
        // The server's current read count, which a row shows followed by 阅读.
        return ask("GET", "cba-news/newsserver/news/" + newsId).getAsJsonObject("data").get("readTimes").getAsString();
    }

    @Test
    public void homePageShowsBannerMatchStripAndNewsRows() {
        RecyclerView list = startFeed();

        PtrEasyBanner banner = list.findViewById(R.id.vpGallery);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        assertNotNull(findText(banner, "参加活动赢取球票"));

        // One strip card per entry of the current-matches reply; the count must be positive so an
        // empty strip cannot pass with zero.
        int current = ask("GET", "api/cba/app/league/app_match_current").getAsJsonArray("data").size();
        LinearLayout strip = list.findViewById(R.id.matchesLayout);
        assertTrue(current > 0);
        assertEquals(current, strip.getChildCount());

        View row = scrollToRow(list, "战报：南城猛虎加时险胜西港海豚");
        assertNotNull(findText(row, readTimes("102") + "阅读"));
    }

    @Test
    public void readCountsOver999ShowAs999Plus() {
        RecyclerView list = startFeed();
        // The two rows straddle the cap: a count of 999 shows as it is, a higher one shows 999+.
        assertNotNull(findText(scrollToRow(list, "北山飞龙主教练谈连胜"), "999阅读"));
        assertNotNull(findText(scrollToRow(list, "战报：东岸雄鹰主场击败北山飞龙"), "999+阅读"));
    }

    @Test
    public void pullingDownReloadsTheFeed() {
        RecyclerView list = startFeed();
        // This raises item 105's count on the server alone, so the row must still lack the new
        // number until the feed is reloaded.
        ask("POST", "cba-news/newsserver/news/times/105");
        String count = readTimes("105") + "阅读";
        assertNull(findText(scrollToRow(list, "联赛公布下阶段赛程"), count));

        list.scrollToPosition(0);
        // The pull must start with the list at its top; the wait holds until nothing is left to
        // scroll upward.
        waitFor("the top of the list", () -> !list.canScrollVertically(-1));
        NsgPtrLayout ptr = ((Activity) list.getContext()).findViewById(R.id.ptrLayout);
        pullDown(ptr);
        // Each try scrolls from the top again, so the row is found once the reloaded feed is
        // bound.
        waitFor("the new read count", () -> findText(scrollToRow(list, "联赛公布下阶段赛程"), count) != null);
        // the header's way back up, to its end
        run(2000);
        // A list top of 0 means the header is fully gone and the list is back at its resting
        // place.
        assertEquals(0, list.getTop());
    }

    @Test
    public void scrollingPagesToTheEndAndThenStops() {
        RecyclerView list = startFeed();
        // Page 1 of size 10 is asked only for totalItemNumber; more than 20 items means the feed
        // needs at least three pages, so paging is really exercised.
        int news = ask("GET", "cba-news/newsserver/v1/news/news-type/param-value/appId=99_clientType=1_newsTypeId=0_pageSize=10_pageNo=1")
                .getAsJsonObject("data").get("totalItemNumber").getAsInt();
        assertTrue(news > 20);

        pageToEnd(list);
        // banner, match strip, every news row, the "no more" row
        assertEquals(news + 3, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        waitFor("the top of the list", () -> !list.canScrollVertically(-1));
        // A second run to the end must load nothing more: after 500 ms of wall time the count is
        // unchanged.
        pageToEnd(list);
        long until = System.currentTimeMillis() + 500;
        waitFor("a while", () -> System.currentTimeMillis() > until);
        assertEquals(news + 3, list.getAdapter().getItemCount());
    }

    @Test
    public void offlineStartWithoutCacheShowsTheErrorRowWhoseRetryLoads() {
        // Offline from the start and with no saved feed, the list holds only the error row with
        // its retry button.
        setOnline(false);
        MainActivity main = launch(MainActivity.class, new Intent());
        RecyclerView list = main.findViewById(R.id.newsRecyclerview);
        waitFor("the error row", () -> list.findViewById(R.id.btRefresh) != null);
        assertEquals(1, list.getAdapter().getItemCount());

        setOnline(true);
        list.findViewById(R.id.btRefresh).performClick();
        waitFor("the latest news", () -> list.getAdapter().getItemCount() > 2);
    }

    @Test
    public void offlineStartWithCacheShowsTheSavedFeed() {
        startFeed();
        // The offline launch can only show the feed once the first launch's reply is in the cache,
        // so the test waits for that.
        waitFor("the saved feed", () -> CBACacheManager.getInstance().isNativeNewCacheValid());

        setOnline(false);
        RecyclerView list = startFeed();
        assertNotNull(scrollToRow(list, "战报：南城猛虎加时险胜西港海豚"));
    }

    @Test
    public void anOpenedItemStaysMarkedRead() {
        RecyclerView list = startFeed();
        String title = "西港海豚新赛季主场揭幕";
        // the grey of read rows
        int grey = 0xffd7d7d7;
        // Not grey before the item is opened.
        assertTrue(findText(scrollToRow(list, title), title).getCurrentTextColor() != grey);

        scrollToRow(list, title).performClick();
        idle(0);
        NewsDetailActivity detail = follow(NewsDetailActivity.class);
        waitFor("the article", () -> shadowOf(detail.webView).getLastLoadedUrl() != null);
        // The row turns grey once the detail screen has loaded its page; a new MainActivity shows
        // it grey too, so the mark outlives the list that set it.
        assertEquals(grey, findText(scrollToRow(list, title), title).getCurrentTextColor());

        RecyclerView restarted = startFeed();
        assertEquals(grey, findText(scrollToRow(restarted, title), title).getCurrentTextColor());
    }

    @Test
    public void matchCardOpensTheMatchScreen() {
        RecyclerView list = startFeed();
        LinearLayout strip = list.findViewById(R.id.matchesLayout);
        String firstId = ask("GET", "api/cba/app/league/app_match_current").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("id").getAsString();

        strip.getChildAt(0).performClick();
        idle(0);
        // getNextStartedActivity takes the intent off the queue; it must name MatchActivity and
        // carry the first current match's id as the 'id' extra.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        assertEquals("com.cymevio.cba.feature.match.MatchActivity", next.getComponent().getClassName());
        assertEquals(firstId, next.getStringExtra("id"));
    }

    @Test
    public void bannerOpensAWebPageOrANewsItemByItsFrame() {
        RecyclerView list = startFeed();
        PtrEasyBanner banner = list.findViewById(R.id.vpGallery);
        ViewPager pages = (ViewPager) banner.getChildAt(0);

        // The click goes to the banner page holding the title, not to the TextView itself.
        pageOf(pages, findText(banner, "参加活动赢取球票")).performClick();
        idle(0);
        BaseWebviewActivity web = follow(BaseWebviewActivity.class);
        assertEquals("赞助商活动", web.getIntent().getStringExtra("title"));
        assertEquals(SERVER.url() + "page/promo", web.getIntent().getStringExtra("url"));

        // Page 1 is made current without animation so its news banner is the one tapped.
        pages.setCurrentItem(1, false);
        pageOf(pages, findText(banner, "东岸雄鹰签下新外援")).performClick();
        idle(0);
        NewsDetailActivity detail = follow(NewsDetailActivity.class);
        assertEquals("101", detail.getIntent().getStringExtra("newsId"));
    }

    @Test
    public void linksOfOtherFramesOpenNothing() {
        startFeed();
        // Frames other than the banner's two, including empty and null, must start no activity;
        // the frame is the assertion's message, so a failure names it.
        for (String frame : new String[]{"match", "player", "", null}) {
            AppLinkEntity link = new AppLinkEntity();
            link.frame = frame;
            link.id = "101";
            link.url = SERVER.url() + "page/promo";
            AppLinkUtil.handleAppLink(link);
            idle(0);
            assertNull(frame, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }

    /**
     * Climbs parents up to the ViewPager's direct child; the view must lie inside pages.
     */
    private static View pageOf(ViewPager pages, View view) {
        while (view.getParent() != pages) {
            view = (View) view.getParent();
        }
        return view;
    }
}
