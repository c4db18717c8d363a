/*
 * Presenter that fetches paged system messages and marks them read through UserRestClient. Each
 * request is bound to the presenter's lifecycle, runs on an I/O thread and is delivered on the
 * main thread. getSystemMessage sorts every response into empty, first page, later page or server
 * message before calling the view.
 */
package com.cymevio.cba.module_usercenter.systemmessage;

import android.support.annotation.NonNull;

import com.cymevio.cba.library_commoncore.base.MvpPresenter;
import com.cymevio.cba.module_usercenter.UserRestClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.annotation.Nonnull;

public class SystemMessagePresenter extends MvpPresenter<SystemMessageView> {
    public SystemMessagePresenter(@NonNull SystemMessageView view) {
        super(view);
    }

    public void getSystemMessage(@Nonnull String userId, int pageNum) {
        // Only the first page shows the progress indicator; later pages load without it.
        if (pageNum == 1) {
            getView().showProgressbar();
        }
        UserRestClient.getInstance()
                .getUserService()
                .getSystemMessageList(userId, pageNum)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Dismissed on every outcome, including later pages where the indicator was
                    // never shown.
                    getView().dismissProgressbar();
                    // errCode 0 means success; any other code shows the server's message, and on
                    // page 1 the error state. An empty first page goes to onEmptyData; an empty later
                    // page is appended, so its paging fields end the paging.
                    if(response != null && response.errCode == 0) {
                        if(response.data == null || pageNum == 1 && (response.data.list == null || response.data.list.size() == 0)) {
                            getView().onEmptyData();
                        } else {
                            // The page number picks the view callback: 1 replaces the list, 2 or
                            // more appends to it.
                            if(pageNum > 1) {
                                getView().renderLoadMoreData(response.data);
                            } else {
                                getView().renderViewWithData(response.data);
                            }
                        }
                    } else {
                        getView().toastInfo(response.message);
                        if (pageNum == 1) {
                            getView().onNetWorkError();
                        }
                    }
                }, throwable -> {
                    // Every stream error, whatever its cause, is reported as a network error.
                    getView().dismissProgressbar();
                    getView().onNetWorkError();
                });
    }

    public void setMessageRead(String id) {
        // The result and any error are discarded, so only the server-side effect matters.
        UserRestClient.getInstance()
                .getUserService()
                .setMessageRead(id)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                }, throwable -> {

                });
    }
}
