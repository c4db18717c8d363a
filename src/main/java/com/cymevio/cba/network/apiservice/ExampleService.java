/*
 * Declares a single GET test endpoint, implemented by MockExampleService.
 */
package com.cymevio.cba.network.apiservice;

import com.cymevio.cba.library_commoncore.base.Response;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface ExampleService {

    @GET("/test")
    Observable<Response<Object>> test();

}
