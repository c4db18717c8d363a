/*
 * A login screen at route /login/login. Butter Knife binds its fields and clicks, and a
 * LoginPresenter created in onCreate does the input checks and network calls, then reports back
 * through the LoginView methods. A login click shows a progress bar and passes the trimmed phone
 * number and password to the presenter. The presenter dismisses the bar on every outcome, and a
 * successful login closes the screen. The register and forgot-password links open the same
 * /regis/regis route, told apart only by the title extra.
 */
package com.cymevio.cba.module_loginregis.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.cba.library_commoncore.base.BaseActivity;
import com.cymevio.cba.library_commoncore.util.StatusBarUtil;
import com.cymevio.cba.module_loginregis.R;
import com.cymevio.cba.module_loginregis.R2;

@Route(path = "/login/login")
public class LoginActivity extends BaseActivity implements LoginView {
    @BindView(R2.id.back)
    ImageView leftBack;
    @BindView(R2.id.phoneNumberEt)
    EditText phoneNumber;
    @BindView(R2.id.passwordEt)
    EditText password;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return super.isSupportSwipeBack();
    }

    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
    }

    /**
     * Set in onCreate. Every click handler and the onDestroy call rely on it being non-null.
     */
    LoginPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);
        presenter = new LoginPresenter(this);
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();

    }

    @OnClick(R2.id.regisTv)
    void goRegis() {
        Postcard postcard = ARouter.getInstance().build("/regis/regis")
                .withString("title", getString(R.string.login_regis));
        // greenChannel makes ARouter skip its interceptors for this navigation.
        postcard.greenChannel().navigation();
    }

    @OnClick(R2.id.forgetPassTv)
    void goForgetPass() {
        Postcard postcard = ARouter.getInstance().build("/regis/regis")
                .withString("title", getString(R.string.login_forgetpass));
        postcard.greenChannel().navigation();
    }

    @OnClick(R2.id.back)
    void goBack() {
        finish();
    }

    @OnClick(R2.id.loginBtn)
    void login() {
        // The presenter must dismiss this bar. It does so on invalid input as well as on reply or
        // error.
        showProgressBar(getString(R.string.login_logining), false);
        presenter.login(phoneNumber.getText().toString().trim(), password.getText().toString().trim());
    }

    @Override
    public void showInfo(String errorInfo) {
        // Null or empty messages are dropped. A network error with no message still arrives as the
        // text "null" and is shown.
        if (!TextUtils.isEmpty(errorInfo)) {
            toast(errorInfo);
        }
    }

    @Override
    public void onLoginSuccess() {
        finish();
    }

    @Override
    public void dismissProgress() {
        dismissProgressBar();
    }

    @Override
    public void showProgress() {
        showProgressBar("", false);
    }

    @OnClick(R2.id.otherLoginWx)
    void wxLogin(){
        // The type string must equal "WEIXIN" exactly. Any other value shows the request notice
        // and starts no SDK login.
        presenter.thirdPartyLogin("WEIXIN", this);
    }

}
