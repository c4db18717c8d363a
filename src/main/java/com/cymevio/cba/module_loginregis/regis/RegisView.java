/*
 * Callbacks the registration presenter makes on its screen: errors, resend countdown, password
 * page and agreement URL.
 */
package com.cymevio.cba.module_loginregis.regis;

import com.cymevio.cba.library_commoncore.base.MvpView;

public interface RegisView extends MvpView {
    void showErrorInfo(String error);

    void startCountDown();

    void goSetPassPage(String phoneNumber, String vCode);

    void onGetRegisAgreenment(String agreenment);
}
