/*
 * The callbacks LoginPresenter uses to drive the login screen's messages, success and progress
 * indicator.
 */
package com.cymevio.cba.module_loginregis.login;

import com.cymevio.cba.library_commoncore.base.MvpView;

public interface LoginView extends MvpView {
    void showInfo(String errorInfo);

    void onLoginSuccess();

    void dismissProgress();
    void showProgress();
}
