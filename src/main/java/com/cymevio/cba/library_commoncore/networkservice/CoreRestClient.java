/*
 * Singleton giving access to core REST services. It builds them from the shared BaseRestClient,
 * which getInstance fetches on first call.
 */
package com.cymevio.cba.library_commoncore.networkservice;

import com.cymevio.cba.library_commoncore.base.BaseRestClient;

public class CoreRestClient {

  private static CoreRestClient instance;
  private static BaseRestClient baseRestClient;

  private CoreRestClient() {
  }

  public static CoreRestClient getInstance() {
    if (instance == null) {
      instance = new CoreRestClient();
    }
    if (baseRestClient == null) {
      baseRestClient = BaseRestClient.getInstance();
    }
    return instance;
  }

  public CoreUserService getUserService() {
    // Each call creates a new Retrofit proxy for CoreUserService.
    return baseRestClient.getMatchRetrofit().create(CoreUserService.class);
  }

}
