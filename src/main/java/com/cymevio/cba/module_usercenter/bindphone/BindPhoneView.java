/*
 * View contract for the bind-phone screen that adds nothing to MvpView.
 */
package com.cymevio.cba.module_usercenter.bindphone;

import com.cymevio.cba.library_commoncore.base.MvpView;

public interface BindPhoneView extends MvpView {
}
