/*
 * Callbacks through which SystemMessagePresenter drives the message list: progress, first-page and
 * later-page data, empty and error states, and server messages.
 */
package com.cymevio.cba.module_usercenter.systemmessage;

import com.cymevio.cba.library_commoncore.base.MvpView;
import com.cymevio.cba.library_commoncore.entity.Message;

public interface SystemMessageView extends MvpView {
    void toastInfo(String info);
    void renderViewWithData(Message response);
    void renderLoadMoreData(Message response);
    void dismissProgressbar();
    void showProgressbar();
    void onNetWorkError();
    void onEmptyData();
}
