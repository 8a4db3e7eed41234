/*
 * Puts the current authorization value from IxrarelMall on the request, replacing any earlier one.
 */
package com.teldalin.api.auth;

import com.ixrarel.netcore.http.BaseHttpRequest;
import com.teldalin.IxrarelMall;

/**
 * Signs a mall request in with the Janus token (Authorization: Bearer ...), when one is held.
 */
public class JanusAuthHandler implements AuthenticationHandler {

    @Override
    public void authenticate(BaseHttpRequest request, boolean retry) {
        String authorization = IxrarelMall.getAuthorization();
        if (authorization != null) {
            // The header is removed first so the request carries a single Authorization header;
            // with no value held, any existing header is left as it is.
            request.removeHeader("Authorization");
            request.addHeader("Authorization", authorization);
        }
    }
}
