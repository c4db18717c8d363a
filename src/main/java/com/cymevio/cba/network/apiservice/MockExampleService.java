/*
 * Implements ExampleService with a canned success response, which passes through a MockRetrofit
 * delegate so that the configured delay and failure rate still apply.
 */
package com.cymevio.cba.network.apiservice;

import com.cymevio.cba.library_commoncore.base.Response;

import io.reactivex.Observable;

import retrofit2.mock.BehaviorDelegate;
import retrofit2.mock.Calls;
import retrofit2.mock.MockRetrofit;

public class MockExampleService implements ExampleService {

    private final BehaviorDelegate<ExampleService> delegate;

    public MockExampleService(MockRetrofit mockRetrofit) {
        delegate = mockRetrofit.create(ExampleService.class);
    }

    @Override
    public Observable<Response<Object>> test() {
        Response<Object> response = new Response<>();
        response.operCode = 1;
        response.message = "success";
        response.data = new Object();
        // returning wraps the response, with operCode 1, in a Call, and calling test runs it
        // through the call adapters and the simulated network.
        return delegate.returning(Calls.response(response)).test();
    }
}
