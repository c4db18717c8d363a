/*
 * OkHttp interceptor that adds fixed client headers and the push registration id to every request.
 * When the cba.server system property holds a valid URL, it also retargets the request to that
 * server.
 */
package com.cymevio.cba.library_commoncore.network.interceptor;

import com.cymevio.cba.library_commoncore.base.BaseApplication;
import com.umeng.message.PushAgent;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeadersInterceptor implements Interceptor {
  @Override
  public Response intercept(Chain chain) throws IOException {
    Request.Builder requestBuilder = chain.request().newBuilder();
    // addHeader appends, so a header of the same name already on the request is kept alongside
    // these.
    requestBuilder.addHeader("appId","99");
    requestBuilder.addHeader("systemtypeid","1");
    requestBuilder.addHeader("client_type","1");
    PushAgent pushAgent = PushAgent.getInstance(BaseApplication.getBaseApplicationContext());
    String registrationId = pushAgent.getRegistrationId();
    // The id comes from the Umeng PushAgent for the application context on each request.
    requestBuilder.addHeader("equipmentnum", registrationId);
    // The cba.server setting sends every request to that server instead of the hosts named here.
    HttpUrl server = HttpUrl.parse(System.getProperty("cba.server", ""));
    // HttpUrl.parse yields null for an unset or invalid property, leaving the URL unchanged.
    // Otherwise only scheme, host and port change, and path and query are kept.
    if (server != null) {
      requestBuilder.url(chain.request().url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build());
    }

    return chain.proceed(requestBuilder.build());
  }
}
