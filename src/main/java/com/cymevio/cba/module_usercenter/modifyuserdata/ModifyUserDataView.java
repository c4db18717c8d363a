/*
 * Lets the avatar presenter show or hide a progress message and show toast text.
 */
package com.cymevio.cba.module_usercenter.modifyuserdata;

import com.cymevio.cba.library_commoncore.base.MvpView;

public interface ModifyUserDataView extends MvpView {
    void showProgressbar(String showMsg);
    void dismissProgressbar();
    void toastInfo(String msg);
}
