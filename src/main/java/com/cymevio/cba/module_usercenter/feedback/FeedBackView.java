/*
 * Callbacks FeedBackPresenter uses to report a feedback request's error text or its success.
 */
package com.cymevio.cba.module_usercenter.feedback;

import com.cymevio.cba.library_commoncore.base.MvpView;

public interface FeedBackView extends MvpView{
    void toastInfo(String info);
    void sendSuccess();
}
