/*
 * Starts the launcher screen as a device would and checks where it leads. On a first run it shows
 * a four-page guide whose enter button appears only on the last page and opens the main screen.
 * Once the guide flag is cleared, it goes straight to the main screen, first skipping the ad if
 * the start opened one.
 */
package com.cymevio.cba.feature.app;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cymevio.cba.AppTest;
import com.cymevio.cba.R;
import com.cymevio.cba.feature.main.MainActivity;
import com.cymevio.cba.library_commoncore.util.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTest {

    private SplashActivity start() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return launch(SplashActivity.class, intent);
    }

    @Test
    public void firstRunShowsTheGuideWhoseEnterButtonOpensTheMainScreen() {
        SplashActivity splash = start();
        idle(1000);
        ViewPager pages = splash.findViewById(R.id.spalshVp);
        View enter = splash.findViewById(R.id.enterBtn);
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals(View.GONE, enter.getVisibility());
        // Showing the guide has already cleared the flag, so a later start will not show it again.
        assertFalse(PrefUtils.shouldGuipageShow(splash));

        pages.setCurrentItem(3, false);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        idle(0);
        follow(MainActivity.class);
    }

    @Test
    public void laterRunGoesStraightToTheMainScreen() {
        PrefUtils.updateGuidePageStatus(RuntimeEnvironment.getApplication(), false);
        start();
        // The ad opens first only when the splash picture arrived during the start, so it is
        // skipped only if present.
        idle(2000);
        skipTheAdIfShown();
        follow(MainActivity.class);
    }
}
