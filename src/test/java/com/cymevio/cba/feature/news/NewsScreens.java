package com.cymevio.cba.feature.news;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymevio.cba.AppTest;
import com.cymevio.cba.R;
import com.cymevio.cba.feature.main.MainActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.robolectric.Shadows.shadowOf;

/** What the news tests share: waiting for replies, finding rows by their text, the home page's tabs. */
final class NewsScreens {

    private NewsScreens() {
    }
    /** The first TextView under root showing exactly this text, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the list from its top until a row shows the text, and gives that row. */
    static View scrollToRow(RecyclerView list, String text) {
        list.scrollToPosition(0);
        AppTest.run(10);
        for (int i = 0; i < 50; i++) {
            TextView found = findText(list, text);
            if (found != null) {
                return rowOf(list, found);
            }
            list.scrollBy(0, list.getHeight() / 2);
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Scrolls down, page after page, until the list shows that it has no more. */
    static void pageToEnd(RecyclerView list) {
        AppTest.waitFor("the end of the list", () -> {
            list.scrollBy(0, list.getHeight());
            return findText(list, "没有更多了") != null;
        });
    }

    /** A finger pulling the view down and letting go. */
    static void pullDown(View view) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 640; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 700, MotionEvent.ACTION_UP, x, 640, 0));
    }

    /** Turns the device's network off or on. */
    static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
    }

    /** The row of the list that holds the view. */
    static View rowOf(RecyclerView list, View view) {
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The stand-in server's reply to a request the app also makes (method GET or POST). */
    static JsonObject ask(String method, String path) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("cba.server") + path).openConnection();
            connection.setRequestMethod(method);
            try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The page at that tab of MainActivity's home page, after tapping the tab. */
    static Fragment openTab(MainActivity main, int position) {
        TabLayout tabs = main.findViewById(R.id.newsTabLayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(position).performClick();
        AppTest.run(10);
        Fragment home = null;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof NewsFragment) {
                home = page;
            }
        }
        return home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.newsViewPager + ":" + position);
    }
}
