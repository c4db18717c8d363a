package com.cymevio.cba.feature.match;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cymevio.cba.AppTest;
import com.cymevio.cba.R;
import com.cymevio.cba.feature.main.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the match tests share: the app's main screen opened on the match tab, waiting for replies,
 * finding rows and the network the device is on.
 */
abstract class MatchScreens extends AppTest {

    /** Main screen, match tab tapped; returns once the schedule has arrived. */
    static MainActivity openMatchTab() {
        MainActivity main = launch(MainActivity.class, new Intent());
        main.findViewById(R.id.tab_match).performClick();
        idle(0);
        ViewPager pager = main.findViewById(R.id.mainViewPager);
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> scheduleList(main).getAdapter() != null && scheduleList(main).getAdapter().getItemCount() > 0);
        return main;
    }

    /** The match tab's page. */
    static View schedulePage(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mainViewPager + ":1").getView();
    }

    static RecyclerView scheduleList(MainActivity main) {
        return schedulePage(main).findViewById(R.id.recyclerView);
    }



    /** A finger drawn down the view from its top and lifted, as a pull to refresh. */
    static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, 610, 0));
        run(16);
    }

    /** Taps the schedule row at that position and starts the match screen it opens. */
    static MatchActivity openMatch(RecyclerView schedule, int position) {
        row(schedule, position).performClick();
        idle(0);
        return follow(MatchActivity.class);
    }

    /** The match screen's page at that position (0 pre, 1 in, 2 end), once it has shown its reply. */
    static Fragment page(MatchActivity match, int position) {
        Fragment page = match.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
        waitFor(() -> page.getView().findViewById(R.id.pb).getVisibility() == View.GONE);
        return page;
    }

    /** Taps the match screen's tab at that position. */
    static void tapTab(MatchActivity match, int position) {
        TabLayout tabs = match.findViewById(R.id.tablayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(position).performClick();
        idle(0);
    }

    static int currentTab(MatchActivity match) {
        return ((ViewPager) match.findViewById(R.id.viewpager)).getCurrentItem();
    }

    static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.recyclerView);
    }


    /** Robolectric's device is on mobile data (connected, not Wi-Fi) unless a test says otherwise. */
    static void setNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }
}
