package com.cymevio.cba;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.core.InterceptorServiceImpl;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.cba.library_commoncore.manager.UserManager;
import com.cymevio.cba.stubserver.StubServer;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the app's tests share: the backend stand-in, the app started as a device starts it, the
 * next screen it opens, and the statics that one JVM keeps between tests reset afterwards.
 */
public abstract class AppTest {

    /** The backend stand-in, one for the whole run; the cba.server setting points the app at it. */
    protected static final StubServer SERVER = StubServer.start(0);

    static {
        System.setProperty("cba.server", SERVER.url());
    }

    @After
    public void resetStatics() throws Exception {
        // Runs what a click left posted, such as ButterKnife's re-enabling of clicks.
        idle(0);
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        // A device starts these once per process; here each test starts the app anew.
        Field interceptorsReady = InterceptorServiceImpl.class.getDeclaredField("interceptorHasInit");
        interceptorsReady.setAccessible(true);
        interceptorsReady.set(null, false);
        Field userManager = UserManager.class.getDeclaredField("instance");
        userManager.setAccessible(true);
        userManager.set(null, null);
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen the app opened last, started as the system would start it. */
    protected static <T extends Activity> T follow(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper while background work (network, files) goes on, until done holds, at most 10 s. */
    protected static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            idle(10);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
