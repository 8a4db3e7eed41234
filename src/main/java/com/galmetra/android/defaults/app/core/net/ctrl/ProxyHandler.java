/*
 * A dynamic-proxy handler that forwards each call unchanged to a single target object, so the
 * proxy can stand in for the Retrofit service.
 */
package com.galmetra.android.defaults.app.core.net.ctrl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Invocation handler behind the services of ServiceManager.getService: every call on the proxy
 * is passed to the Retrofit service set with setObject, whose methods return rx Observables.
 */
public class ProxyHandler implements InvocationHandler {

    /**
     * Must be set before the first call, because invoke uses whatever object is here.
     */
    private Object object;

    public void setObject(Object object) {
        this.object = object;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            // Returns the service's own return value, such as its Observable, untouched.
            return method.invoke(object, args);
        } catch (InvocationTargetException e) {
            // Rethrows what the service itself threw, not the reflection wrapper.
            throw e.getCause();
        }
    }
}
