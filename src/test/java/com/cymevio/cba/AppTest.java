package com.cymevio.cba;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.core.InterceptorServiceImpl;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.cba.feature.app.SplashAdActivity;
import com.cymevio.cba.library_commoncore.manager.UserManager;
import com.cymevio.cba.stubserver.StubServer;
import com.squareup.picasso.Picasso;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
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

    /** The app's background work (each request runs on Schedulers.io()) that waits or runs. */
    private static final AtomicInteger BACKGROUND_WORK = new AtomicInteger();
    private static final Executor BACKGROUND_THREADS = Executors.newCachedThreadPool();

    /** Runs before the app starts, so that its rest clients take this io scheduler. */
    @BeforeClass
    public static void countBackgroundWork() {
        Scheduler io = Schedulers.from(work -> {
            BACKGROUND_WORK.incrementAndGet();
            BACKGROUND_THREADS.execute(() -> {
                try {
                    work.run();
                } finally {
                    BACKGROUND_WORK.decrementAndGet();
                }
            });
        });
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
    }

    @After
    public void resetStatics() throws Exception {
        // Runs what a click left posted, such as ButterKnife's re-enabling of clicks.
        idle(0);
        // So that no reply to the test's requests reaches the next test.
        finishBackgroundWork();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        Picasso pictures = (Picasso) singleton.get(null);
        singleton.set(null, null);
        // Nor a picture that the test's screens asked for (Picasso hands them on in batches).
        if (pictures != null) {
            pictures.shutdown();
        }
        // A device starts these once per process; here each test starts the app anew.
        Field interceptorsReady = InterceptorServiceImpl.class.getDeclaredField("interceptorHasInit");
        interceptorsReady.setAccessible(true);
        interceptorsReady.set(null, false);
        Field userManager = UserManager.class.getDeclaredField("instance");
        userManager.setAccessible(true);
        userManager.set(null, null);
        // Screens a test leaves started stay subscribed to the default EventBus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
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

    /**
     * Skips the ad when a start opened it: the start's splash picture came in the background
     * within its second.
     */
    protected static void skipTheAdIfShown() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (next != null && SplashAdActivity.class.getName().equals(next.getComponent().getClassName())) {
            follow(SplashAdActivity.class).findViewById(R.id.jumpView).performClick();
        }
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main thread for that long, a frame (16 ms) at a time. The pull-to-refresh header
     * animates by posting itself again at once until its time is up, so idling the looper without
     * moving the clock would never end.
     */
    public static void run(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long t = 0; t < millis; t += 16) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            for (int i = 0; i < 100 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
        }
    }

    /** Runs the main thread while background work (network, files) goes on, until done holds, at most 10 s. */
    protected static void waitFor(BooleanSupplier done) {
        waitFor("a condition", done);
    }

    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.nanoTime() < end);
            frame();
        }
    }

    /**
     * Lets the app's background work (requests, downloads) finish and runs the main thread until
     * their replies are handled; a reply may start more work.
     */
    protected static void finishBackgroundWork() {
        waitFor("the app's background work",
                () -> BACKGROUND_WORK.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Lets replies that change nothing to be seen arrive and be handled. */
    protected static void settle() {
        for (int i = 0; i < 30; i++) {
            frame();
        }
    }

    private static void frame() {
        run(16);
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The row at that adapter position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row at " + position, holder);
        return holder.itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
