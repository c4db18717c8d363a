/*
 * An OkHttp interceptor that, when no network is connected, rewrites the request with FORCE_CACHE
 * so that OkHttp's cache answers it whatever its age. With a connection, the request passes
 * unchanged. With no cached response, OkHttp answers a forced-cache request with 504.
 */
package com.cymevio.cba.library_commoncore.network.interceptor;

import android.content.Context;

import com.cymevio.cba.library_commoncore.util.NetworkUtil;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Without a network, answers from the HTTP cache, however old.
 */
public class OfflineResponseCacheInterceptor implements Interceptor {

    private final Context context;

    public OfflineResponseCacheInterceptor(Context context) {
        // Keeps only the application context so no activity is held.
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!NetworkUtil.isConnected(context)) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        return chain.proceed(request);
    }
}
