/*
 * Base outbound filter for each request written down the chain. It asks a replaceable
 * AuthenticationHandler to authenticate the request when the subclass says auth is needed. The
 * subclass then adds its own attributes before the request is passed on. The handler can be
 * swapped at any time through setAuthenticationHandler.
 */
package com.teldalin.api.filter;

import com.teldalin.api.auth.AuthenticationHandler;
import com.teldalin.campo.util.HeaderUtil;
import com.ixrarel.netcore.core.filterchain.NetFilter;
import com.ixrarel.netcore.core.filterchain.NetFilterAdaptor;
import com.ixrarel.netcore.core.session.NetSession;
import com.ixrarel.netcore.http.BaseHttpRequest;

public abstract class AuthBasedFilter extends NetFilterAdaptor {

    private AuthenticationHandler mAuthenticationHandler;
    final String mUserAgent;

    public AuthBasedFilter(AuthenticationHandler handler) {
        mAuthenticationHandler = handler;
        mUserAgent = HeaderUtil.getUserAgent();
    }

    public void setAuthenticationHandler(AuthenticationHandler handler) {
        mAuthenticationHandler = handler;
    }

    public AuthenticationHandler getAuthenticationHandler() {
        return mAuthenticationHandler;
    }

    @Override
    public void filterWrite(NetFilter.NextFilter nextFilter, Object message, NetSession netSession) throws Exception {
        // The cast assumes every message on this chain is a BaseHttpRequest; anything else throws
        // ClassCastException.
        BaseHttpRequest request = (BaseHttpRequest) message;
        if (isAuthRequired(request)) {
            // A null handler skips authentication, but the request still gets its attributes and
            // is forwarded.
            if (mAuthenticationHandler != null) {
                mAuthenticationHandler.authenticate(request, false);
            }
        }
        updateRequestAttributes(request);
        nextFilter.filterWrite(message, netSession);
    }

    /*
     * Override to handle other conditions.
     */
    protected abstract boolean isAuthRequired(BaseHttpRequest request);
    protected abstract void updateRequestAttributes(BaseHttpRequest request);

}
