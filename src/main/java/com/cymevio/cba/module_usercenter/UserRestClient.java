/*
 * Lazily created singleton that builds Retrofit service proxies for the user and image endpoints
 * from the shared BaseRestClient's match Retrofit instance. getInstance also fills baseRestClient,
 * so the service getters depend on it having been called. Each getter call creates a new proxy.
 */
package com.cymevio.cba.module_usercenter;

import com.cymevio.cba.library_commoncore.base.BaseRestClient;
import com.cymevio.cba.library_commoncore.networkservice.ImageService;
import com.cymevio.cba.module_usercenter.networkservice.UserService;

public class UserRestClient {
    private UserRestClient() {}

    private static UserRestClient instance;
    private static BaseRestClient baseRestClient;

    /**
     * The first call creates both statics; later calls return the same instance.
     */
    public static UserRestClient getInstance() {
        if (instance == null) {
            instance = new UserRestClient();
        }
        if (baseRestClient == null) {
            baseRestClient = BaseRestClient.getInstance();
        }
        return instance;
    }

    public UserService getUserService() {
        return baseRestClient.getMatchRetrofit().create(UserService.class);
    }
    public ImageService getImageService(){
        return baseRestClient.getMatchRetrofit().create(ImageService.class);
    }
}
