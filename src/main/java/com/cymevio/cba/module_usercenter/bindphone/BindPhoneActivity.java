/*
 * Runs the phone-binding flow by swapping step fragments into one container, fl_phone. onCreate
 * picks the first step from the cached user: SetPhoneFragment when no phone number is stored, and
 * VerifyPasswordFragment otherwise. The step fragments cast getActivity() to this class and call
 * its public setTitle, hideKeyboard, showLoader and hideLoader methods, so they only work when
 * hosted here. Back navigation goes by the type of the current fragment rather than a back stack,
 * because none of the transactions shown add to one.
 */
package com.cymevio.cba.module_usercenter.bindphone;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.cba.library_commoncore.base.BaseActivity;
import com.cymevio.cba.library_commoncore.entity.User;
import com.cymevio.cba.library_commoncore.manager.UserManager;
import com.cymevio.cba.module_usercenter.R;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

/**
 * Registers this screen with ARouter under this path, so it can be opened by the path string.
 */
@Route(path = "/user/bindphone")
public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.titleTv)
    TextView tvTitle;

    @BindView(R.id.rl_progress)
    RelativeLayout rlProgress;

    /**
     * Set in onCreate and read by onBackPressed, so back handling relies on onCreate having run.
     */
    private FragmentManager fm;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fm = getSupportFragmentManager();
        User user = UserManager.getInstance().getUser();
        // TextUtils.isEmpty treats a null phone number the same as an empty one, so either case
        // starts at SetPhoneFragment.
        if (TextUtils.isEmpty(user.phoneNumber)) {
            fm.beginTransaction().replace(R.id.fl_phone, SetPhoneFragment.newInstance()).commit();
        } else {
            fm.beginTransaction().replace(R.id.fl_phone, VerifyPasswordFragment.newInstance()).commit();
        }
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }


    @OnClick(R.id.leftTv)
    void onBack() {
        onBackPressed();
    }

    /**
     * Maps the current step to the one before it. ResetPhoneFragment goes back to
     * VerifyPasswordFragment, and SetPasswordFragment goes back to SetPhoneFragment. Each is a new
     * instance, so earlier input is not kept. Any other fragment falls through to the default back
     * handling of the activity.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = fm.findFragmentById(R.id.fl_phone);
        if (fragment instanceof ResetPhoneFragment) {
            fm.beginTransaction().replace(R.id.fl_phone, VerifyPasswordFragment.newInstance()).commit();
        } else if (fragment instanceof SetPasswordFragment) {
            fm.beginTransaction().replace(R.id.fl_phone, SetPhoneFragment.newInstance()).commit();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * This overloads Activity.setTitle with a String parameter, so String calls from the fragments
     * land here and change the custom title view, not the window title. The call does nothing
     * while tvTitle is null.
     */
    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @OnTouch(R.id.fl_phone)
    boolean touchToHideKeyboard() {
        this.hideKeyboard();

        // Returning false leaves the touch unconsumed, so the view's normal touch handling still
        // runs after the keyboard is hidden.
        return false;
    }

    public void hideKeyboard() {
        if (KeyboardVisibilityEvent.isKeyboardVisible(this)) {
            UIUtil.hideKeyboard(this);
        }
    }

    /**
     * Shows the progress overlay and keeps the screen awake while a request is pending, and
     * hideLoader undoes both. Each request in the fragments calls hideLoader in both its success
     * and its error handler.
     */
    public void showLoader() {
        if (rlProgress != null) {
            rlProgress.setVisibility(View.VISIBLE);
            rlProgress.setKeepScreenOn(true);
        }
    }

    public void hideLoader() {
        if (rlProgress != null) {
            rlProgress.setVisibility(View.GONE);
            rlProgress.setKeepScreenOn(false);
        }
    }
}
