/*
 * Screen for the first step of registration or password reset: entering a phone number, requesting
 * a code and checking it. The "title" intent extra picks the flow. An empty title or the
 * login_regis string shows the agreement checkbox, and any other title hides it and skips the
 * agreement check. Clicks go to RegisPresenter, which calls back through RegisView to show errors,
 * start the 60 second resend countdown, store the agreement URL or open the set-password page. The
 * countdown Disposable is state shared by the countdown and the phone text listener.
 */
package com.cymevio.cba.module_loginregis.regis;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.cymevio.cba.library_commoncore.base.BaseActivity;
import com.cymevio.cba.module_loginregis.R;
import com.cymevio.cba.module_loginregis.R2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

@Route(path = "/regis/regis")
public class RegisActivity extends BaseActivity implements RegisView {

    @BindView(R2.id.phone_number_et)
    EditText phoneNumberEt;
    @BindView(R2.id.vcode_btn)
    TextView vCodeBtn;
    @BindView(R2.id.agreement_cb)
    CheckBox checkBox;
    @BindView(R2.id.agreement_tv)
    TextView agreement;
    @BindView(R2.id.vcode_et)
    EditText vcodeEt;
    @BindView(R2.id.left_back_btn)
    ImageButton leftBack;
    @BindView(R2.id.right_txt)
    TextView titleTv;
    @BindView(R2.id.next_btn)
    Button nextBtn;

    /**
     * Null until getSpecificConfig returns non-empty data, and left null if that request fails.
     */
    private String agreenmentUrl;
    RegisPresenter presenter;
    /**
     * Non-null and not disposed only while a countdown runs. The phone text listener reads it to
     * keep the resend button off.
     */
    private Disposable countDownDisposable;
    /**
     * Passed on to the set-password page so it knows which flow it is in.
     */
    private String title;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_regis;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new RegisPresenter(this);

        // The agreement URL is requested before the views are set up, so it can arrive before the
        // user taps the link.
        presenter.getRegisterAgreenment();

        title = getIntent().getStringExtra("title");

        initView();
        initListeners();

    }

    private void initView() {
        leftBack.setImageResource(R.drawable.core_ic_action_arrow_back);
        leftBack.setOnClickListener(view -> finish());

        titleTv.setText(!TextUtils.isEmpty(title) ? title : "");

        // Reads agreenmentUrl at click time, so a tap before the config arrives passes a null url.
        agreement.setOnClickListener(view -> ARouter.getInstance().build("/core/basewebview")
                .withString("title", "协议")
                .withString("url", agreenmentUrl)
                .greenChannel().navigation());

        // The agreement is only shown on the registration flow
        if(TextUtils.isEmpty(title) || title.equals(getString(R.string.login_regis))){
            checkBox.setVisibility(View.VISIBLE);
            agreement.setVisibility(View.VISIBLE);
        }else{
            checkBox.setVisibility(View.GONE);
            agreement.setVisibility(View.GONE);
        }
    }

    private void initListeners() {
        // throttleFirst drops clicks within one second of an accepted one. The registered-number
        // check runs only when the title equals login_regis exactly, so an empty title skips it.
        RxView.clicks(vCodeBtn).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            presenter.getVCode(phoneNumberEt.getText().toString().trim(), !TextUtils.isEmpty(title) && title.equals(getString(R.string.login_regis)));
        });

        // skipInitialValue stops the current empty text from firing at subscribe time, so the
        // button keeps its layout state until the first edit.
        RxTextView.textChanges(phoneNumberEt).skipInitialValue().subscribe(charSequence -> {
            if (TextUtils.isEmpty(charSequence)) {
                vCodeBtn.setEnabled(false);
            } else {
                // A running countdown keeps the button off until it ends.
                vCodeBtn.setEnabled(countDownDisposable == null || countDownDisposable.isDisposed());
            }
        });

        // The checkbox is hidden on the non-registration flow, so that branch passes true and the
        // agreement check always passes.
        RxView.clicks(nextBtn).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if(!TextUtils.isEmpty(title) && !title.equals(getString(R.string.login_regis))){
                presenter.verifyCode(phoneNumberEt.getText().toString().trim(), vcodeEt.getText().toString().trim(), true);
            }else{
                presenter.verifyCode(phoneNumberEt.getText().toString().trim(), vcodeEt.getText().toString().trim(), checkBox.isChecked());
            }
        });

    }

    @Override
    public void showErrorInfo(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startCountDown() {
        // 60 second countdown before a new code can be requested
        if (countDownDisposable != null) countDownDisposable.dispose();
        // interval emits 0 at once and then once a second, and take stops it after 60 seconds.
        // Tick 0 gives past 1 and shows 59s, and tick 58 shows 1s. Tick 59 ends the countdown.
        countDownDisposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .take(60000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (aLong == 59) {
                        // Disposing here marks the countdown finished, so the phone listener can
                        // enable the button again.
                        countDownDisposable.dispose();
                        vCodeBtn.setEnabled(true);
                        vCodeBtn.setText(getString(R.string.login_get_vcode));
                    } else {
                        vCodeBtn.setEnabled(false);
                        long past = (aLong + 1);
                        vCodeBtn.setText(String.format(getString(R.string.login_resend_in), String.valueOf(60 - past) + "s"));
                    }
                });
    }

    @Override
    public void goSetPassPage(String phoneNumber, String vCode) {
        ARouter.getInstance().build("/regis/setpass")
                .withString("phoneNumber", phoneNumber)
                .withString("vCode", vCode)
                .withString("title", title)
                .greenChannel().navigation();

        // Closing this screen means back from the set-password page skips the code step.
        finish();
    }

    @Override
    public void onGetRegisAgreenment(String url) {
        agreenmentUrl = url;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the timer so its main-thread callbacks do not touch the views of a destroyed
        // activity.
        if(countDownDisposable != null && !countDownDisposable.isDisposed()){
            countDownDisposable.dispose();
        }

        presenter.destroy();
    }
}
