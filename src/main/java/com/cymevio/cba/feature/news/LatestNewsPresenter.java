/*
 * Drives the latest-news screen by choosing cached or network data and reporting each outcome to a
 * LatestNewsView through getView(). loadData is the entry point: a non-refresh call with no
 * network and a valid cache parses the saved JSON, and the other cases reach getOnlineInfo or the
 * network-error state. getOnlineInfo merges three server responses into one HomeCombinedData and
 * writes each successful result back through CBACacheManager, so the offline path serves the last
 * fetched page. loadMoreNews fetches only the news list for paging. Every chain is bound to the
 * lifecycle and delivers on the main thread.
 */
package com.cymevio.cba.feature.news;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cymevio.cba.library_commoncore.base.MvpPresenter;
import com.cymevio.cba.library_commoncore.util.NetworkUtil;
import com.cymevio.cba.model.news.HomeCombinedData;
import com.cymevio.cba.network.RestClient;
import com.cymevio.cba.util.CBACacheManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

public class LatestNewsPresenter extends MvpPresenter<LatestNewsView> {

    public LatestNewsPresenter(@NonNull LatestNewsView view) {
        super(view);
    }

   //读取本地保存的已读新闻ID
    Set<String> getReaedNewsIds() {
        // Starts empty so callers get a non-null set when nothing is stored; a stored JSON array
        // such as ["a","b"] is replaced by a two-element HashSet.
        Set<String> ret = new HashSet<>();
        String readedNewsIds = CBACacheManager.getInstance().getReadedNewsIds();
        if (!TextUtils.isEmpty(readedNewsIds)) {
            Type idSetType = new TypeToken<HashSet<String>>() {
            }.getType();
            ret = new Gson().fromJson(readedNewsIds, idSetType);
        }
        return ret;
    }

    void loadData(Context context,boolean isRefresh,String newsRequestParams,String rollRequestParams) {
        //如果不是下拉刷新,无网络且本地缓存有效时从本地加载,否则从网络加载;下拉刷新直接从网络加载
        if (!isRefresh) {
            // Offline with an invalid cache goes to the else branch, which ends in the
            // network-error state without sending a request.
            if (!NetworkUtil.isConnected(context) && CBACacheManager.getInstance().isNativeNewCacheValid()){
                String savedData = CBACacheManager.getInstance().getSavedNewsDataCache();
                // Parsing runs on an io thread; if the cached JSON cannot be parsed, the error
                // handler falls back to getOnlineInfo instead of showing an error.
                Observable.just(savedData)
                        .subscribeOn(Schedulers.io())
                        .compose(bindToLifecycle())
                        .flatMap(s -> Observable.just(new Gson().fromJson(s, HomeCombinedData.class)))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(homeCombinedData -> {
                             getView().onDismissProgressBar();
                             getView().renderViewWithData(homeCombinedData);
                        }, throwable ->{
                            getOnlineInfo(newsRequestParams, rollRequestParams);
                        });
            }else {
                // The filter stops the chain when offline, after dismissing the progress bar,
                // showing the network error and resetting the refresh view; only a connected value
                // reaches subscribe and starts getOnlineInfo.
                Observable.just(NetworkUtil.isConnected(context))
                        .filter(isConnected -> {
                            if (!isConnected) {
                                getView().onDismissProgressBar();
                                getView().onNetWorkError();
                                getView().resetRefreshViewState();
                                Log.i("NetworkUtil","error");
                            }
                            return isConnected;
                        }).compose(bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(isConnected -> {
                            getOnlineInfo(newsRequestParams, rollRequestParams);
                        },throwable -> {

                        });
            }
        } else {
            getOnlineInfo(newsRequestParams, rollRequestParams);
        }
    }

    void getOnlineInfo(String newsRequestParams, String rollRequestParams) {
        // zip emits once, only after all three requests succeed; any single failure goes to the
        // error handler, so no partial data is shown. The combiner passes roll data first, then
        // news, then matches.
        Observable.zip(RestClient.getInstance().getNewsService().getNewsByType(newsRequestParams),
                RestClient.getInstance().getNewsService().getHomeRolls(rollRequestParams),
                RestClient.getInstance().getMatchService().getCurrentMatches(),
                (newsListResponse, listResponse, matchResponse) ->
                        new HomeCombinedData(listResponse.data, newsListResponse.data, matchResponse.data))
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(homeCombinedData -> {

                    getView().onDismissProgressBar();
                    // A missing or empty news list counts as empty even when rolls or matches
                    // arrived.
                    if (homeCombinedData.newsList == null || homeCombinedData.newsList.data == null
                            || homeCombinedData.newsList.data.size() == 0) {
                        getView().onEmptyData();
                    } else {
                        getView().renderViewWithData(homeCombinedData);
                    }
                    getView().resetRefreshViewState();
                    //将最新的数据重新保存到本地
                    if (homeCombinedData != null){
                        CBACacheManager.getInstance().saveNewsData2Cache(homeCombinedData);
                    }
                }, throwable -> {
                    getView().resetRefreshViewState();
                    getView().onDismissProgressBar();
                    getView().onNetWorkError();
                });
    }

    //加载更多的新闻
    void loadMoreNews(String newsRequestParams) {
        // Paging fetches only the news list for the page chosen by newsRequestParams; a failed
        // request does not reach the view.
        RestClient.getInstance().getNewsService().getNewsByType(newsRequestParams).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsListResponse -> {
                    getView().loadMoreNews(newsListResponse.data);
                }, throwable -> {

                });
    }
}
