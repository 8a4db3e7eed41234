package com.ixrarel.netcore.core;

import com.ixrarel.netcore.net.NetRequest;

/**
 * NetHandler
 */
public interface NetHandler {
    /**
     * Invoked when the exception is thrown from a user handler method or an
     * internal method.
     */
    public void handleException(NetRequest request, Throwable throwable);

    /**
     * Invoked when a message is received for the request.
     */
    public Object handleMessageReceived(NetRequest request, Object message);




}
