/*
 * Keeps names and filters in two parallel lists under one lock; every method changes or reads both
 * together, so index i always pairs a name with its filter.
 */
package com.ixrarel.netcore.core.filterchain;

import java.util.ArrayList;
import java.util.List;

/**
 * The filters a connector gives each of its sessions, by name and in order: buildFilterChain
 * adds them to a new session's chain.
 */
public class NetFilterChainBuilderImp implements NetFilterChainBuilder {

    private final List<String> names = new ArrayList<>();
    private final List<NetFilter> filters = new ArrayList<>();

    public synchronized void addFirst(String name, NetFilter filter) {
        names.add(0, name);
        filters.add(0, filter);
    }

    public synchronized void addLast(String name, NetFilter filter) {
        names.add(name);
        filters.add(filter);
    }

    @Override
    public synchronized void buildFilterChain(NetFilterChain chain) throws Exception {
        // Appends in list order, so addFirst entries come ahead of earlier ones: addLast a, then
        // addFirst b, gives the chain b, a.
        for (int i = 0; i < names.size(); i++) {
            chain.addLast(names.get(i), filters.get(i));
        }
    }
}
