/*
 * Serves the news detail screen: it keeps the set of read news IDs in CBACacheManager as JSON, and
 * over RestClient it fetches a news item or updates its read count, reporting to the
 * NewsDetailView given to the constructor. Both network calls run on an io thread and deliver on
 * the main thread, so view callbacks run on the UI thread. A response counts as success when its
 * success flag is true or its errCode is 0. Otherwise, or on any stream error, the matching error
 * callback fires.
 */
package com.cymevio.cba.feature.news;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cymevio.cba.library_commoncore.base.MvpPresenter;
import com.cymevio.cba.model.news.News;
import com.cymevio.cba.network.RestClient;
import com.cymevio.cba.util.CBACacheManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nonnull;

public class NewsDetailPresenter extends MvpPresenter<NewsDetailView> {
    public NewsDetailPresenter(@NonNull NewsDetailView view) {
        super(view);
    }

    /**
     * 获取本地存储的已阅读资讯ID集合
     */
    public Set<String> getReaedNewsIds() {
        // Stays null when nothing is cached, so callers get null rather than an empty set and must
        // check for it.
        Set<String> ret = null;
        String readedNewsIds = CBACacheManager.getInstance().getReadedNewsIds();
        if (!TextUtils.isEmpty(readedNewsIds) ) {
            // The anonymous TypeToken subclass keeps the HashSet<String> generic type at runtime,
            // which a class literal cannot carry, so Gson builds a HashSet of strings from the
            // cached JSON.
            Type idSetType = new TypeToken<HashSet<String>>(){
            }.getType();
            Gson gson = new Gson();
            ret = gson.fromJson(readedNewsIds,idSetType);
        }
        return ret;
    }


    /**
     * 资讯阅读之后加入本地保存
     */
    public void writeReadedNewsIds(Set<String> ids) {
        CBACacheManager.getInstance().saveReadNewsIds(ids);
    }


    /** 更新资讯的阅读次数 */
    public void updateReadTimes(String newsId, String newsRequestUrl) {
        // A null or empty id sends no request and fires no callback.
        if (!TextUtils.isEmpty(newsId)) {
            RestClient.getInstance().getNewsService().updateNewsReadTimes(newsId).compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(newsResponse -> {
                        // Either condition is enough, so a response with success false but errCode
                        // 0 still reaches onRecieveReadTimes.
                        if (newsResponse.success || newsResponse.errCode == 0) {
                            getView().onRecieveReadTimes(newsId,newsResponse.data);
                        } else {
                            getView().onRefreshReadTimeError();
                        }

                    }, throwable -> getView().onRefreshReadTimeError());
        }
    }


    /** 获取新闻详情 */
    public void getNewsById(@Nonnull String newsId) {
        RestClient.getInstance().getNewsService().getNewsById(newsId).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsResponse -> {
                    if (newsResponse.success || newsResponse.errCode == 0) {
                        getView().onGetNewsById(newsResponse.data);
                    } else {
                        getView().onGetNewsError();
                    }
                }, throwable -> getView().onGetNewsError());
    }
}
