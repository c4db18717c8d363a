/*
 * Builds the app's HTTP stack and hands out the API services that use it. One OkHttpClient with a
 * disk cache, timeouts and three interceptors is shared by two Retrofit instances pointed at
 * different hosts. init must run before any service getter, because the Retrofit fields stay null
 * until then. getNewsService uses the news host, while the match, data and message services all
 * use the match host. The example service is a mock built on top of the news Retrofit.
 */
package com.cymevio.cba.network;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cymevio.cba.library_commoncore.network.calladapter.ObserveOnMainCallAdapterFactory;
import com.cymevio.cba.library_commoncore.network.interceptor.HeadersInterceptor;
import com.cymevio.cba.library_commoncore.network.interceptor.OfflineResponseCacheInterceptor;
import com.cymevio.cba.library_commoncore.network.interceptor.RetryInterceptor;
import com.cymevio.cba.network.apiservice.DataService;
import com.cymevio.cba.network.apiservice.ExampleService;
import com.cymevio.cba.network.apiservice.MatchService;
import com.cymevio.cba.network.apiservice.MessageService;
import com.cymevio.cba.network.apiservice.MockExampleService;
import com.cymevio.cba.network.apiservice.NewsService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

public final class RestClient {

    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes of disk cache, shared by both Retrofits.
     */
    private static final long HTTP_DISK_CACHE_SIZE = 20 * 1024 * 1024;
    private static final String HTTP_DISK_CACHE_DIR = "HttpCache";
    private static final int TIMEOUT_IN_SECOND = 15;

    /**
     * Created lazily by getInstance and kept for the rest of the process.
     */
    private static RestClient instance = null;
    @NonNull
    private Retrofit newsRetrofit;
    @NonNull
    private Retrofit matchRetrofit;

    private RestClient() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards; it does not
     * call init.
     */
    public static RestClient getInstance() {
        if (instance == null)
            instance = new RestClient();
        return instance;
    }

    /**
     * Each call to init replaces both Retrofit instances, which share one OkHttpClient and so one
     * disk cache over the cache directory.
     */
    public void init(Context context) {
        OkHttpClient client = okHttpClient(context);
        // Retrofit consults call adapter factories in the order they are added, so the main-thread
        // factory gets the first chance at each return type, and the RxJava2 factory, which
        // subscribes on the io scheduler, handles whatever the first one declines.
        newsRetrofit = new Retrofit.Builder()
                .baseUrl(getServerUrl(context))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(ObserveOnMainCallAdapterFactory.create(AndroidSchedulers.mainThread()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();

        matchRetrofit = new Retrofit.Builder()
                .baseUrl("https://api-all.service.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(ObserveOnMainCallAdapterFactory.create(AndroidSchedulers.mainThread()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();

    }

    /**
     * Ignores the context and always returns the same fixed root URL.
     */
    private String getServerUrl(Context context) {
        return "https://cdn-api-all.service.example/";
    }

    private OkHttpClient okHttpClient(Context context) {

        // The cache lives in an "HttpCache" subfolder of the app's cache directory and is capped
        // at the size above.
        File httpCacheDir = new File(context.getCacheDir(), HTTP_DISK_CACHE_DIR);
        Cache diskCache = new Cache(httpCacheDir, HTTP_DISK_CACHE_SIZE);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connecting and reading are each limited to 15 seconds; writes keep the OkHttp default.
        builder.connectTimeout(TIMEOUT_IN_SECOND, TimeUnit.SECONDS);
        builder.readTimeout(TIMEOUT_IN_SECOND, TimeUnit.SECONDS);
        builder.cache(diskCache);

        // Application interceptors run in the order they are added: headers first, then offline
        // cache handling, then retry, each wrapping the next one around the network call.
        builder.addInterceptor(new HeadersInterceptor());
        builder.addInterceptor(new OfflineResponseCacheInterceptor(context));
        builder.addInterceptor(new RetryInterceptor(2));

        return builder.build();
    }

    /**
     * Builds a fresh MockRetrofit on every call, so this service never reaches the network.
     */
    public ExampleService exampleService() {
        return new MockExampleService(mockRetrofit());
    }

    public NewsService getNewsService() {
        // Each getter creates a new proxy from its Retrofit; callers can keep the result and reuse
        // it.
        return newsRetrofit.create(NewsService.class);
    }

    public MatchService getMatchService() {
        return matchRetrofit.create(MatchService.class);
    }

    public DataService getDataService() {
        return matchRetrofit.create(DataService.class);
    }

    public MessageService getMessageService() {
        return matchRetrofit.create(MessageService.class);
    }

    private MockRetrofit mockRetrofit() {
        // Every mocked call waits 5 seconds and fails about 10 percent of the time;
        // NetworkBehavior's other settings stay at their defaults.
        NetworkBehavior behavior = NetworkBehavior.create();
        behavior.setDelay(5, TimeUnit.SECONDS);
        behavior.setFailurePercent(10);
        // Building on newsRetrofit reuses its converter and call adapters, so mocked Observables
        // behave like real ones; because of this, init must have run first.
        return new MockRetrofit.Builder(newsRetrofit)
                .networkBehavior(behavior)
                .build();
    }

}
