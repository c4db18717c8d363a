package com.cymevio.cba.module_loginregis;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.cba.AppTest;
import com.cymevio.cba.feature.app.SplashActivity;
import com.cymevio.cba.feature.main.MainActivity;
import com.cymevio.cba.library_commoncore.util.MD5Util;
import com.cymevio.cba.library_commoncore.util.PrefUtils;
import com.cymevio.cba.module_loginregis.login.LoginActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the login area's tests share: the app started to its main screen, the login screen opened as
 * the mine tab's login row opens it, typing and clicking, waiting for replies, and the screens
 * opened here destroyed afterwards (so their countdowns stop).
 */
public abstract class LoginAreaTest extends AppTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void destroyScreens() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /** The app started on a device that has shown its guide before: splash, then the main screen. */
    protected MainActivity startApp() {
        PrefUtils.updateGuidePageStatus(RuntimeEnvironment.getApplication(), false);
        open(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        idle(2000);
        skipTheAdIfShown();
        return next(MainActivity.class);
    }

    /** The app started, then the login screen opened as the mine tab's "phone login" row opens it. */
    protected LoginActivity startLogin() {
        startApp();
        ARouter.getInstance().build("/login/login").greenChannel().navigation();
        idle(0);
        return next(LoginActivity.class);
    }

    /** Starts the screen the app opened last, which must be of the given type. */
    protected <T extends Activity> T next(Class<T> type) {
        Intent intent = nextIntent();
        assertNotNull("no screen opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    protected static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertTrue(view.performClick());
        idle(0);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    /** Waits until the toast shown last has the given text. */
    protected static void waitForToast(String text) {
        waitFor("toast \"" + text + "\" (last: " + lastToast() + ")", () -> text.equals(lastToast()));
    }

    /** Clicks guarded by RxBinding's throttleFirst(1 s) take one click a second. */
    protected static void throttleGap() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** An account made directly on the stand-in server, as a phone registered earlier. */
    protected static void registerOnServer(String phone, String password) throws IOException {
        post("common-user/users/sendcode/" + phone);
        post("common-user/users/register/" + phone + "/" + MD5Util.getMD5String(password) + "/" + SERVER.smsCode(phone));
    }

    private static void post(String path) throws IOException {
        Request request = new Request.Builder().url(SERVER.url() + path).post(RequestBody.create(null, new byte[0])).build();
        new OkHttpClient().newCall(request).execute().close();
    }
}
