package com.cymevio.cba.module_usercenter.nickname;

import com.cymevio.cba.library_commoncore.base.MvpView;

/**
 * Lets the nickname presenter show messages and close the dialog after a successful change.
 */
public interface ModifyNickNameView extends MvpView {
    void toastInfo(String msg);

    void callDismiss();
}
