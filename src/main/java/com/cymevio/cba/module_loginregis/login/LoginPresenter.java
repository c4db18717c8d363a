/*
 * Runs both login flows for a LoginView. Password login checks the input, sends the phone number
 * and the MD5Util digest of the password to the user service on an io thread, and handles the
 * reply on the main thread. WeChat login runs the SSO SDK, parses the SDK's whole response into a
 * WxResp and passes it to ssoLogin, which posts its openid, unionid and tokens to the server. On
 * success, both flows store the returned data in UserManager and tell the view, and both requests
 * are bound to the presenter's lifecycle.
 */
package com.cymevio.cba.module_loginregis.login;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.liulishuo.share.SsoLoginManager;
import com.cymevio.cba.library_commoncore.base.BaseApplication;
import com.cymevio.cba.library_commoncore.base.MvpPresenter;
import com.cymevio.cba.library_commoncore.entity.auth.WxResp;
import com.cymevio.cba.library_commoncore.manager.UserManager;
import com.cymevio.cba.library_commoncore.util.MD5Util;
import com.cymevio.cba.module_loginregis.R;
import com.cymevio.cba.module_loginregis.networkservice.LoginRestClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends MvpPresenter<LoginView> {

    public LoginPresenter(@NonNull LoginView view) {
        super(view);
    }

    /**
     * Only the length is checked. For example, "1234567" is rejected with 7 characters, and any 8
     * characters, digits or not, pass.
     */
    private boolean isInputValid(String phoneNumber, String password) {
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 8) {
            getView().showInfo(BaseApplication.getBaseApplicationContext().getString(R.string.login_error_invalid_phonenumber));
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            getView().showInfo(BaseApplication.getBaseApplicationContext().getString(R.string.login_error_invalid_password));
            return false;
        }
        return true;
    }

    public void login(String phoneNumber, String password) {
        if (isInputValid(phoneNumber, password)) {
            LoginRestClient.getInstance()
                    .getUserService()
                    .login(phoneNumber, MD5Util.getMD5String(password))
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // A reply counts as success only when errCode is 0 and success is true. A
                        // reply with success true and errCode 1 shows its message instead.
                        if (response.errCode == 0 && response.success) {
                            UserManager.getInstance().setLogin(response.data);
                            getView().onLoginSuccess();
                        } else {
                            getView().showInfo(response.message);
                        }
                        // Runs after either branch, so the progress bar shown by the activity is
                        // always closed once a reply arrives.
                        getView().dismissProgress();
                    }, throwable -> {
                        // Concatenating with "" turns a null message into the text "null" rather
                        // than passing null to the view.
                        getView().showInfo("" + throwable.getMessage());
                        getView().dismissProgress();
                    });
        } else {
            // Invalid input never reaches the network, but the activity has already shown
            // progress, so the bar is closed here too.
            getView().dismissProgress();
        }
    }

    public void thirdPartyLogin(String ssoLoginType, Activity activity) {
        // Shown before the type check, so the notice appears even for an unsupported type.
        getView().showInfo(BaseApplication.getBaseApplicationContext().getString(R.string.login_request_wechat));
        if ("WEIXIN".equals(ssoLoginType)) {
            SsoLoginManager.login(activity, ssoLoginType, new SsoLoginManager.LoginListener() {

                @Override
                public void onSuccess(String accessToken, String uId, long expiresIn, @Nullable String wholeData) {
                    super.onSuccess(accessToken, uId, expiresIn, wholeData);
                    // An empty SDK payload is reported as a network error and sends no server
                    // request.
                    if(TextUtils.isEmpty(wholeData)){
                        getView().showInfo(BaseApplication.getBaseApplicationContext().getString(R.string.error_message_network));

                    }else {
                        // Gson returns null for a payload that is the JSON literal null, and
                        // ssoLogin handles that case.
                        WxResp resp = new Gson().fromJson(wholeData, WxResp.class);
                        ssoLogin(resp);
                    }

                }

                @Override
                public void onError(String errorMsg) {
                    super.onError(errorMsg);
                    getView().showInfo(errorMsg);

                }

                @Override
                public void onCancel() {
                    // Cancelling shows nothing further. The earlier request notice is the last
                    // message the user sees.
                    super.onCancel();
                }
            });
        }

    }

    private void ssoLogin(WxResp wxResp) {
        if (wxResp == null) {
            getView().showInfo(BaseApplication.getBaseApplicationContext().getString(R.string.error_message_network));
        } else {
            // Progress is shown here because the WeChat click path shows none before the SDK call.
            getView().showProgress();
            LoginRestClient.getInstance()
                    .getUserService()
                    .ssoLogin("1", wxResp.openid, wxResp.unionid, wxResp.access_token, wxResp.refresh_token)
                    .subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // Progress is dismissed before branching. Unlike password login, success
                        // here checks only response.success and ignores errCode.
                        getView().dismissProgress();
                        if (response.success) {
                            UserManager.getInstance().setLogin(response.data);
                            getView().onLoginSuccess();
                        } else {
                            getView().showInfo(response.message);

                        }

                    }, throwable -> {
                        getView().dismissProgress();
                        // The throwable's own message is replaced by the generic network error
                        // text.
                        getView().showInfo(BaseApplication.getBaseApplicationContext().getString(R.string.error_message_network));
                    });

        }
    }
}
