/*
 * Drives LoginActivity, opened through startLogin, against the test server: phone-and-password
 * login, the local and server-side refusals, and WeChat login. Results are read from the
 * UserManager singleton, which the screen updates on success.
 */
package com.cymevio.cba.module_loginregis.login;

import com.cymevio.cba.library_commoncore.manager.UserManager;
import com.cymevio.cba.module_loginregis.LoginAreaTest;
import com.cymevio.cba.module_loginregis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends LoginAreaTest {

    private final UserManager users = UserManager.getInstance();

    @Test
    public void phoneAndPasswordLoginLogsInAndFetchesTheUser() {
        LoginActivity login = startLogin();
        type(login, R.id.phoneNumberEt, "13800000001");
        type(login, R.id.passwordEt, "123456");
        click(login, R.id.loginBtn);

        // A successful login finishes the screen; the id is set at once, while the user's name
        // comes from a later fetch and is waited for separately.
        waitFor("login", login::isFinishing);
        assertTrue(users.isLogin());
        assertEquals("10001", users.getId());
        waitFor("the user from the server", () -> "球迷小王".equals(users.getUserName()));
    }

    @Test
    public void shortPhoneEmptyPasswordAndWrongPasswordAreRefused() {
        LoginActivity login = startLogin();
        // Seven digits is refused before any request, so the toast is already there once click()
        // has idled the main looper.
        type(login, R.id.phoneNumberEt, "1380000");
        type(login, R.id.passwordEt, "123456");
        click(login, R.id.loginBtn);
        assertEquals(text(R.string.login_error_invalid_phonenumber), lastToast());

        type(login, R.id.phoneNumberEt, "13800000001");
        // Two spaces count as an empty password.
        type(login, R.id.passwordEt, "  ");
        click(login, R.id.loginBtn);
        assertEquals(text(R.string.login_error_invalid_password), lastToast());

        type(login, R.id.passwordEt, "654321");
        click(login, R.id.loginBtn);
        // A wrong password does reach the server; its error arrives asynchronously, and the screen
        // stays open with nobody logged in.
        waitForToast("密码错误");
        assertFalse(users.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatLoginFromTheLoginScreen() {
        LoginActivity login = startLogin();
        click(login, R.id.otherLoginWx);
        assertEquals(text(R.string.login_request_wechat), lastToast());

        waitFor("WeChat login", login::isFinishing);
        assertTrue(users.isLogin());
        // WeChat login gives a different account from the phone account 10001.
        assertNotEquals("10001", users.getId());
        waitFor("the user from the server", () -> users.getUserName().startsWith("微信用户"));
    }
}
