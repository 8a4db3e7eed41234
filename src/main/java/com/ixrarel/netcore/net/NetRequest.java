/*
 * Exposes a request's body and its target URL, host, scheme and port.
 */
package com.ixrarel.netcore.net;

import com.ixrarel.netcore.http.RequestBody;

public interface NetRequest<R> {

    RequestBody body();

    String url();

    String host();

    String scheme();

    int port();
}
