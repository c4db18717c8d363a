/*
 * Callbacks the password presenter uses to show a message or close the screen.
 */
package com.cymevio.cba.module_loginregis.setpassword;

import com.cymevio.cba.library_commoncore.base.MvpView;

public interface SetPasswordView extends MvpView {
    void showErrorInfo(String message);

    void backToLogin();
}
