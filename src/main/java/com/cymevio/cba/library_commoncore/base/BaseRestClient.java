/*
 * Builds one Retrofit on first use, with a 15-second connect and read timeout and
 * HeadersInterceptor on each request. Two call adapters are chained.
 * ObserveOnMainCallAdapterFactory is registered first, so it receives the Observable return types
 * and delegates to the RxJava2 adapter, which subscribes on the io scheduler. Results then arrive
 * on the Android main thread.
 */
package com.cymevio.cba.library_commoncore.base;

import com.cymevio.cba.library_commoncore.network.calladapter.ObserveOnMainCallAdapterFactory;
import com.cymevio.cba.library_commoncore.network.interceptor.HeadersInterceptor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit of the user host, shared by the modules' rest clients.
 */
public final class BaseRestClient {

    private static final int TIMEOUT_IN_SECOND = 15;

    /**
     * Built on the first getInstance and kept for the rest of the process.
     */
    private static BaseRestClient instance = null;
    private final Retrofit matchRetrofit;

    private BaseRestClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_IN_SECOND, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_IN_SECOND, TimeUnit.SECONDS)
                .addInterceptor(new HeadersInterceptor())
                .build();
        // Registration order matters: Retrofit asks call adapter factories in that order, and the
        // main-thread factory's nextCallAdapter reaches the RxJava2 one registered after it.
        matchRetrofit = new Retrofit.Builder()
                .baseUrl("https://api-all.service.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(ObserveOnMainCallAdapterFactory.create(AndroidSchedulers.mainThread()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
    }

    public static BaseRestClient getInstance() {
        if (instance == null)
            instance = new BaseRestClient();
        return instance;
    }

    public Retrofit getMatchRetrofit() {
        return matchRetrofit;
    }
}
