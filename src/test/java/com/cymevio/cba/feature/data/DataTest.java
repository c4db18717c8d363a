package com.cymevio.cba.feature.data;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.cba.AppTest;
import com.cymevio.cba.R;
import com.cymevio.cba.feature.main.MainActivity;
import com.cymevio.cba.manager.Global;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the data area's tests share: the app's main screen opened on its data tab, waiting for
 * replies, tapping tabs and list rows, and the screen a route asked for.
 */
abstract class DataTest extends AppTest {

    /** ARouter names a route that nothing answers only in its debug mode. */
    @Before
    public void routeNotices() {
        ARouter.openDebug();
    }

    /** State the data screens keep in statics. */
    @After
    public void resetDataState() {
        Global.playerRecordMap.clear();
        Global.playOffUrl = null;
    }

    /** The main screen with the data tab tapped; its page is the DataFragment. */
    static DataFragment openDataTab() {
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.tab_data).performClick();
        idle(0);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.mainViewPager)).getCurrentItem());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DataFragment) {
                return (DataFragment) f;
            }
        }
        throw new AssertionError("no data page");
    }

    /** Taps the data type's tab, then its sub-tab, and returns the page shown. */
    static Fragment subPage(DataFragment data, int type, int sub) {
        tapTab(data.getView().findViewById(R.id.tablayout), type);
        DataTypeFragment page = (DataTypeFragment) data.getChildFragmentManager().getFragments().get(type);
        tapTab(page.getView().findViewById(R.id.tablayout), sub);
        return page.getChildFragmentManager().getFragments().get(sub);
    }


    /** Taps the tab at that index as a user would. */
    static void tapTab(TabLayout tabs, int index) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        idle(0);
    }



    /** Waits until the list shows at least that many rows. */
    static void waitForRows(RecyclerView list, int count) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count);
        idle(100);
    }

    /**
     * The screen a route was asked for: when a screen answers the route here, the started one (to
     * read its extras); while none does (the match screen lives in another area), ARouter's notice
     * naming the path, and null.
     */
    static Intent opened(String path) {
        idle(0);
        Postcard postcard = ARouter.getInstance().build(path);
        try {
            LogisticsCenter.completion(postcard);
        } catch (NoRouteFoundException e) {
            assertTrue(ShadowToast.getTextOfLatestToast().contains("Path = [" + path + "]"));
            return null;
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        assertEquals(postcard.getDestination().getName(), next.getComponent().getClassName());
        return next;
    }
}
