/*
 * Inspects each failed HTTP response. When its body is the server's error object, it is passed on
 * as a 200 so the converter sees it; any other response goes on untouched.
 */
package com.galmetra.android.defaults.app.core.net.ctrl;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Retrofit hands only 2xx bodies to its converter; any other status becomes an HttpException and
 * the body is lost. When the server fails with its error object (a JSON object with an
 * "errorCode"), the response is rewritten to 200 so that CustomGsonConverterFactory reads that
 * object and raises it as an AppOpenException with the server's code and message.
 */
public class RewritingResponseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Successful replies and failures without a body pass through as they are.
        if (response.isSuccessful() || response.body() == null) {
            return response;
        }
        // peekBody copies the bytes and leaves the real body unread for the converter; the whole
        // body is held in memory.
        String body = response.peekBody(Long.MAX_VALUE).string();
        if (!isErrorObject(body)) {
            return response;
        }
        // Only the status and message change; headers and body are kept, so the converter reads
        // the same error object.
        return response.newBuilder()
                .code(200)
                .message("OK")
                .build();
    }

    private static boolean isErrorObject(String body) {
        try {
            // A body such as {"errorCode":"E1"} counts as an error object; {"errorCode":null}, an
            // array or an empty body does not.
            JsonElement element = JsonParser.parseString(body);
            return element.isJsonObject()
                    && element.getAsJsonObject().has("errorCode")
                    && !element.getAsJsonObject().get("errorCode").isJsonNull();
        } catch (JsonParseException e) {
            return false;
        }
    }
}
