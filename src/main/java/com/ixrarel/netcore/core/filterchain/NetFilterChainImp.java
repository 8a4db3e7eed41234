/*
 * Keeps an ordered chain of named filters between fixed head and tail sentinel entries and passes
 * session events along it. Received messages and exceptions enter at the head and move toward the
 * tail through each entry's NextFilter, ending at TailFilter, which hands them to the session
 * handler. Writes enter at the tail and move toward the head, where HeadFilter passes requests to
 * the session processor. A name-to-entry map serves name lookups and duplicate checks, while
 * lookups by filter walk the linked entries comparing references. A failure while receiving or
 * writing is sent again from the head as exceptionCaught.
 */
package com.ixrarel.netcore.core.filterchain;

import com.ixrarel.netcore.core.session.NetSession;
import com.ixrarel.netcore.exception.NetCoreException;
import com.ixrarel.netcore.http.BaseHttpRequest;
import com.ixrarel.netcore.http.BaseHttpResponse;
import com.ixrarel.netcore.net.NetRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;

/**
 * 数据过滤链的默认实现
 */
public abstract class NetFilterChainImp implements NetFilterChain {

    /**
     * Only user-added entries are indexed here; head and tail are linked but never put in the map,
     * so name lookups, contains and clear see only user filters.
     */
    private final Map<String, Entry> name2entry;

    /**
     * Sentinels that are never removed, so every user entry always has non-null neighbours and
     * inserting needs no empty-chain case.
     */
    private final EntryImpl head;

    private final EntryImpl tail;

    /**
     * Passed to every filter call; HeadFilter uses its processor to send and TailFilter its
     * handler to deliver.
     */
    private NetSession session;

    public NetFilterChainImp(NetSession session) {
        this.name2entry = new ConcurrentHashMap<>();
        this.session = session;
        // Head is built with no next entry, then tail is linked back to it, and head's forward
        // link is set last to close the empty chain head<->tail.
        head = new EntryImpl(null, null, "head", new HeadFilter());
        tail = new EntryImpl(head, null, "tail", new TailFilter());
        head.nextEntry = tail;
    }

    @Override
    public Entry getEntry(String name) {
        Entry entry = name2entry.get(name);
        if (entry == null) {
            return null;
        }

        return entry;
    }

    @Override
    public Entry getEntry(NetFilter filter) {
        EntryImpl e = head.nextEntry;
        while (e != tail) {
            if (e.getFilter() == filter) {
                return e;
            }
            e = e.nextEntry;
        }
        return null;
    }

    @Override
    public NetFilter get(String name) {
        Entry e = getEntry(name);
        if (e == null) {
            return null;
        }

        return e.getFilter();
    }

    @Override
    public NetFilter.NextFilter getNextFilter(String name) {
        Entry e = getEntry(name);
        if (e == null) {
            return null;
        }

        return e.getNextFilter();
    }

    @Override
    public NetFilter.NextFilter getNextFilter(NetFilter filter) {
        Entry e = getEntry(filter);
        if (e == null) {
            return null;
        }
        return e.getNextFilter();
    }

    @Override
    public List<Entry> getAll() {
        List<Entry> list = new ArrayList<>();
        EntryImpl e = head.nextEntry;
        while (e != tail) {
            list.add(e);
            e = e.nextEntry;
        }
        return list;
    }

    @Override
    public List<Entry> getAllReversed() {
        List<Entry> list = new ArrayList<>();
        EntryImpl e = tail.prevEntry;
        while (e != head) {
            list.add(e);
            e = e.prevEntry;
        }
        return list;
    }

    @Override
    public boolean contains(String name) {
        return getEntry(name) != null;
    }

    @Override
    public boolean contains(NetFilter filter) {
        return getEntry(filter) != null;
    }

    /**
     * Names are unique: adding under a name already in the map fails before anything is linked.
     */
    private void checkAddable(String name) {
        if (name2entry.containsKey(name)) {
            throw new IllegalArgumentException(
                    "Other filter is using the same name '"
                            + name + "'");
        }
    }

    @Override
    public void addFirst(String name, NetFilter filter) {
        checkAddable(name);
        register(head, name, filter);
    }


    @Override
    public void addLast(String name, NetFilter filter) {
        checkAddable(name);
        register(tail.prevEntry, name, filter);
    }

    @Override
    public void addBefore(String baseName, String name, NetFilter filter) {
        EntryImpl baseEntry = checkOldName(baseName);
        checkAddable(name);
        register(baseEntry.prevEntry, name, filter);
    }

    @Override
    public void addAfter(String baseName, String name, NetFilter filter) {
        EntryImpl baseEntry = checkOldName(baseName);
        checkAddable(name);
        register(baseEntry, name, filter);
    }


    @Override
    public NetFilter replace(String name, NetFilter newFilter) {
        EntryImpl oldFilter = checkOldName(name);
        NetFilter old = oldFilter.getFilter();
        oldFilter.setFilter(newFilter);
        return old;
    }

    @Override
    public void replace(NetFilter oldFilter, NetFilter newFilter) {

        // Only the first entry holding oldFilter by reference gets the new filter; if none
        // matches, the walk ends at the tail and an IllegalArgumentException is thrown.
        EntryImpl e = head.nextEntry;
        while (e != tail) {
            if (e.getFilter() == oldFilter) {
                String oldName = null;
                for (Map.Entry<String, Entry> entry : name2entry.entrySet()) {
                    if (e == entry.getValue()) {
                        oldName = entry.getKey();
                        break;
                    }
                }

                e.setFilter(newFilter);
                return;
            }
            e = e.nextEntry;
        }
        throw new IllegalArgumentException("Filter not found: " + oldFilter.getClass().getName());
    }

    @Override
    public NetFilter remove(String name) {
        EntryImpl filter = checkOldName(name);
        deregister(filter);
        return filter.getFilter();
    }

    @Override
    public void remove(NetFilter filter) {
        EntryImpl e = head.nextEntry;
        while (e != tail) {
            if (e.getFilter() == filter) {
                deregister(e);
                return;
            }
            e = e.nextEntry;
        }
        throw new IllegalArgumentException("Filter not found: " + filter.getClass().getName());
    }

    @Override
    public void clear() throws Exception {
        // Copies the entries first because deregistering removes them from the map being iterated;
        // a failure is wrapped with the entry name and stops the loop, leaving later entries
        // linked.
        List<Entry> l = new ArrayList<>(name2entry.values());
        for (Entry entry : l) {
            try {
                deregister((EntryImpl) entry);
            } catch (Exception e) {
                throw new RuntimeException("clear(): "
                        + entry.getName(), e);
            }
        }
    }

    @Override
    public void fireMessageReceived(NetRequest netRequest, Object message) {
        callNextMessageReceived(head, session, netRequest, message);
    }

    @Override
    public void fireFilterWrite(Object message) {
        callPreviousFilterWrite(session, tail, message);
    }

    @Override
    public void fireExceptionCaught(NetRequest netRequest, Throwable cause) {
        callNextExceptionCaught(head, session, netRequest, cause);
    }


    private void callNextExceptionCaught(
            Entry entry, NetSession session, NetRequest netRequest, Throwable cause) {

        // Anything thrown by an exception handler is only printed, never fired again, so a failing
        // handler can't loop back into fireExceptionCaught; propagation simply ends at that
        // filter.
        try {
            entry.getFilter().exceptionCaught(entry.getNextFilter(), session, netRequest, cause);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void callPreviousFilterWrite(NetSession session, Entry entry, Object writeRequest) {

        // Head's previous entry is null, so a NextFilter.filterWrite called from the head entry
        // lands here and stops.
        if (entry == null) {
            return;
        }
        NetRequest netRequest = null;
        try {
            entry.getFilter().filterWrite(entry.getNextFilter(), writeRequest,session);
        } catch (Exception e) {
            // A failed write goes down the exception path from the head, carrying the written
            // object when it is a NetRequest and null otherwise.
            fireExceptionCaught(writeRequest instanceof NetRequest ? (NetRequest) writeRequest : netRequest, e);
        } catch (Error e) {
            // Errors are reported the same way and then rethrown so they still reach the caller.
            fireExceptionCaught(writeRequest instanceof NetRequest ? (NetRequest) writeRequest : netRequest, e);
            throw e;
        }
    }


    /**
     * The successor's back link is set before prevEntry's forward link is overwritten, because
     * that forward link is the only way to reach the successor.
     */
    private void register(EntryImpl prevEntry, String name, NetFilter filter) {
        EntryImpl newEntry = new EntryImpl(prevEntry, prevEntry.nextEntry, name, filter);
        prevEntry.nextEntry.prevEntry = newEntry;
        prevEntry.nextEntry = newEntry;
        name2entry.put(name, newEntry);

    }

    private void deregister(EntryImpl entry) {
        NetFilter filter = entry.getFilter();
        deregister0(entry);
    }

    /**
     * Joins the neighbours around the entry; the removed entry keeps its own links.
     */
    private void deregister0(EntryImpl entry) {
        EntryImpl prevEntry = entry.prevEntry;
        EntryImpl nextEntry = entry.nextEntry;
        prevEntry.nextEntry = nextEntry;
        nextEntry.prevEntry = prevEntry;

        name2entry.remove(entry.name);
    }

    private void callNextMessageReceived(
            Entry entry, NetSession session, NetRequest netRequest, Object message) {
        // The tail's next entry is null, so a NextFilter.messageReceived called from the tail ends
        // the walk here.
        if (entry == null) {
            return;
        }

        // The innermost call catches a filter's exception, fires it from the head and returns
        // normally, so filters nearer the head go on after their nextFilter call.
        try {
            entry.getFilter().messageReceived(entry.getNextFilter(), session, netRequest, message);
        } catch (Exception e) {
            fireExceptionCaught(netRequest, e);
        } catch (Error e) {
            fireExceptionCaught(netRequest, e);
            throw e;
        }
    }

    /**
     * Every name-based change resolves its entry here first, so a missing name throws before the
     * chain is touched.
     */
    private EntryImpl checkOldName(String baseName) {
        EntryImpl e = (EntryImpl) name2entry.get(baseName);
        if (e == null) {
            throw new IllegalArgumentException("Filter not found:" + baseName);
        }
        return e;
    }




    /**
     * One link of the chain; its NextFilter is built once but reads the neighbour fields at call
     * time, so entries inserted or removed later are honoured.
     */
    private final class EntryImpl implements Entry {
        private EntryImpl prevEntry;
        private EntryImpl nextEntry;
        private final String name;
        private NetFilter filter;
        private final NetFilter.NextFilter nextFilter;

        private EntryImpl(EntryImpl prevEntry, EntryImpl nextEntry, String name, NetFilter filter) {
            if (filter == null) {
                throw new IllegalArgumentException("filter");
            }
            if (name == null) {
                throw new IllegalArgumentException("name");
            }

            this.prevEntry = prevEntry;
            this.nextEntry = nextEntry;
            this.name = name;
            this.filter = filter;
            this.nextFilter = new NetFilter.NextFilter() {
                @Override
                public void exceptionCaught(
                        NetSession session, NetRequest request, Throwable cause) {
                    Entry nextEntry = EntryImpl.this.nextEntry;
                    callNextExceptionCaught(nextEntry, session, request, cause);
                }

                @Override
                public void messageReceived(
                        NetSession session, NetRequest request, Object message) {
                    Entry nextEntry = EntryImpl.this.nextEntry;
                    callNextMessageReceived(nextEntry, session, request, message);
                }

                @Override
                public void filterWrite(Object writeRequest,NetSession session) {
                    // Writes travel toward the head, so the write continuation follows prevEntry
                    // rather than nextEntry.
                    Entry nextEntry = EntryImpl.this.prevEntry;
                    callPreviousFilterWrite(session, nextEntry, writeRequest);
                }

                @Override
                public String toString() {
                    // Names the following entry, e.g. "tail" for the last user entry.
                    return EntryImpl.this.nextEntry.name;
                }
            };
        }


        @Override
        public String getName() {
            return name;
        }


        @Override
        public NetFilter getFilter() {
            return filter;
        }


        @Override
        public NetFilter.NextFilter getNextFilter() {
            return nextFilter;
        }


        /**
         * These entry operations delegate to the chain by this entry's name, so they throw once
         * the entry has been removed.
         */
        @Override
        public void addBefore(String name, NetFilter filter) {
            NetFilterChainImp.this.addBefore(getName(), name, filter);
        }


        /**
         * Reached only through the chain's replace methods; a null filter is rejected as in the
         * constructor.
         */
        private void setFilter(NetFilter newFilter) {
            if (newFilter == null) {
                throw new IllegalArgumentException("filter");
            }

            this.filter = newFilter;
        }


        @Override
        public void addAfter(String name, NetFilter filter) {
            NetFilterChainImp.this.addAfter(getName(), name, filter);
        }


        @Override
        public void replace(NetFilter newFilter) {
            NetFilterChainImp.this.replace(getName(), newFilter);
        }


        @Override
        public void remove() {
            NetFilterChainImp.this.remove(getName());
        }

    }

    /**
     * 头过滤器，处理数据发送
     */
    private class HeadFilter extends NetFilterAdaptor {

        @Override
        public void filterWrite(NextFilter nextFilter, Object o,NetSession session) throws Exception {

            // Only NetRequest objects are executed; anything else written through the chain is
            // dropped here, as is a BaseHttpRequest marked to skip filtering.
            if (o instanceof NetRequest) {
                boolean needSend = true;
                if(o instanceof BaseHttpRequest){
                    needSend = !((BaseHttpRequest)o).isSkipFilter();
                }
                if(needSend){
                    session.getProcessor().execute(session, (NetRequest) o);
                }
            }
        }

        @Override
        public void messageReceived(NextFilter nextFilter, NetSession session, NetRequest netRequest, Object o) throws Exception {

            //http情况下，需判断状态码
            if (o instanceof BaseHttpResponse) {
                BaseHttpResponse response = (BaseHttpResponse) o;
                // A non-successful HTTP response becomes a NetCoreException with the response code
                // and, for an OkHttp Response, its status message; it goes down the exception
                // path, so later filters never get it as a message.
                if (!response.isSuccessful()) {
                    String message = "";
                    if(response.getRealResponse() instanceof Response) {
                        message = ((Response) response.getRealResponse()).message();
                    }else {
                        message     = "response not successful.";
                    }
                    NetCoreException netCoreException = new NetCoreException(response.code(), message);
                    nextFilter.exceptionCaught(session, netRequest, netCoreException);
                    return;
                }
            }
            nextFilter.messageReceived(session, netRequest, o);
        }
    }

    /**
     * 尾过滤器，处理数据接收
     */
    private static class TailFilter extends NetFilterAdaptor {

        @Override
        public void messageReceived(NextFilter nextFilter,NetSession session, NetRequest netRequest, Object o) throws Exception {
            // With no handler the message is dropped silently.
            if (session.getHandler() != null) {
                session.getHandler().handleMessageReceived(netRequest,o);
            }
        }

        @Override
        public void filterWrite(NextFilter nextFilter, Object o,NetSession session) throws Exception {
            // Forwards to the previous entry, starting the backward walk toward the head.
            nextFilter.filterWrite(o,session);
        }

        @Override
        public void exceptionCaught(
                NextFilter nextFilter, NetSession netSession, NetRequest netRequest, Throwable cause) throws Exception {
            // Last stop for exceptions; without a handler they are discarded.
            if (netSession.getHandler() != null) {
                netSession.getHandler().handleException(netRequest, cause);
            }
        }

    }
}
