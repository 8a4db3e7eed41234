package com.ixrarel.netcore.core.filterchain;

/**
 * DefaultNetFilterChainBuilder
 */
public class DefaultNetFilterChainBuilder extends NetFilterChainBuilderImp{

    /**
     * Constructor for {@code DefaultNetFilterChainBuilder}.
     * You have to add some {@link com.ixrarel.netcore.core.filterchain.NetFilter}s
     * to use
     */
    public DefaultNetFilterChainBuilder() {

    }

}
