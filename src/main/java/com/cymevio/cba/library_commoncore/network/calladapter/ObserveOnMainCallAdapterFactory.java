/*
 * A Retrofit call adapter factory that handles only Observable return types. It asks the factories
 * registered after it for the real adapter and wraps that adapter so each Observable gets
 * observeOn with the given scheduler. The wrapped adapter's response type is passed through
 * unchanged, so conversion is unaffected.
 */
package com.cymevio.cba.library_commoncore.network.calladapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Hands each Observable call to the next adapter and delivers its result on the given scheduler.
 */
public final class ObserveOnMainCallAdapterFactory extends CallAdapter.Factory {

    private final Scheduler scheduler;

    private ObserveOnMainCallAdapterFactory(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public static ObserveOnMainCallAdapterFactory create(Scheduler scheduler) {
        return new ObserveOnMainCallAdapterFactory(scheduler);
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the type, so Retrofit tries
        // the next factory.
        if (getRawType(returnType) != Observable.class) {
            return null;
        }
        // nextCallAdapter skips this factory and asks the ones registered after it; if none
        // handles the type, Retrofit throws.
        @SuppressWarnings("unchecked")
        CallAdapter<Object, Observable<?>> delegate =
                (CallAdapter<Object, Observable<?>>) retrofit.nextCallAdapter(this, returnType, annotations);
        return new CallAdapter<Object, Observable<?>>() {
            @Override
            public Type responseType() {
                return delegate.responseType();
            }

            @Override
            public Observable<?> adapt(Call<Object> call) {
                // observeOn is added after the delegate's subscribeOn, so the request still runs
                // on the delegate's scheduler and only the emissions switch threads.
                return delegate.adapt(call).observeOn(scheduler);
            }
        };
    }
}
