/*
 * Filter chain bound to a session, adding nothing beyond NetFilterChainImp's constructor.
 */
package com.ixrarel.netcore.core.filterchain;

import com.ixrarel.netcore.core.session.NetSession;

/**
 * DefaultNetFilterChain
 */
public class DefaultNetFilterChain extends NetFilterChainImp {
    public DefaultNetFilterChain(NetSession session) {
        super(session);
    }
}
