/*
 * Callbacks UserPresenter uses to update the user-center screen: red dot, profile, login result,
 * messages, progress, sponsor URL and invalid token.
 */
package com.cymevio.cba.module_usercenter;

import com.cymevio.cba.library_commoncore.base.MvpView;
import com.cymevio.cba.library_commoncore.entity.User;

public interface UserView extends MvpView {
    void setMessageRedDotVisibility(boolean isVis);

    void renderUserView(User user);

    void onLoginSuccess();

    void showInfo(String msg);

    void showProgress();

    void dismissProgress();

    void onGetSponsorUrl( String url);

    void onTokenInvalid();
}
