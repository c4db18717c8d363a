/*
 * Screen that collects a new password twice and passes it, with the phone number and verification
 * code from the launching intent, to a presenter that either registers an account or resets a
 * password. The intent's "title" extra picks the branch: only a value equal to the registration
 * string registers, and anything else resets. Taps on the done button are throttled. The presenter
 * answers through showErrorInfo and backToLogin.
 */
package com.cymevio.cba.module_loginregis.setpassword;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.cba.library_commoncore.base.BaseActivity;
import com.cymevio.cba.module_loginregis.R;
import com.cymevio.cba.module_loginregis.R2;

import java.util.concurrent.TimeUnit;

@Route(path = "/regis/setpass")
public class SetPasswordActivity extends BaseActivity implements SetPasswordView {

    @BindView(R2.id.leftTv)
    ImageButton leftTv;
    @BindView(R2.id.titleTv)
    TextView titleTv;
    @BindView(R2.id.passOne)
    EditText passOne;
    @BindView(R2.id.passTwo)
    EditText passTwo;
    @BindView(R2.id.doneBtn)
    Button doneBtn;

    private SetPasswordPresenter presenter;
    private String phoneNumber;
    private String vCode;

    private String title;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_set_password;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData();
        titleTv.setText(getString(R.string.login_setpass));

        presenter = new SetPasswordPresenter(this);

        // throttleFirst lets the first click through and drops further clicks for 1000 ms, so a
        // quick double tap sends one request, not two.
        RxView.clicks(doneBtn)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // A missing or empty title, or any other text, falls through to the reset
                    // branch. Both branches trim the inputs, so "abc " and "abc" compare as equal.
                    if (!TextUtils.isEmpty(title) && title.equals(getString(R.string.login_regis))) {
                        presenter.setPassword(phoneNumber, passOne.getText().toString().trim(), passTwo.getText().toString().trim(), vCode);
                    } else {
                        presenter.resetPassword(phoneNumber, passOne.getText().toString().trim(), passTwo.getText().toString().trim(), vCode);
                    }
                });
        leftTv.setOnClickListener(view -> finish());
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    /**
     * Absent extras leave these fields null. The presenter then returns early on an empty phone
     * number or code, and the tap does nothing visible.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("phoneNumber");
        vCode = intent.getStringExtra("vCode");
        title = intent.getStringExtra("title");
    }

    @Override
    public void showErrorInfo(String msg) {
        toast(msg);
    }

    @Override
    public void backToLogin() {
        finish();
    }
}
