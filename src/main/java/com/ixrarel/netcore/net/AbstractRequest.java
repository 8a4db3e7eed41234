/*
 * Wraps a request of type T with an optional tag, and subclasses supply the NetRequest methods.
 */
package com.ixrarel.netcore.net;

public abstract class AbstractRequest<T> implements NetRequest {

    protected T request;

    private Object mTagRef;

    public AbstractRequest(T request) {
        // Goes through the setter, so a subclass override of it runs during construction.
        setRealRequest(request);
    }

    public void setRealRequest(T request) {
        this.request = request;
    }

    public T getRealRequest() {
        return request;
    }

    public void setTag(Object tag) {
        mTagRef = tag;
    }

    public Object getTag() {
        return mTagRef;
    }
}
