package com.galmetra.android.defaults.app.core.net.ctrl;

import androidx.core.util.Pair;

import com.galmetra.android.defaults.app.core.customNet.util.AppendPostParamUtil;

import java.io.IOException;

import okhttp3.FormBody;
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
        Pair<Request, String> fullRequest = AppendPostParamUtil.getFullRequest(chain.request());
        if (chain.request().body() instanceof MultipartBody) {
            MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (MultipartBody.Part part : ((MultipartBody) chain.request().body()).parts()) {
                parts.addPart(part);
            }
            FormBody fields = (FormBody) fullRequest.first.body();
            for (int i = 0; i < fields.size(); i++) {
                parts.addFormDataPart(fields.name(i), fields.value(i));
            }
            return chain.proceed(fullRequest.first.newBuilder().post(parts.build()).build());
        }
        return chain.proceed(fullRequest.first);
    }
}
