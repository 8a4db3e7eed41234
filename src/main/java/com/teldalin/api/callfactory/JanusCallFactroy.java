/*
 * Builds a call factory whose session carries Janus authentication. The constructor copies the
 * shared connector config, installs a JanusAuthenticator, opens a session and replaces the
 * "common" filter with a JanusFilter. setAuthenticationHandler later points both the authenticator
 * and that filter at the same new handler.
 */
package com.teldalin.api.callfactory;

import android.content.Context;

import com.teldalin.api.ApiServiceFactory;
import com.teldalin.api.auth.AuthenticationHandler;
import com.teldalin.api.auth.JanusAuthenticator;
import com.teldalin.api.filter.JanusFilter;
import com.ixrarel.netcore.http.HttpConfig;
import com.ixrarel.netcore.http.HttpConnector;
import com.ixrarel.netcore.http.HttpSession;

import java.util.concurrent.TimeUnit;

import okio.Timeout;

public class JanusCallFactroy extends BaseCallFactory {

    /**
     * This is the subclass's own session field, returned by getHttpSession; the base class caches
     * it on the first newCall.
     */
    private HttpSession mHttpSession;
    JanusAuthenticator authenticator;

    public JanusCallFactroy(Context context, AuthenticationHandler handler) {
        authenticator = new JanusAuthenticator(handler);
        HttpConnector httpConnector = ApiServiceFactory.getInstance(context).getHttpConnector();
        HttpConfig httpConfig = new HttpConfig(httpConnector.getConfig());
        httpConfig.setAuthenticator(authenticator);
        mHttpSession = httpConnector.newSession(context);
        mHttpSession.newConfig(httpConfig);
        // The "common" filter is removed before "janus" is added, so the Janus filter writes the
        // headers; the same "janus" name is used to find it again in setAuthenticationHandler.
        mHttpSession.getFilterChain().remove("common");
        mHttpSession.getFilterChain().addLast("janus", new JanusFilter(handler));
        mTimeout = new Timeout().timeout(12000L, TimeUnit.MILLISECONDS);
    }

    private Timeout mTimeout;

    public void setAuthenticationHandler(AuthenticationHandler handler) {
        authenticator.setAuthenticationHandler(handler);
        JanusFilter janusFilter = (JanusFilter)mHttpSession.getFilterChain().get("janus");
        if (janusFilter != null) {
            janusFilter.setAuthenticationHandler(handler);
        }
    }

    @Override
    protected HttpSession getHttpSession() {
        return mHttpSession;
    }

    public Timeout timeout() {
        return mTimeout;
    }
}
