/*
 * Loads user-center data for a UserView: unread message count, the profile for a token, the
 * sponsor page URL and WeChat single sign-on. Requests go through UserRestClient's user service,
 * run on the io scheduler and report on the main thread. The count, login and sponsor requests are
 * also bound to the presenter's lifecycle. A fetched profile is cached in UserManager; errCode
 * 1001 logs the user out and tells the view. For WeChat, SsoLoginManager returns raw JSON, which
 * is parsed into WxResp and posted to the server; success stores the result in UserManager and
 * calls onLoginSuccess.
 */
package com.cymevio.cba.module_usercenter;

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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.annotation.Nonnull;

public class UserPresenter extends MvpPresenter<UserView> {
    public UserPresenter(@NonNull UserView view) {
        super(view);
    }

    public void getUnReadMessageCount(@Nonnull String userId) {
        UserRestClient.getInstance().getUserService()
                .getUnReadMessageCount(userId)
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(integerResponseTag -> {

                    // The red dot shows only for a positive count, for example data 3. A count of
                    // 0 or less, a null response or any error hides it.
                    if (integerResponseTag != null && integerResponseTag.data > 0) {
                        this.getView().setMessageRedDotVisibility(true);
                    } else {
                        this.getView().setMessageRedDotVisibility(false);
                    }

                }, throwable -> this.getView().setMessageRedDotVisibility(false));
    }

    public void getUserByToken(String token) {
        UserRestClient.getInstance().getUserService()
                .getuserInfoByToken(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userResponse -> {
                    // Success needs both errCode 0 and non-null data. The view is rendered first
                    // and the user is then cached. errCode 1001 logs out before onTokenInvalid, so
                    // the view's refresh sees a logged-out state. Other codes and thrown errors
                    // are ignored, and the view keeps what it shows.
                    if (userResponse.errCode == 0 && userResponse.data != null) {
                        this.getView().renderUserView(userResponse.data);
                        UserManager.getInstance().updateUser(userResponse.data);
                    } else if (userResponse.errCode == 1001) {
                        UserManager.getInstance().logout();
                        this.getView().onTokenInvalid();
                    }
                }, throwable -> {
                });
    }

    public void thirdPartyLogin(String ssoLoginType, Activity activity) {
        // This message is shown before the type is checked, so it appears for any type, even one
        // the code then ignores.
        this.getView().showInfo(BaseApplication.getBaseApplicationContext().getString(R.string.user_request_wechat));
        if ("WEIXIN".equals(ssoLoginType)) {
            SsoLoginManager.login(activity, "WEIXIN", new SsoLoginManager.LoginListener() {
                @Override
                public void onSuccess(String accessToken, String uId, long expiresIn, @Nullable String wholeData) {
                    super.onSuccess(accessToken, uId, expiresIn, wholeData);
                    // Empty raw data from the SSO callback is reported as a network error.
                    if (TextUtils.isEmpty(wholeData)) {
                        UserPresenter.this.getView().showInfo(BaseApplication.getBaseApplicationContext().getString(R.string.error_message_network));
                    } else {
                        // Gson can yield null here, for example for the JSON text null; ssoLogin
                        // reports that case as a network error.
                        WxResp wxResp = new Gson().fromJson(wholeData, WxResp.class);
                        ssoLogin(wxResp);
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    super.onError(errorMsg);
                    UserPresenter.this.getView().showInfo(errorMsg);
                }

                @Override
                public void onCancel() {
                    // A cancelled login shows nothing to the user.
                    super.onCancel();
                }
            });
        }
    }

    private void ssoLogin(WxResp wxResp) {
        if (wxResp == null) {
            this.getView().showInfo(BaseApplication.getBaseApplicationContext().getString(R.string.error_message_network));
        } else {
            this.getView().showProgress();
            // Sends the openid, unionid, access token and refresh token from the WeChat response
            // to the server.
            UserRestClient.getInstance().getUserService().ssoLogin("1", wxResp.openid, wxResp.unionid, wxResp.access_token, wxResp.refresh_token)
                    .subscribeOn(Schedulers.io())
                    .compose(this.bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // Progress is dismissed first in both the reply and the error path, so it
                        // never stays on screen.
                        this.getView().dismissProgress();
                        // This reply is judged by its success flag, not by errCode as the profile
                        // request is.
                        if (response.success) {
                            UserManager.getInstance().setLogin(response.data);
                            this.getView().onLoginSuccess();
                        } else {
                            this.getView().showInfo(response.message);
                        }
                    }, throwable -> {
                        this.getView().dismissProgress();
                        this.getView().showInfo(BaseApplication.getBaseApplicationContext().getString(R.string.error_message_network));
                    });
        }
    }

    public void getSponsorUrl() {
        UserRestClient.getInstance().getUserService().getSpecificConfig("SponsorH5")
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(configEntityResponse -> {
                    // A null response or empty data leaves the fragment's sponsor URL unchanged,
                    // and errors are ignored.
                    if (configEntityResponse != null && !TextUtils.isEmpty(configEntityResponse.data)) {
                        this.getView().onGetSponsorUrl( configEntityResponse.data);
                    }
                }, throwable -> {
                });
    }
}
