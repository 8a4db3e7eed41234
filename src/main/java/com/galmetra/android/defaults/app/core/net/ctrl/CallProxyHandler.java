package com.galmetra.android.defaults.app.core.net.ctrl;

/**
 * Invocation handler behind the services of ServiceManager.getCallService. It passes every call
 * on as ProxyHandler does; the service's methods return retrofit Calls that the caller executes
 * itself.
 */
public class CallProxyHandler extends ProxyHandler {
}
