/*
 * Adapts an immutable okhttp3 Request to the library's BaseHttpRequest. Reads go to the wrapped
 * request and its HttpUrl. Every mutator builds a changed copy and stores it back in the request
 * field, so later reads and OkHttpProcessor.createRequest see the change. The nested Builder puts
 * a new request together from two OkHttp builders, one for the URL and one for method, headers and
 * body, and combines them only in build().
 */
package com.ixrarel.netcore.http.okhttp;

import com.ixrarel.netcore.http.BaseHttpRequest;
import com.ixrarel.netcore.http.HttpMethod;
import com.ixrarel.netcore.http.RequestBody;

import java.io.File;
import java.net.URI;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;

/**
 * OkHttpRequest
 * <p>
 */

public class OkHttpRequest extends BaseHttpRequest<Request> {

    /**
     * OkHttpProcessor checks for this type so it can send the wrapped Request without converting
     * it.
     */
    public OkHttpRequest(Request request) {
        super(request);
    }

    @Override
    public String url() {
        return request.url().toString();
    }

    @Override
    public int port() {
        return request.url().port();
    }

    @Override
    public HttpMethod method() {
        return HttpMethod.parse(request.method());
    }

    @Override
    public List<String> headers(String name) {
        // Gives all values of the header in order; header(name) below gives only the last one.
        return request.headers(name);
    }

    @Override
    public String header(String name) {
        return request.header(name);
    }

    @Override
    public void addHeader(String name, String value) {
        // Blank names and null values are skipped here instead of being passed to OkHttp, which
        // rejects them.
        if (name == null || name.length() == 0 || value == null) {
            return;
        }
        // header() replaces every existing value of this name, so two calls leave only the second
        // value.
        request = request.newBuilder().header(name, value).build();
    }

    @Override
    public void addHeaders(Map<String, String> headers) {
        // A null map does nothing. Each entry replaces existing values as in addHeader, and all
        // the changes go into a single rebuild.
        if (headers == null) {
            return;
        }
        Request.Builder requestBuilder = request.newBuilder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            requestBuilder.header(entry.getKey(), entry.getValue());
        }
        request = requestBuilder.build();
    }

    @Override
    public void removeHeader(String name) {
        if (name == null || name.length() == 0) {
            return;
        }
        request = request.newBuilder().removeHeader(name).build();
    }

    @Override
    public String mediaType() {
        if (request.body() != null && request.body().contentType() != null) {
            // Uses the content type of the body when it has one.
            return request.body().contentType().toString();
        }
        // Requests that have no body, or a body without a content type, report text/html.
        return "text/html";
    }

    @Override
    public void setRequestBody(RequestBody body) {
        // Keeps the current method and swaps only the body, unwrapped to an okhttp3.RequestBody.
        request = request.newBuilder().method(request.method(), OkRequestBody.unwrap(body))
                .build();
    }

    /**
     * set net url
     */
    public void setUrl(String url) {
        // Replaces the whole URL, including any query set earlier with setParameter.
        request = request.newBuilder().url(url).build();
    }

    /**
     * set net method
     */
    public void setMethod(HttpMethod method) {
        // Keeps the current body; the enum name, such as POST, becomes the method string.
        request = request.newBuilder().method(method.name(), request.body()).build();
    }

    /**
     * set mime type
     */
    public void setMediaType(String mediaType) {
        // {@link okhttp3.RequestBody} created and mediaType can't setting

        request.newBuilder().method(request.method(), request.body());
    }

    @Override
    public Map<String, List<String>> headers() {
        // OkHttp's multimap has lowercase header names as keys, each mapped to all of its values.
        return request.headers().toMultimap();
    }

    @Override
    public String query() {
        // Gives the decoded query without the leading ?, or null when the URL has no query.
        return request.url().query();
    }

    @Override
    public String host() {
        return request.url().host();
    }

    @Override
    public String scheme() {
        return request.url().scheme();
    }

    @Override
    public RequestBody body() {
        if (request.body() == null) {
            return null;
        }
        // A new adapter around the same OkHttp body is made on each call.
        return new OkRequestBody(request.body());
    }

    @Override
    public String queryParameter(String name) {
        return request.url().queryParameter(name);
    }

    @Override
    public void setParameter(String name, String value) {
        // setQueryParameter first drops existing values of the name, so a=1&a=2 set to 3 becomes
        // a=3.
        HttpUrl httpUrl = request.url().newBuilder().setQueryParameter(name, value).build();
        request = request.newBuilder().url(httpUrl).build();
    }

    @Override
    public URI uri() {
        return request.url().uri();
    }

    public Builder newBuilder() {
        // Copies the current request and its URL into a Builder, so changes made there leave this
        // request as it is.
        return new Builder(this.request.newBuilder(), this.request.url().newBuilder());
    }

    /**
     * Method, headers and body collect in mBuilder and the URL in mUrlBuilder; build() sets the
     * URL last, so URL calls can come in any order relative to the rest.
     */
    public static class Builder {
        private Request.Builder mBuilder;
        private HttpUrl.Builder mUrlBuilder;
        private MultipartBody.Builder mMultiBuilder;
        private FormBody.Builder mFormBuilder;

        public Builder() {
            mBuilder = new Request.Builder();
            // An empty HttpUrl.Builder has no scheme, and nothing but url() sets one here, so
            // url() must be called before build().
            mUrlBuilder = new HttpUrl.Builder();
        }

        private Builder(Request.Builder builder, HttpUrl.Builder urlBuilder) {
            mBuilder = builder;
            mUrlBuilder = urlBuilder;
        }

        public Builder url(String url) {
            // Replaces the whole URL builder, dropping any host or query parameters added before.
            mUrlBuilder = HttpUrl.parse(url).newBuilder();
            return this;
        }

        public Builder method(HttpMethod method, RequestBody body) {
            mBuilder.method(method.name(), OkRequestBody.unwrap(body));
            return this;
        }

        public Builder header(String name, String values) {
            mBuilder.header(name, values);
            return this;
        }

        public Builder host(String host) {
            mUrlBuilder.host(host);
            return this;
        }

        public Builder queryParameter(String name, String value) {
            // Appends rather than replaces, so repeated names give a=1&a=2.
            mUrlBuilder.addQueryParameter(name, value);
            return this;
        }

        public Builder get() {
            mBuilder.get();
            return this;
        }

        public Builder head() {
            mBuilder.head();
            return this;
        }

        public Builder post(Map<String, String> params) {
            // The form builder is kept across calls, so a second post with a map adds its fields
            // to those of the first.
            if (mFormBuilder == null) {
                mFormBuilder = new FormBody.Builder();
            }
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // addEncoded takes names and values that are already percent-encoded and does not
                // encode them again.
                mFormBuilder.addEncoded(entry.getKey(), entry.getValue());
            }
            mBuilder.post(mFormBuilder.build());
            return this;
        }

        public Builder post(Map<String, String> params, String fileFieldName, String fileName,
                            File file) {
            if (mMultiBuilder == null) {
                mMultiBuilder = new MultipartBody.Builder();
            }
            // FORM makes the body multipart/form-data. Each map entry becomes a text part, and the
            // file follows as one more part with no content type.
            mMultiBuilder.setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                mMultiBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
            mMultiBuilder.addFormDataPart(fileFieldName, fileName,
                    okhttp3.RequestBody.create(null, file));
            mBuilder.post(mMultiBuilder.build());
            return this;
        }

        public Builder post(String mediaType, String content) {
            // MediaType.parse returns null for a malformed type, and the body then goes out with
            // no content type.
            mBuilder.post(okhttp3.RequestBody.create(MediaType.parse(mediaType), content));
            return this;
        }

        public Builder post(String mediaType, byte[] content) {
            mBuilder.post(okhttp3.RequestBody.create(MediaType.parse(mediaType), content));
            return this;
        }

        public Builder post(RequestBody body) {
            mBuilder.post(OkRequestBody.unwrap(body));
            return this;
        }

        public Builder post(String mediaType, File file) {
            mBuilder.post(okhttp3.RequestBody.create(MediaType.parse(mediaType), file));
            return this;
        }

        public OkHttpRequest build() {
            // The URL from mUrlBuilder is set here and overrides any URL already held by mBuilder.
            Request request = mBuilder.url(mUrlBuilder.build()).build();
            return new OkHttpRequest(request);
        }
    }
}
