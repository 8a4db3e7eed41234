/*
 * Retrofit call-adapter factory that passes every lookup straight to a wrapped factory and adds no
 * behavior of its own.
 */
package com.teldalin.api.adapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * The call adapter of the mall gateway's authenticated services: their calls are adapted by the
 * given factory (RxJava's).
 */
public class MgtAuthAdapterFactory extends CallAdapter.Factory {

    private final CallAdapter.Factory delegate;

    public MgtAuthAdapterFactory(CallAdapter.Factory delegate) {
        this.delegate = delegate;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // A null from the delegate tells Retrofit to try its next registered factory.
        return delegate.get(returnType, annotations, retrofit);
    }
}
