package com.ixrarel.netcore.net;

import android.content.Context;

import com.ixrarel.netcore.core.filterchain.DefaultNetFilterChainBuilder;
import com.ixrarel.netcore.core.filterchain.NetFilterChainBuilder;
import com.ixrarel.netcore.core.processer.NetProcessor;
import com.ixrarel.netcore.core.session.NetSession;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base connector that owns the session list and filter chain builder; subclasses decide how a
 * session is made through newSession.
 */
public abstract class AbstractNetConnector implements NetConnector {

    private NetFilterChainBuilder mFilterChainBuilder;

    /**
     * Copy-on-write so cancel() can iterate while other threads add sessions; every write copies
     * the whole list, so adds should stay rare.
     */
    private CopyOnWriteArrayList<NetSession> sessions;

    protected NetProcessor mNetProcessor;

    public AbstractNetConnector(NetProcessor processor) {
        // A connector without a processor is rejected at construction, so mNetProcessor is never
        // null afterwards.
        if (processor == null) {
            throw new IllegalArgumentException("processor is null");
        }
        mFilterChainBuilder = new DefaultNetFilterChainBuilder();
        sessions = new CopyOnWriteArrayList<>();
        this.mNetProcessor = processor;
    }

    /**
     * get net session by context
     *
     * @param context context
     */
    protected abstract NetSession newSession(Context context);

    /**
     * replace current sessions with the sessions in params
     *
     * @param sessions net sessionList
     */
    public void setSessions(ArrayList<NetSession> sessions) {
        // Clear then addAll are two separate writes, so a reader in between can see an empty list;
        // a null argument throws only after the clear.
        this.sessions.clear();
        this.sessions.addAll(sessions);
    }

    /**
     * add a session to current session list
     *
     * @param session net session
     */
    public void addSession(NetSession session) {
        this.sessions.add(session);
    }

    /**
     * return current sessions list
     *
     * @return current sesions list
     */
    public List<NetSession> getSessions() {
        // Returns the live list, not a copy, so callers that modify it change what cancel()
        // closes.
        return sessions;
    }

    /**
     * generate net session by give context, and then add it to current session list
     *
     * @param context context
     * @return net session
     */
    public NetSession createSession(Context context) {
        // Sessions are never removed here, so closed sessions stay listed until setSessions
        // replaces them.
        NetSession netSession = newSession(context);
        sessions.add(netSession);
        return netSession;
    }

    /**
     * return current filter chain builder
     *
     * @return current filter chain builder
     */
    @Override
    public DefaultNetFilterChainBuilder getFilterChain() {
        // The field is only ever set to a DefaultNetFilterChainBuilder in the constructor, so the
        // else branch is not reached by this class.
        if (mFilterChainBuilder instanceof DefaultNetFilterChainBuilder) {
            return (DefaultNetFilterChainBuilder) mFilterChainBuilder;
        } else {
            throw new IllegalStateException("Current filter chain builder is not a DefaultNetFilterChainBuilder.");
        }
    }

    public NetProcessor getNetProcessor() {
        return mNetProcessor;
    }

    /**
     * close current all session
     */
    @Override
    public void cancel() {
        // Iterates a snapshot, so sessions added during the loop are not closed by this call.
        for (NetSession session : getSessions()) {
            session.close();
        }
    }
}
