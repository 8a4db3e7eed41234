package com.ixrarel.netcore.core.filterchain;

import com.ixrarel.netcore.net.NetRequest;

import java.util.List;

/**
 * NetFilterChain
 * Description: A container of {@link NetFilter}s that an I/O
 * event goes through.
 */
public interface NetFilterChain {

    /**
     * Returns the {@link Entry} with the specified {@code name} in this chain.
     */
    Entry getEntry(String name);

    /**
     * Returns the {@link Entry} with the specified {@code filter} in this chain.
     */
    Entry getEntry(NetFilter filter);

    /**
     * Returns the {@link com.ixrarel.netcore.core.filterchain.NetFilter} with the specified
     * {@code name} in this chain. If there's no such name in this chain,
     * {@code null} is returned.
     */
    NetFilter get(String name);

    /**
     * Returns the {@link NetFilter.NextFilter} of the {@link NetFilter} with the
     * specified {@code name} in this chain. If there's no such name in this
     * chain, {@code null} is returned.
     */
    NetFilter.NextFilter getNextFilter(String name);

    /**
     * Returns the {@link NetFilter.NextFilter} of the specified {@link NetFilter}
     * in this chain.  If the specified filter is not in this chain,
     * {@code null} is returned.
     */
    NetFilter.NextFilter getNextFilter(NetFilter filter);

    /**
     * Adds the specified {@link NetFilter} with a specified name at the
     * beginning of this chain.
     */
    void addFirst(String name, NetFilter filter);

    /**
     * Adds the specified {@link NetFilter} with a specified name at the
     * end of this chain.
     */
    void addLast(String name, NetFilter filter);

    /**
     * Inserts the filter just before the entry named baseName. Names label entries, so lookups by
     * name depend on each name being used once.
     */
    void addBefore(String baseName, String name, NetFilter filter);

    /**
     * Inserts the filter just after the entry named baseName.
     */
    void addAfter(String baseName, String name, NetFilter filter);

    /**
     * Removes by filter identity. The String overload returns the removed filter.
     */
    void remove(NetFilter filter);

    NetFilter remove(String name);

    /**
     * Swaps the filter but keeps the entry's name and position in the chain.
     */
    void replace(NetFilter oldFilter, NetFilter newFilter);

    NetFilter replace(String name, NetFilter newFilter);

    /**
     * Removes all entries; it is declared to throw Exception, so filters' destroy() errors may
     * surface here.
     */
    void clear() throws Exception;
    boolean contains(NetFilter filter);
    boolean contains(String name);

    /**
     * Entries in chain order, first to last.
     */
    List<Entry> getAll();
    /**
     * Entries last to first, the order a write travels.
     */
    List<Entry> getAllReversed();

    /**
     * Starts a received message at the head of the chain.
     */
    void fireMessageReceived(NetRequest request,Object message);
    /**
     * Starts a write event for the chain's session.
     */
    void fireFilterWrite(Object message);
    /**
     * Sends the failure for the request through each filter's exceptionCaught.
     */
    void fireExceptionCaught(NetRequest request,Throwable throwable);

    /**
     * Represents a name-filter pair that an I/O event goes through.
     */
    interface Entry {
        /**
         * Returns the name of this filter.
         *
         * @return filter name,the name of the {@link NetFilter}
         */
        String getName();

        /**
         * Returns the {@link com.ixrarel.netcore.core.filterchain.NetFilter} of this name-filter pair.
         *
         * @return filter {@link com.ixrarel.netcore.core.filterchain.NetFilter}
         */
        NetFilter getFilter();

        /**
         * Returns the {@link NetFilter.NextFilter} of this name-filter pair.
         *
         * @return next {@link com.ixrarel.netcore.core.filterchain.NetFilterChain.Entry#getNextFilter()}
         */
        NetFilter.NextFilter getNextFilter();

        /**
         * Adds the specified {@link NetFilter} with the specified name
         * before this name-filter pair.
         *
         * @param name   the name for the specified {@link NetFilter}
         * @param filter the {@link NetFilter} to add
         */
        void addBefore(String name, NetFilter filter);

        /**
         * Adds the specified {@link NetFilter} with the specified name
         * after this name-filter pair.
         *
         * @param name   the name for the specified {@link NetFilter}
         * @param filter the {@link NetFilter} to add
         */
        void addAfter(String name, NetFilter filter);

        /**
         * Removes from the {@link com.ixrarel.netcore.core.filterchain.NetFilterChain} this name-filter
         * pair belongs to.
         */
        void remove();

        /**
         * Replace the {@link NetFilter} of this name-filter pair with
         * the specified {@link NetFilter}.
         *
         * @param newFilter the new {@link NetFilter} to replace the old one
         */
        void replace(NetFilter newFilter);
    }
}
