/*
 * Wraps an okhttp3 Response for the library and pairs it with the request it answers. Status,
 * header and body reads all go to the Response. The body can be read once through inputStream(),
 * reader() or string(), and close() releases it.
 */
package com.ixrarel.netcore.http.okhttp;

import com.ixrarel.netcore.http.BaseHttpRequest;
import com.ixrarel.netcore.http.BaseHttpResponse;
import com.lib.utilities.Util;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * OkHttp  response
 * <p>
 * Okhttp 返回实体
 */

public class OkHttpResponse extends BaseHttpResponse<Response> {
    private Response mResponse;
    /**
     * The library request passed in, not one taken from the Response, so request() returns the
     * caller's object even after redirects.
     */
    private BaseHttpRequest mNetRequest;

    public OkHttpResponse(BaseHttpRequest mRequest, Response mResponse) {
        this.mResponse = mResponse;
        this.mNetRequest = mRequest;
    }

    @Override
    public BaseHttpRequest request() {
        return this.mNetRequest;
    }

    @Override
    public int code() {
        return this.mResponse.code();
    }

    @Override
    public boolean isSuccessful() {
        return this.mResponse.isSuccessful();
    }

    @Override
    public Map<String, List<String>> headers(String name) {
        return this.mResponse.headers().toMultimap();
    }

    @Override
    public String header(String name) {
        return this.mResponse.header(name);
    }

    @Override
    public InputStream inputStream(long byteCount) throws IOException {
        // peekBody copies up to byteCount bytes into a separate buffer and leaves the body unread
        // for a later full read.
        return this.mResponse.peekBody(byteCount).byteStream();
    }

    @Override
    public InputStream inputStream() throws IOException {
        return this.mResponse.body().byteStream();
    }

    @Override
    public Reader reader() throws IOException {
        return this.mResponse.body().charStream();
    }

    @Override
    public String string() throws IOException {
        // Reads the whole body into memory and closes it, so the body cannot be read again
        // afterwards.
        return this.mResponse.body().string();
    }

    @Override
    public long contentLength() {
        // Returns -1 when the length is unknown.
        return this.mResponse.body().contentLength();
    }

    @Override
    public String contentType() {
        // Returns null when the response has no Content-Type.
        return this.mResponse.body().contentType() == null ? null : this.mResponse.body().contentType().toString();
    }

    @Override
    public String contentCharset() {
        if (this.mResponse.body().contentType() != null && this.mResponse.body().contentType().charset() != null) {
            // A charset is known to be present here, so the UTF-8 default is never used;
            // text/plain; charset=ISO-8859-1 gives ISO-8859-1.
            return this.mResponse.body().contentType().charset(Util.UTF_8).name();
        }

        return null;
    }

    @Override
    public void close() {
        // Closing the body frees the resources that back it; call this when the body is not read
        // to the end.
        this.mResponse.body().close();
    }

    @Override
    public Response getRealResponse() {
        return this.mResponse;
    }

    public void wrap(Response response) {
        // Swaps the wrapped Response and keeps the paired request.
        this.mResponse = response;
    }


}
