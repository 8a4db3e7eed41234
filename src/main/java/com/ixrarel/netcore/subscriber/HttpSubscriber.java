/*
 * Splits Rx error delivery: a retrofit HttpException goes to onHttpError, and any other throwable
 * goes to otherError.
 */
package com.ixrarel.netcore.subscriber;

import retrofit2.adapter.rxjava.HttpException;

public abstract class HttpSubscriber<T> extends SingleSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        // Subclasses of HttpException also take this branch.
        if (e instanceof HttpException) {
            onHttpError((HttpException) e);
        } else {
            otherError(e);
        }
    }

    protected abstract void onHttpError(HttpException e);

    protected abstract void otherError(Throwable e);

}
