/*
 * Handles an authentication challenge by signing the refused request again through the handler and
 * returning it to be resent.
 */
package com.teldalin.api.auth;

import com.ixrarel.netcore.http.Authenticator;
import com.ixrarel.netcore.http.BaseHttpRequest;
import com.ixrarel.netcore.http.BaseHttpResponse;
import com.teldalin.IxrarelMall;

/**
 * Answers the mall's sign-in challenge (401): the refused request again, signed in by the
 * handler; none when it was already sent with the Janus token held, or no token is held.
 */
public class JanusAuthenticator implements Authenticator {

    /**
     * Not final: setAuthenticationHandler can swap it, and null turns retries off.
     */
    private AuthenticationHandler handler;

    public JanusAuthenticator(AuthenticationHandler handler) {
        this.handler = handler;
    }

    public void setAuthenticationHandler(AuthenticationHandler handler) {
        this.handler = handler;
    }

    @Override
    public BaseHttpRequest auth(BaseHttpResponse response) {
        BaseHttpRequest request = response.request();
        String authorization = IxrarelMall.getAuthorization();
        // Giving up when the request already carried the current value prevents an endless loop: a
        // retried request carries it, so a second refusal returns null.
        if (handler == null || authorization == null || authorization.equals(request.header("Authorization"))) {
            return null;
        }
        handler.authenticate(request, true);
        // The same request object is changed in place and returned.
        return request;
    }
}
