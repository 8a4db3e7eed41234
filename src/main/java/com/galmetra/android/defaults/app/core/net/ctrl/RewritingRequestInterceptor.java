/*
 * Replaces each outgoing request with its rewritten form before it reaches the network; the
 * rewriting itself is done by AppendPostParamUtil.getFullRequest.
 */
package com.galmetra.android.defaults.app.core.net.ctrl;

import androidx.core.util.Pair;

import com.galmetra.android.defaults.app.core.customNet.util.AppendPostParamUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every service call as a form POST: the query parameters of the request URL become form
 * fields, together with the app key, the sign, the timestamp and the session id that the open API
 * checks (see AppendPostParamUtil). A file upload stays multipart: those fields are added to its
 * parts.
 */
public class RewritingRequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // first is the rebuilt form-POST request; second is the URL carrying the same fields as
        // query parameters.
        Pair<Request, String> fullRequest = AppendPostParamUtil.getFullRequest(chain.request());
        // An upload keeps its multipart body; the open API's fields then go in the URL.
        if (chain.request().body() instanceof MultipartBody) {
            // Only the URL changes; the method, the headers and the multipart body stay as they
            // were.
            return chain.proceed(chain.request().newBuilder().url(fullRequest.second).build());
        }
        return chain.proceed(fullRequest.first);
    }
}
