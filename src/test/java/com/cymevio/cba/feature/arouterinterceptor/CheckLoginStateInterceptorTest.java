/*
 * Checks that routing to a gated path while logged out lands on the login screen and opens nothing
 * else. It then checks that the same route reaches the feedback screen after logging in through
 * that screen's form. waitForScreen runs the main thread until the application has an intent
 * queued, then takes it through nextIntent.
 */
package com.cymevio.cba.feature.arouterinterceptor;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.cba.library_commoncore.manager.UserManager;
import com.cymevio.cba.module_loginregis.LoginAreaTest;
import com.cymevio.cba.module_loginregis.R;
import com.cymevio.cba.module_loginregis.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckLoginStateInterceptorTest extends LoginAreaTest {

    private static Intent waitForScreen() {
        waitFor("a screen to open", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return nextIntent();
    }

    /** The mine tab's "feedback" row opens /user/feedback without greenChannel. */
    private static void openFeedback() {
        ARouter.getInstance().build("/user/feedback").navigation();
    }

    @Test
    public void gatedRouteWhileLoggedOutLandsOnLoginAndOpensOnceLoggedIn() {
        startApp();
        openFeedback();
        Intent landed = waitForScreen();
        assertEquals(LoginActivity.class.getName(), landed.getComponent().getClassName());
        // A further 100 ms must start no second screen, so the gated route was not opened as well.
        idle(100);
        assertNull(nextIntent());

        LoginActivity login = open(LoginActivity.class, landed);
        type(login, R.id.phoneNumberEt, "13800000002");
        type(login, R.id.passwordEt, "123456");
        click(login, R.id.loginBtn);
        // Login completes through background requests, so the test waits until the user manager
        // reports a login rather than for a screen.
        waitFor("login", () -> UserManager.getInstance().isLogin());

        openFeedback();
        assertEquals("com.cymevio.cba.module_usercenter.feedback.FeedBackActivity", waitForScreen().getComponent().getClassName());
    }
}
