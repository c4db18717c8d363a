/*
 * Callbacks through which a LatestNewsPresenter passes combined data, a further news page, empty
 * and network-error states, and progress and refresh-indicator changes to the screen.
 */
package com.cymevio.cba.feature.news;

import com.cymevio.cba.library_commoncore.base.MvpView;
import com.cymevio.cba.model.news.HomeCombinedData;
import com.cymevio.cba.model.news.NewsList;

public interface LatestNewsView extends MvpView {
    void renderViewWithData(HomeCombinedData homeCombinedData);

    void loadMoreNews(NewsList newsList);

    void onEmptyData();

    void onNetWorkError();

    void onShowProgressBar();

    void onDismissProgressBar();

    void resetRefreshViewState();
}
