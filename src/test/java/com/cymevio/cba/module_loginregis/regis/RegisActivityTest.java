package com.cymevio.cba.module_loginregis.regis;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cymevio.cba.library_commoncore.base.BaseWebviewActivity;
import com.cymevio.cba.library_commoncore.manager.UserManager;
import com.cymevio.cba.module_loginregis.LoginAreaTest;
import com.cymevio.cba.module_loginregis.R;
import com.cymevio.cba.module_loginregis.login.LoginActivity;
import com.cymevio.cba.module_loginregis.setpassword.SetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisActivityTest extends LoginAreaTest {

    private final UserManager users = UserManager.getInstance();

    private static String codeButton(RegisActivity regis) {
        return ((TextView) regis.findViewById(R.id.vcode_btn)).getText().toString();
    }

    private static void waitForCountdown(RegisActivity regis) {
        waitFor("the code countdown", () -> codeButton(regis).equals(String.format(text(R.string.login_resend_in), "59s")));
        assertFalse(regis.findViewById(R.id.vcode_btn).isEnabled());
    }

    private void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.phoneNumberEt, phone);
        type(login, R.id.passwordEt, password);
        click(login, R.id.loginBtn);
        waitFor("login", () -> users.isLogin());
    }

    @Test
    public void registrationWithAgreementCodeAndPasswordThenLogin() {
        String phone = "13900000101";
        LoginActivity login = startLogin();
        click(login, R.id.regisTv);
        RegisActivity regis = next(RegisActivity.class);
        assertEquals(text(R.string.login_regis), ((TextView) regis.findViewById(R.id.right_txt)).getText().toString());
        assertEquals(View.VISIBLE, regis.findViewById(R.id.agreement_cb).getVisibility());

        type(regis, R.id.phone_number_et, phone);
        click(regis, R.id.vcode_btn);
        waitForCountdown(regis);

        click(regis, R.id.agreement_tv);
        Intent agreement = nextIntent();
        assertEquals(BaseWebviewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("协议", agreement.getStringExtra("title"));
        assertEquals(SERVER.url() + "page/agreement", agreement.getStringExtra("url"));

        ((CheckBox) regis.findViewById(R.id.agreement_cb)).setChecked(true);
        type(regis, R.id.vcode_et, SERVER.smsCode(phone));
        click(regis, R.id.next_btn);
        waitFor("the password screen", regis::isFinishing);
        SetPasswordActivity setPass = next(SetPasswordActivity.class);

        type(setPass, R.id.passOne, "abc123");
        type(setPass, R.id.passTwo, "abc123");
        click(setPass, R.id.doneBtn);
        waitFor("registration", setPass::isFinishing);
        assertEquals(text(R.string.login_set_pass_success), lastToast());
        assertFalse(users.isLogin());

        logIn(login, phone, "abc123");
        waitFor("the new user", () -> "用户0101".equals(users.getUserName()));
    }

    @Test
    public void forgottenPasswordIsResetWithACodeThenLogin() throws Exception {
        String phone = "13900000102";
        registerOnServer(phone, "old-pass");
        LoginActivity login = startLogin();
        click(login, R.id.forgetPassTv);
        RegisActivity regis = next(RegisActivity.class);
        assertEquals(text(R.string.login_forgetpass), ((TextView) regis.findViewById(R.id.right_txt)).getText().toString());
        assertEquals(View.GONE, regis.findViewById(R.id.agreement_cb).getVisibility());

        type(regis, R.id.phone_number_et, phone);
        click(regis, R.id.vcode_btn);
        waitForCountdown(regis);
        type(regis, R.id.vcode_et, SERVER.smsCode(phone));
        click(regis, R.id.next_btn);
        waitFor("the password screen", regis::isFinishing);
        SetPasswordActivity setPass = next(SetPasswordActivity.class);

        type(setPass, R.id.passOne, "new-pass");
        type(setPass, R.id.passTwo, "new-pass");
        click(setPass, R.id.doneBtn);
        waitFor("the reset", setPass::isFinishing);
        assertEquals(text(R.string.login_set_pass_success), lastToast());

        logIn(login, phone, "new-pass");
    }

    @Test
    public void phoneCodeAndAgreementChecks() {
        LoginActivity login = startLogin();
        click(login, R.id.regisTv);
        RegisActivity regis = next(RegisActivity.class);

        type(regis, R.id.phone_number_et, "1390000");
        click(regis, R.id.vcode_btn);
        assertEquals(text(R.string.login_error_invalid_phonenumber), lastToast());
        click(regis, R.id.next_btn);
        assertEquals(text(R.string.login_error_invalid_phonenumber), lastToast());

        throttleGap();
        type(regis, R.id.phone_number_et, "13800000001");
        click(regis, R.id.vcode_btn);
        waitForToast(text(R.string.login_phone_used));
        assertEquals(text(R.string.login_get_vcode), codeButton(regis));
        assertNull(SERVER.smsCode("13800000001"));

        click(regis, R.id.next_btn);
        assertEquals(text(R.string.login_error_invalid_vcode), lastToast());

        throttleGap();
        type(regis, R.id.vcode_et, "000000");
        click(regis, R.id.next_btn);
        assertEquals(text(R.string.login_error_agreement), lastToast());

        throttleGap();
        ((CheckBox) regis.findViewById(R.id.agreement_cb)).setChecked(true);
        click(regis, R.id.next_btn);
        waitForToast("验证码错误");
        assertFalse(regis.isFinishing());
        assertNull(nextIntent());
    }
}
