/*
 * Base filter whose lifecycle hooks do nothing and whose event methods hand each event unchanged
 * to the next filter, so subclasses override only the events they change.
 */
package com.ixrarel.netcore.core.filterchain;

import com.ixrarel.netcore.core.session.NetSession;
import com.ixrarel.netcore.net.NetRequest;

/**
 * NetFilterAdaptor
 */
public class NetFilterAdaptor implements NetFilter
{
    @Override
    public void init() throws Exception {

    }

    @Override
    public void destroy() throws Exception {

    }

    /**
     * An override should still call nextFilter with the message, possibly changed, to keep this
     * pass-through behaviour.
     */
    @Override
    public void messageReceived(NextFilter nextFilter, NetSession session, NetRequest request, Object message) throws Exception {
        nextFilter.messageReceived(session, request, message);
    }

    @Override
    public void filterWrite(NextFilter nextFilter, Object message, NetSession session) throws Exception {
        nextFilter.filterWrite(message, session);
    }



    @Override
    public void exceptionCaught(NextFilter nextFilter, NetSession session, NetRequest request, Throwable throwable) throws Exception {
        nextFilter.exceptionCaught(session, request, throwable);
    }
}
