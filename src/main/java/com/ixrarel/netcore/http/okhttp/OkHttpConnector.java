/*
 * Connector whose requests are all processed by an OkHttpProcessor built from the given
 * HttpConfig.
 */
package com.ixrarel.netcore.http.okhttp;

import com.ixrarel.netcore.http.HttpConfig;
import com.ixrarel.netcore.http.HttpConnector;

/**
 * OkHttpConnector
 * <p>
 */

public class OkHttpConnector extends HttpConnector {
    public OkHttpConnector(HttpConfig config) {
        super(OkHttpProcessor.create(config));
    }
}
