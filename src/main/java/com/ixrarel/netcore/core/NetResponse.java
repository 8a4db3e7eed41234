/*
 * Read-only access to a response's length, type, charset and text, plus close.
 */
package com.ixrarel.netcore.core;

import java.io.IOException;

public interface NetResponse {
    long contentLength();

    String contentType();

    String string() throws IOException;

    String contentCharset();

    void close();

}
