/*
 * Declares the news, home-roll, config and splash-image endpoints. Path variables are filled from
 * the method arguments and URL-encoded by Retrofit, and RestClient serves this interface from the
 * news-host Retrofit.
 */
package com.cymevio.cba.network.apiservice;

import com.cymevio.cba.library_commoncore.base.Response;
import com.cymevio.cba.model.app.SplashImage;
import com.cymevio.cba.model.news.News;
import com.cymevio.cba.model.news.NewsList;
import com.cymevio.cba.model.news.Roll;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface NewsService {
    @GET("/cba-news/newsserver/v1/news/news-type/param-value/{params}")
    Observable<Response<NewsList>> getNewsByType(@Path("params") String param);

    @GET("/cba-news/newsserver/news/{news_id}")
    Observable<Response<News>> getNewsById(@Path("news_id") String newsId);

    @GET("/cba-news/newsserver/v1/news/param-value/{param_value}")
    Observable<Response<News>> getNewsBtId(@Path("param_value") String paramValue);

    /**
     * This POST sends no request body; the news id in the path is its only input.
     */
    @POST("/cba-news/newsserver/news/times/{news_id}")
    Observable<Response<Integer>> updateNewsReadTimes(@Path("news_id") String newsId);

    @GET("/cba-news/newsserver/v1/roll/param-value/{params}")
    Observable<Response<List<Roll>>> getHomeRolls(@Path("params") String params);

    /**
     * Unlike the other paths, this one is not under /cba-news, and because of the leading slash it
     * resolves from the host root.
     */
    @GET("/newsserver/config/{config-key}")
    Observable<Response<String>> getSpecificConfig(@Path("config-key") String key);

    /**
     * The parameter values are fixed in the literal path, so this call takes no arguments.
     */
    @GET("/cba-news/newsserver/v1/start-picture/param-value/appId=99_clientType=1")
    Observable<Response<SplashImage>> getSplashImage();
}
