/*
 * Describes one interception stage: init and destroy for its lifecycle, and messageReceived,
 * filterWrite and exceptionCaught for events. Each event method gets a NextFilter, whose matching
 * method takes the same arguments minus that handle and carries the event on.
 */
package com.ixrarel.netcore.core.filterchain;

import com.ixrarel.netcore.core.session.NetSession;
import com.ixrarel.netcore.net.NetRequest;

/**
 * NetFilter
 * Description: A filter that intercepts {@link com.ixrarel.netcore.core.NetHandler}
 */
public interface NetFilter {
    void init() throws Exception;
    void destroy() throws Exception;
    void messageReceived(NextFilter nextFilter, NetSession session, NetRequest request, Object message) throws Exception;
    /**
     * Unlike the other callbacks, filterWrite takes the message before the session and has no
     * request.
     */
    void filterWrite(NextFilter nextFilter, Object message , NetSession session) throws Exception;
    void exceptionCaught(NextFilter nextFilter,NetSession session,NetRequest request,Throwable cause)throws Exception;


    /**
     * Represents the next {@link com.ixrarel.netcore.core.filterchain.NetFilter} in the
     * {@link com.ixrarel.netcore.core.filterchain.NetFilterChain}.
     */
    interface NextFilter{
        void messageReceived(NetSession session,NetRequest request,Object message) throws Exception;
        void filterWrite(Object message, NetSession session) throws Exception;
        void exceptionCaught(NetSession session, NetRequest request, Throwable throwable) throws Exception;
    }
}
