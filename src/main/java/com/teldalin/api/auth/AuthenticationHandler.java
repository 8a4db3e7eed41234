/*
 * Contract for adding credentials to an outgoing request, told whether the call is a retry.
 */
package com.teldalin.api.auth;

import com.ixrarel.netcore.http.BaseHttpRequest;

/**
 * Signs a request in to its service; retry is true when the service has refused it unsigned.
 */
public interface AuthenticationHandler {

    void authenticate(BaseHttpRequest request, boolean retry);
}
