/*
 * Presenter for the bind-phone screen that only passes its view to MvpPresenter.
 */
package com.cymevio.cba.module_usercenter.bindphone;

import android.support.annotation.NonNull;

import com.cymevio.cba.library_commoncore.base.MvpPresenter;

public class BindPhonePresenter extends MvpPresenter<BindPhoneView> {
    public BindPhonePresenter(@NonNull BindPhoneView view) {
        super(view);
    }
}
