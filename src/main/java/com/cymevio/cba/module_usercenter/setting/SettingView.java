/*
 * Callbacks that tell the settings screen a cache clear has finished or failed.
 */
package com.cymevio.cba.module_usercenter.setting;

import com.cymevio.cba.library_commoncore.base.MvpView;

public interface SettingView extends MvpView {
    void onCleanSuccess();
    void onCleanFailed();
}
