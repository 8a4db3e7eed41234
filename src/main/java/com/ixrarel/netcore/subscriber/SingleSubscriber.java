/*
 * Forwards each emitted item to onSuccess, ignores completion, and leaves onError to subclasses.
 */
package com.ixrarel.netcore.subscriber;

import rx.Subscriber;

public abstract class SingleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    protected abstract void onSuccess(T t);

    @Override
    public void onCompleted() {

    }
}
