/*
 * Lazily builds one shared client that wraps the common BaseRestClient and creates
 * LoginUserService proxies from its match Retrofit instance. Call getInstance before
 * getUserService, because only getInstance sets the base client.
 */
package com.cymevio.cba.module_loginregis.networkservice;

import com.cymevio.cba.library_commoncore.base.BaseRestClient;

public class LoginRestClient {
    private static LoginRestClient instance = null;
    private static BaseRestClient baseRestClient = null;

    private LoginRestClient() {
        // Singleton; use getInstance().
    }

    public static LoginRestClient getInstance() {
        if (instance == null) {
            instance = new LoginRestClient();
        }

        if (baseRestClient == null) {
            baseRestClient = BaseRestClient.getInstance();
        }

        return instance;
    }

    /**
     * Creates a new service proxy on each call. If baseRestClient is still null here, this throws
     * a NullPointerException.
     */
    public LoginUserService getUserService() {
        return baseRestClient.getMatchRetrofit().create(LoginUserService.class);
    }
}
