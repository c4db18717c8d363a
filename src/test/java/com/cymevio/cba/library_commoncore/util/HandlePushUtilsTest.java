/*
 * Delivers tapped push notifications through the push agent's click path and reads which screen
 * the registered handler starts. A common frame opens the web screen with its url, and a player
 * frame opens the player page with its id. News, empty, malformed or unknown payloads open the
 * splash screen carrying the message extras. tap() is the shared path, and each tap consumes the
 * intent it waited for, so several taps in one test see one start each.
 */
package com.cymevio.cba.library_commoncore.util;

import android.content.Intent;

import com.cymevio.cba.AppTest;
import com.cymevio.cba.feature.app.SplashActivity;
import com.cymevio.cba.feature.data.infoofplayer.PlayerInfoActivity;
import com.cymevio.cba.library_commoncore.base.BaseWebviewActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tapped notification, delivered by the push service to the handler the app registers at start.
 */
@RunWith(RobolectricTestRunner.class)
public class HandlePushUtilsTest extends AppTest {

    /**
     * Every message carries the extra from=push, which the splash cases check is passed through.
     */
    private Intent tap(String custom) throws InterruptedException {
        UMessage message = new UMessage();
        message.custom = custom;
        message.extra = Collections.singletonMap("from", "push");
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).deliverClick(message);
        // peek waits without consuming; get then takes the intent off the queue, so the next tap
        // waits for a fresh start.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aCommonPushOpensItsWebPage() throws InterruptedException {
        Intent page = tap("{\"frame\":\"common\",\"title\":\"活动\",\"url\":\"" + SERVER.url() + "page/promo\"}");
        assertEquals(BaseWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(SERVER.url() + "page/promo", page.getStringExtra("url"));
        // Launching the returned intent checks that the target screen starts with it.
        launch(BaseWebviewActivity.class, page);
    }

    @Test
    public void aPlayerPushOpensThePlayerPage() throws InterruptedException {
        Intent page = tap("{\"frame\":\"player\",\"id\":\"101\"}");
        assertEquals(PlayerInfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("101", page.getStringExtra("id"));
        launch(PlayerInfoActivity.class, page);
    }

    @Test
    public void newsPushesAnEmptyOrBadPayloadAndUnknownFramesLaunchTheAppWithTheExtras() throws InterruptedException {
        // Four payloads: a news frame, an empty string, text that is not JSON, and an unknown
        // frame.
        for (String custom : new String[]{"{\"frame\":\"news\",\"id\":\"1\"}", "", "{not json", "{\"frame\":\"shop\"}"}) {
            Intent launch = tap(custom);
            assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
            assertEquals("push", launch.getStringExtra("from"));
        }
    }

    @Test
    public void aPushWithoutAFrameOpensNothing() {
        // Not sent through tap(), whose wait would never end because nothing is started; instead
        // the looper runs 100 ms and the start queue must stay empty.
        UMessage message = new UMessage();
        message.custom = "{\"id\":\"1\"}";
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).deliverClick(message);
        idle(100);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
