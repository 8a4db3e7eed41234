/*
 * Adapts request bodies between OkHttp and the library in both directions. The constructor wraps
 * an okhttp3.RequestBody as the library's RequestBody. unwrap turns any library RequestBody back
 * into an okhttp3.RequestBody, returning the original object when it was one of these wrappers.
 */
package com.ixrarel.netcore.http.okhttp;

import com.ixrarel.netcore.http.RequestBody;

import java.io.IOException;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;

/**
 * OkHttp RequestBody
 * <p>
 */

public class OkRequestBody extends RequestBody {
    private okhttp3.RequestBody mRequestBody;
    private String contentType;

    public OkRequestBody(okhttp3.RequestBody body) {
        mRequestBody = body;
        // Read once here; a body with no content type leaves contentType null.
        contentType = body.contentType() == null ? null : body.contentType().toString();
    }

    @Override
    public String contentType() {
        return contentType;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        // Closing the sink flushes the buffered bytes and also closes the given stream.
        BufferedSink bufferedSink = Okio.buffer(Okio.sink(out));
        mRequestBody.writeTo(bufferedSink);
        bufferedSink.close();
    }

    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }

    public okhttp3.RequestBody raw() {
        return mRequestBody;
    }

    public static okhttp3.RequestBody unwrap(final RequestBody body) {
        if (body == null) {
            return null;
        }

        // Unwrapping a wrapper gives back the original body, so a body is never wrapped twice.
        if (body instanceof OkRequestBody) {
            return ((OkRequestBody) body).raw();
        }

        // Other bodies are bridged lazily: each method calls the library body only when OkHttp
        // asks, so the content is written only when the request is sent.
        return new okhttp3.RequestBody() {
            @Override
            public MediaType contentType() {
                // MediaType.parse returns null for an invalid type, so the body is sent without a
                // content type, as it is when it has none.
                return body.contentType() == null ? null : MediaType.parse(body.contentType());
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                body.writeTo(sink.outputStream());
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }
        };
    }
}
