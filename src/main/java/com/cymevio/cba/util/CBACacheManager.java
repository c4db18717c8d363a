/*
 * Keeps the home-page news data and a set of read-news ids as JSON strings in an ACache, through a
 * lazily created singleton. init(Context) must be called before any instance method, because each
 * one checks the shared static acache and throws NullPointerException if it is unset. Saves
 * convert the data to JSON with Gson on an RxJava io thread and ignore errors, so a read right
 * after a save may not see the new value yet. Reads hand back the stored JSON string for the
 * caller to parse.
 */
package com.cymevio.cba.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cymevio.cba.library_commoncore.util.ACache;
import com.cymevio.cba.model.news.HomeCombinedData;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Set;

/**
 * 首页新闻列表缓存管理
 */
public class CBACacheManager {
    private static CBACacheManager instance;
    /**
     * Static, so it is shared by every caller; only init sets it, and calling init again replaces
     * it.
     */
    private static ACache acache;

    private String KEY_HOME_NEWS_CACHE = "home_news_cache";//首页新闻列表缓存KEY
    private String KEY_HOME_NEWS_READED = "home_read_news";//新闻已读列表的keyid

    private CBACacheManager() {
    }

    public static synchronized CBACacheManager getInstance() {
        if (instance == null) {
            instance = new CBACacheManager();
        }
        return instance;
    }

    public static void init(Context context) {
        acache = ACache.get(context);
    }

    private void checkAcacheNonNull() {
        if (acache == null) {
            throw new NullPointerException("未初始化Acache,请先调用init()方法初始化");
        }
    }

    /**
     * 判断本地新闻Data是否存在
     */
    public boolean isNativeNewCacheValid() {
        checkAcacheNonNull();
        String newsData = acache.getAsString(KEY_HOME_NEWS_CACHE);
        // Only checks that a non-empty string is stored; the JSON is not parsed, so broken content
        // still counts as present.
        return !TextUtils.isEmpty(newsData);
    }

    /**
     * 缓存新闻Data
     */
    public void saveNewsData2Cache(HomeCombinedData data) {
        // A null argument returns before the init check, so it never throws, even when init has
        // not run.
        if (data == null) return;
        checkAcacheNonNull();
        Observable.just(data).subscribeOn(Schedulers.io())
                .subscribe(dataSingle -> {
                            final Gson gson = new Gson();
                            String dataJson = gson.toJson(dataSingle);
                            //设置缓存 一天过期时间
                            acache.put(KEY_HOME_NEWS_CACHE, dataJson, 24 * 60 * 60);
                        }
                        , throwable -> {
                        });
    }

    /**
     * @return 获取新闻缓存
     */
    public String getSavedNewsDataCache() {
        checkAcacheNonNull();
        return acache.getAsString(KEY_HOME_NEWS_CACHE);
    }

    /**
     * 缓存新闻已读id列表
     */
    public void saveReadNewsIds(Set<String> ids) {
        if (ids == null) return;
        checkAcacheNonNull();
        // Unlike the news cache, no expiry is passed for the read ids.
        Observable.just(ids).subscribeOn(Schedulers.io())
                .subscribe(set -> acache.put(KEY_HOME_NEWS_READED, new Gson().toJson(set))
                        , throwable -> {
                        });
    }


    /***
     * 获取本地已读新闻id列表
     */
    public String getReadedNewsIds() {
        checkAcacheNonNull();
        return acache.getAsString(KEY_HOME_NEWS_READED);
    }

}
