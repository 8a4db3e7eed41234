package com.ixrarel.netcore.core.filterchain;

/**
 * NetFilterChainBuilder
 * Description: The interface which manages all the {@link com.ixrarel.netcore.core.filterchain.NetFilter}s ln
 * an {@link com.ixrarel.netcore.core.session.NetSession}. This is the single point who handles an
 * {@link com.ixrarel.netcore.core.filterchain.NetFilterChain} for all the {@link com.ixrarel.netcore.core.session.NetSession}s
 * of an {@link com.ixrarel.netcore.core.session.NetSession}Acceptor or
 * {@link com.ixrarel.netcore.core.session.NetSession}Connector
 */
public interface NetFilterChainBuilder {
    /**
     * Buildup the filter chain of a given Session.
     * @param chain The filter chain that we will build
     * @throws Exception If something went wrong
     */
    void buildFilterChain(NetFilterChain chain) throws Exception;
}
