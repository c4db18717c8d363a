package com.cymevio.cba.feature.news;

import com.cymevio.cba.library_commoncore.base.MvpView;
import com.cymevio.cba.model.news.News;

/**
 * Main-thread callbacks from NewsDetailPresenter: a success and error pair for loading a news
 * item, and another for its read count.
 */
public interface NewsDetailView extends MvpView {

    void onGetNewsById(News news);

    void onGetNewsError();

    void onRecieveReadTimes(String newsId,int newsReadTimes);

    void onRefreshReadTimeError();
}
