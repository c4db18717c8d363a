/*
 * Callbacks TypedNewsPresenter uses to end pull-to-refresh, show a first page, append a later
 * page, control progress, and show the empty or network-error state.
 */
package com.cymevio.cba.feature.news;

import com.cymevio.cba.library_commoncore.base.MvpView;
import com.cymevio.cba.model.news.NewsList;

public interface TypedNewsView extends MvpView {

    void resetRefreshViewState();

    void renderViewWithData(NewsList newsList);

    void loadMoreNews(NewsList newsList);

    void onShowProgressBar();

    void onDismissProgressBar();

    void onNetWorkError();

    void onEmptyData();
}
