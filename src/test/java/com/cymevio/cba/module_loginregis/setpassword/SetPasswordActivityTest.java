/*
 * Opens SetPasswordActivity directly with the phone, code and title extras a previous screen would
 * send. It then checks the refusals in order: a missing second password, two differing passwords,
 * and a code the server rejects. Each retry of doneBtn first waits out the one-second click
 * throttle.
 */
package com.cymevio.cba.module_loginregis.setpassword;

import android.content.Intent;

import com.cymevio.cba.module_loginregis.LoginAreaTest;
import com.cymevio.cba.module_loginregis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest extends LoginAreaTest {

    @Test
    public void emptyOrDifferingPasswordsAndARefusedCodeKeepTheScreen() {
        startApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class)
                .putExtra("phoneNumber", "13900000103")
                .putExtra("vCode", "000000")
                .putExtra("title", text(R.string.login_regis));
        SetPasswordActivity setPass = open(SetPasswordActivity.class, intent);
        // The screen shows login_setpass even though login_regis was passed as the title extra.
        assertEquals(text(R.string.login_setpass), ((android.widget.TextView) setPass.findViewById(R.id.titleTv)).getText().toString());

        type(setPass, R.id.passOne, "abc123");
        click(setPass, R.id.doneBtn);
        assertEquals(text(R.string.login_error_invalid_password), lastToast());

        throttleGap();
        type(setPass, R.id.passTwo, "abc124");
        click(setPass, R.id.doneBtn);
        assertEquals(text(R.string.login_error_invalid_password_not_same), lastToast());

        throttleGap();
        type(setPass, R.id.passTwo, "abc123");
        click(setPass, R.id.doneBtn);
        // No code was requested for this phone, so the server refuses "000000" and the screen
        // stays open.
        waitForToast("验证码错误");
        assertFalse(setPass.isFinishing());
    }
}
