/*
 * The bind screen hosts one step fragment at a time in fl_phone, and which steps appear depends on
 * the account. A WeChat account, which has no phone, starts at SetPhoneFragment and moves to
 * SetPasswordFragment once a sent code is entered. A registered phone account starts at
 * VerifyPasswordFragment and moves to ResetPhoneFragment after its current password is checked. A
 * finished bind closes the screen, shows a toast and updates the phone in UserManager, and each
 * success test then logs in with the new phone to show the server stored it.
 */
package com.cymevio.cba.module_usercenter.bindphone;

import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.cymevio.cba.library_commoncore.manager.UserManager;
import com.cymevio.cba.module_usercenter.R;
import com.cymevio.cba.module_usercenter.UserCenterTest;
import com.cymevio.cba.module_usercenter.modifyuserdata.ModifyUserDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest extends UserCenterTest {

    /** From the profile, taps the phone row. */
    private static BindPhoneActivity openBindPhone() {
        ModifyUserDataActivity profile = openProfile();
        profile.findViewById(R.id.phoneNumberLayout).performClick();
        return next(BindPhoneActivity.class);
    }

    /**
     * The step fragment shown now, read from the container on each call because steps replace one
     * another.
     */
    private static Fragment step(BindPhoneActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_phone);
    }

    private static void type(BindPhoneActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void tap(BindPhoneActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the main-thread work the click posted, so a locally shown toast can be read right
        // after.
        idle(0);
    }

    private static String title(BindPhoneActivity activity) {
        return ((TextView) activity.findViewById(R.id.titleTv)).getText().toString();
    }

    /** Enters the phone, has a code sent to it and enters that code. */
    private static void enterPhoneAndCode(BindPhoneActivity activity, String phone) {
        type(activity, R.id.et_phone, phone);
        tap(activity, R.id.tv_verify);
        TextView send = activity.findViewById(R.id.tv_verify);
        // A label ending in the seconds suffix means the countdown has started, which these tests
        // only see after the server sent a code.
        waitFor("the code countdown", () -> send.getText().toString().endsWith("秒"));
        assertFalse(send.isEnabled());
        type(activity, R.id.et_verify_code, SERVER.smsCode(phone));
        // Does not wait for the next step; callers wait for the fragment they expect.
        tap(activity, R.id.tv_next);
    }

    /** A WeChat account, which has no phone, on the bind screen's password step for a new phone. */
    private static BindPhoneActivity atPasswordStep(String phone) {
        // newPhone() gives a fresh unionid, so each call makes a new WeChat account without a
        // phone.
        loginWechat("wx-" + newPhone());
        BindPhoneActivity activity = openBindPhone();
        assertTrue(step(activity) instanceof SetPhoneFragment);
        enterPhoneAndCode(activity, phone);
        waitFor("the password step", () -> step(activity) instanceof SetPasswordFragment);
        return activity;
    }

    @Test
    public void aPhoneIsBoundWithCodeAndPassword() {
        // The counter starts at a random offset and rises by one per call, so phones differ within
        // a run.
        String phone = newPhone();
        BindPhoneActivity activity = atPasswordStep(phone);
        assertEquals("绑定手机", title(activity));
        type(activity, R.id.et_password, "abc123");
        type(activity, R.id.et_confirm, "abc123");
        tap(activity, R.id.tv_next);
        waitFor("the bind", activity::isFinishing);
        assertEquals("您的手机号绑定成功!", toast());
        assertEquals(phone, UserManager.getInstance().getUser().phoneNumber);
        // Logging in with the bound phone and the new password shows the server holds both.
        login(phone, "abc123");
    }

    @Test
    public void theBoundPhoneIsChangedAfterThePassword() {
        login(register(), PASSWORD);
        BindPhoneActivity activity = openBindPhone();
        // An account registered with a phone starts at the password check, under a different title
        // from the bind flow.
        assertTrue(step(activity) instanceof VerifyPasswordFragment);
        assertEquals("修改绑定", title(activity));
        type(activity, R.id.et_password, PASSWORD);
        tap(activity, R.id.tv_next);
        // No new password is asked on this path, so the old PASSWORD still works with the new
        // phone below.
        waitFor("the new phone step", () -> step(activity) instanceof ResetPhoneFragment);

        String phone = newPhone();
        enterPhoneAndCode(activity, phone);
        waitFor("the change", activity::isFinishing);
        assertEquals("您的手机号绑定成功!", toast());
        assertEquals(phone, UserManager.getInstance().getUser().phoneNumber);
        login(phone, PASSWORD);
    }

    @Test
    public void theCodeStepRefusesBadPhonesAndCodes() {
        loginWechat("wx-" + newPhone());
        BindPhoneActivity activity = openBindPhone();
        TextView send = activity.findViewById(R.id.tv_verify);

        // Ten digits is refused locally, before any request.
        type(activity, R.id.et_phone, "1390000000");
        tap(activity, R.id.tv_verify);
        assertEquals("请输入正确的手机号", toast());

        // 13800000002 is already in use: the server sends no code, and the button stays enabled
        // with no countdown.
        type(activity, R.id.et_phone, "13800000002");
        tap(activity, R.id.tv_verify);
        waitFor("the used phone message", () -> string(R.string.user_phone_used).equals(toast()));
        assertNull(SERVER.smsCode("13800000002"));
        assertTrue(send.isEnabled());

        String phone = newPhone();
        type(activity, R.id.et_phone, phone);
        // A fresh phone with the code field still empty is refused locally.
        tap(activity, R.id.tv_next);
        assertEquals("验证码不能为空", toast());
        // "x" goes to the server, which rejects it, and the step stays on SetPhoneFragment.
        type(activity, R.id.et_verify_code, "x");
        tap(activity, R.id.tv_next);
        waitFor("the wrong code message", () -> "验证码错误".equals(toast()));
        assertTrue(step(activity) instanceof SetPhoneFragment);
    }

    @Test
    public void thePasswordMustMatchAndBeSixToSixteenLettersOrDigits() {
        String phone = newPhone();
        BindPhoneActivity activity = atPasswordStep(phone);
        // Each row holds a password, its confirmation and the expected toast: a mismatch, five
        // characters, an underscore, and seventeen characters; a failing row is named by its
        // password in the assertion message.
        String[][] refused = {{"abc123", "abc124", "密码不一致, 请核对!"}, {"abc12", "abc12", "密码必须为6-16位字母或数字!"},
                {"abc_123", "abc_123", "密码必须为6-16位字母或数字!"}, {"abcdefgh123456789", "abcdefgh123456789", "密码必须为6-16位字母或数字!"}};
        for (String[] r : refused) {
            type(activity, R.id.et_password, r[0]);
            type(activity, R.id.et_confirm, r[1]);
            tap(activity, R.id.tv_next);
            assertEquals(r[0], r[2], toast());
        }
        // Sixteen letters and digits, the top of the allowed range, is accepted.
        type(activity, R.id.et_password, "abcdefgh12345678");
        type(activity, R.id.et_confirm, "abcdefgh12345678");
        tap(activity, R.id.tv_next);
        waitFor("the bind", activity::isFinishing);
        login(phone, "abcdefgh12345678");
    }

    @Test
    public void aWrongCurrentPasswordDoesNotGoOn() {
        login(register(), PASSWORD);
        BindPhoneActivity activity = openBindPhone();
        // With the password field empty, the screen refuses before any request.
        tap(activity, R.id.tv_next);
        assertEquals("用户名或密码不能为空", toast());
        type(activity, R.id.et_password, "654321");
        tap(activity, R.id.tv_next);
        // A wrong password reaches the server, and its error keeps the step on
        // VerifyPasswordFragment.
        waitFor("the wrong password message", () -> "密码错误".equals(toast()));
        assertTrue(step(activity) instanceof VerifyPasswordFragment);
    }
}
