/*
 * Checks the splash ad screen that a second start opens once a first start has saved the server's
 * splash picture. The checks cover skipping, the five-second timeout, tapping the ad, pressing
 * back, and how the saved link decides where a tap goes. The first start, run before each test,
 * saves a picture whose link begins with SERVER's address. secondStart then launches again and
 * follows to the ad. getNextStartedActivity takes intents off the application's started-screen
 * queue in order.
 */
package com.cymevio.cba.feature.app;

import android.content.Intent;

import com.cymevio.cba.AppTest;
import com.cymevio.cba.R;
import com.cymevio.cba.feature.main.MainActivity;
import com.cymevio.cba.library_commoncore.base.BaseWebviewActivity;
import com.cymevio.cba.library_commoncore.util.PrefUtils;
import com.cymevio.cba.manager.SplashImageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest extends AppTest {

    private final SplashImageManager images = new SplashImageManager(RuntimeEnvironment.getApplication());

    /**
     * A first start fetches the server's splash picture; it goes on to the main screen, or to the
     * ad already when the picture came within the start's second.
     */
    @Before
    public void firstStart() throws InterruptedException {
        PrefUtils.updateGuidePageStatus(RuntimeEnvironment.getApplication(), false);
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        idle(2000);
        // Takes the intent this start opened, whether main screen or ad, so that later checks see
        // only their own.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Background work saves the picture, so the main thread runs until the picture exists, for
        // at most 10 s.
        waitFor(images::isSplashImageExist);
        assertTrue(images.getSavedImageHref().startsWith(SERVER.url()));
    }

    private SplashAdActivity secondStart() {
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        idle(1000);
        // This start fetches the picture again; while it is being kept, its link is briefly unset.
        finishBackgroundWork();
        // Once the refetch is done, another second lets the start open the ad.
        idle(1000);
        return follow(SplashAdActivity.class);
    }

    @Test
    public void skipOpensTheMainScreen() {
        secondStart().findViewById(R.id.jumpView).performClick();
        follow(MainActivity.class);
    }

    @Test
    public void theAdTimesOutToTheMainScreen() {
        secondStart();
        // 5100 ms passes the ad's five seconds with a margin.
        idle(5100);
        follow(MainActivity.class);
    }

    @Test
    public void tappingTheAdOpensItsPageAboveTheMainScreen() {
        String href = images.getSavedImageHref();
        secondStart().findViewById(R.id.ivAdvertisement).performClick();
        Intent first = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent second = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The tap starts two screens and the test accepts either order, so the web page is
        // whichever intent is not the main screen.
        Intent page = first.getComponent().getClassName().equals(MainActivity.class.getName()) ? second : first;
        assertEquals(MainActivity.class.getName(), (page == first ? second : first).getComponent().getClassName());
        assertEquals(BaseWebviewActivity.class.getName(), page.getComponent().getClassName());
        // The page's url extra must be the link the first start saved.
        assertEquals(href, page.getStringExtra("url"));
    }

    @Test
    public void backOnTheAdOpensNothingLater() {
        // After back and destroy, no screen may start within 6 s, which is past the five-second
        // timeout.
        ActivityController<SplashAdActivity> ad = Robolectric.buildActivity(SplashAdActivity.class, new Intent()).setup();
        ad.get().onBackPressed();
        ad.pause().stop().destroy();
        idle(6000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aCslLinkStaysOnTheAdAndAnyOtherLinkOpensTheMainScreen() {
        // With a csl: link, a tap starts nothing, and after 6 s idled the timeout has opened
        // nothing either. The cba: link saved next makes the same tap open the main screen.
        PrefUtils.saveSplashImageHref(RuntimeEnvironment.getApplication(), "csl://match/1");
        SplashAdActivity ad = launch(SplashAdActivity.class, new Intent());
        ad.findViewById(R.id.ivAdvertisement).performClick();
        idle(6000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        PrefUtils.saveSplashImageHref(ad, "cba://news/1");
        ad.findViewById(R.id.ivAdvertisement).performClick();
        follow(MainActivity.class);
    }
}
