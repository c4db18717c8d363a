/*
 * Loads pages of news for a request string built by the fragment. The request runs on the IO
 * scheduler and results are handled on the main thread. getTypedNews serves the first load,
 * refresh and retry: it ends the refresh, chooses the empty view or the content, and reports
 * onNetWorkError on failure. loadMoreNews passes the next page straight to the view and ignores
 * failures, leaving the list as it was.
 */
package com.cymevio.cba.feature.news;

import android.support.annotation.NonNull;

import com.cymevio.cba.library_commoncore.base.MvpPresenter;
import com.cymevio.cba.network.RestClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TypedNewsPresenter extends MvpPresenter<TypedNewsView> {
    public TypedNewsPresenter(@NonNull TypedNewsView view) {
        super(view);
    }

    void getTypedNews(String requestUrl) {

        RestClient.getInstance().getNewsService().getNewsByType(requestUrl)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsListResponse -> {
                            getView().resetRefreshViewState();
                            // A missing body, a missing item list, or a list of zero items is
                            // reported as empty data, not as content.
                            if (newsListResponse.data == null || newsListResponse.data.data == null || newsListResponse.data.data.size() <= 0) {
                                getView().onEmptyData();
                            } else {
                                getView().renderViewWithData(newsListResponse.data);
                            }
                            getView().onDismissProgressBar();
                        },
                        throwable -> {
                            getView().onDismissProgressBar();
                            getView().onNetWorkError();
                        });

    }

    void loadMoreNews(String requestUrl) {

        RestClient.getInstance().getNewsService().getNewsByType(requestUrl)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsListResponse -> {
                            // The refresh indicator is also ended after a page load, in case a
                            // pull started while the page was loading.
                            getView().resetRefreshViewState();
                            getView().loadMoreNews(newsListResponse.data);
                        },
                        throwable -> {
                        });

    }
}
