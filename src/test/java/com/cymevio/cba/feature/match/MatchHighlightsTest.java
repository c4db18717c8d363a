/*
 * Covers the highlights tab (index 2) of ended matches and the page that plays a video. Each
 * network test calls setNetwork first. On Wi-Fi a tap opens MatchVideoActivity at once; on mobile
 * data an AlertDialog asks first. The expected URLs are built from SERVER.url() and the video's
 * path.
 */
package com.cymevio.cba.feature.match;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.cymevio.cba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The highlights tab of ended matches and the video page. On the schedule's first page, row 2 is a
 * match two days ago with two highlights (full game, overtime), row 4 today's ended match with
 * none.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchHighlightsTest extends MatchScreens {

    /**
     * This is the first highlight of the match in row 2. The video page adds query parameters when
     * it loads this URL.
     */
    private static final String FIRST_VIDEO = SERVER.url() + "page/video/1010-1";

    @Test
    public void anEndedMatchOpensOnItsHighlights() {
        MatchActivity match = openMatch(scheduleList(openMatchTab()), 2);
        RecyclerView list = list(page(match, 2));

        assertEquals(2, currentTab(match));
        // The match in row 2 has two highlights: full game and overtime.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("全场集锦", text(row(list, 0), R.id.tvVideoDesc));
        assertEquals("加时赛集锦", text(row(list, 1), R.id.tvVideoDesc));
    }

    @Test
    public void anEndedMatchWithoutHighlightsTurnsToTheLiveTab() {
        MatchActivity match = openMatch(scheduleList(openMatchTab()), 4);
        RecyclerView list = list(page(match, 2));
        // The tab moves to 1 only after the highlights reply comes back empty, so the test polls
        // instead of checking once.
        waitFor(() -> currentTab(match) == 1);

        // An empty list shows a single placeholder row whose view type is the empty layout's id.
        assertEquals(R.layout.layout_empty_common, list.getAdapter().getItemViewType(0));
        assertEquals("已结束", text(match.findViewById(R.id.appBar), R.id.tvMatchEnded));
    }

    @Test
    public void onWifiAHighlightPlaysAtOnceInTheVideoPage() {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        MatchActivity match = openMatch(scheduleList(openMatchTab()), 2);
        row(list(page(match, 2)), 0).performClick();
        idle(0);

        MatchVideoActivity video = follow(MatchVideoActivity.class);
        assertEquals("集锦", text(video.findViewById(android.R.id.content), R.id.titleTv));
        String loaded = shadowOf((WebView) video.findViewById(R.id.webview)).getLastLoadedUrl();
        // The loaded URL appends deviceToken after "?". The token's value is not pinned, only the
        // prefix.
        assertTrue(loaded, loaded.startsWith(FIRST_VIDEO + "?deviceToken="));
        // userName and userId are sent with empty values.
        assertTrue(loaded, loaded.endsWith("&userName=&userId="));
    }

    @Test
    public void offWifiAHighlightAsksFirstAndPlaysOnlyOnConsent() {
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        MatchActivity match = openMatch(scheduleList(openMatchTab()), 2);
        RecyclerView list = list(page(match, 2));

        row(list, 0).performClick();
        idle(0);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // While the dialog shows, no activity has been started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((AlertDialog) ask).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(ask.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A second tap must ask again, because a refusal is not remembered.
        row(list, 0).performClick();
        idle(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MatchVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("集锦", video.getStringExtra("title"));
        // The intent carries the bare URL. The query parameters seen in the Wi-Fi test are added
        // by the video page when it loads.
        assertEquals(FIRST_VIDEO, video.getStringExtra("url"));
    }
}
