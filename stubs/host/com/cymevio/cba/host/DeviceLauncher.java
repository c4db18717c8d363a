/*
 * Host stand-in: the device. It starts the app from its launcher entry as a phone's home screen
 * does, lets the main looper run through the app's own delays, follows every activity the app
 * starts, and for each screen prints its visible texts and saves a picture under target/screens/.
 * Where a screen waits for a person (the guide pages), it pages through them and taps the button.
 * It starts the backend stand-in first and points the app at it. Run it with the README's start
 * command.
 */
package com.cymevio.cba.host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cymevio.cba.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class DeviceLauncher {

    private final File screens = new File("target/screens");
    private int shot;

    @Test
    public void start() throws Exception {
        System.setProperty("cba.server", StubServer.start(0).url());
        screens.mkdirs();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        Intent intent = launcher.setClassName(entries.get(0).activityInfo.packageName, entries.get(0).activityInfo.name);
        for (int screen = 0; intent != null && screen < 8; screen++) {
            Activity activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
            Intent next = run(activity, 6000);
            if (next == null) {
                next = actAsPerson(activity);
            }
            intent = next;
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Runs the looper and lets background work finish, until the app starts another screen or time is up. */
    private Intent run(Activity activity, long millis) throws IOException, InterruptedException {
        for (long waited = 0; waited < millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                show(activity);
                return next;
            }
        }
        show(activity);
        return null;
    }

    /** Pages through a pager the screen waits on and taps its visible button. */
    private Intent actAsPerson(Activity activity) throws IOException, InterruptedException {
        View root = activity.getWindow().getDecorView();
        for (ViewPager pager : find(root, ViewPager.class)) {
            if (pager.isShown() && pager.getAdapter() != null) {
                for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                    pager.setCurrentItem(page, false);
                    shadowOf(Looper.getMainLooper()).idle();
                    show(activity);
                }
            }
        }
        for (Button button : find(root, Button.class)) {
            if (button.isShown()) {
                System.out.println("tap: " + button.getText());
                button.performClick();
                return run(activity, 2000);
            }
        }
        return null;
    }

    private void show(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        String name = String.format("%02d-%s", ++shot, activity.getClass().getSimpleName());
        System.out.println("== screen " + name);
        for (TextView text : find(root, TextView.class)) {
            if (text.isShown() && text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(screens, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
