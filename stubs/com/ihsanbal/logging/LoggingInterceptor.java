// Stand-in for the LoggingInterceptor library (com.ihsanbal.logging), which no registry serves here:
// an OkHttp interceptor that writes the request line, then the response code and the time taken,
// to android.util.Log under the request/response tags at the configured priority.
package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {

    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.println(builder.priority, builder.requestTag,
                "--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        Log.println(builder.priority, builder.responseTag,
                "<-- " + response.code() + " " + response.message() + " " + request.url()
                        + " (" + tookMs + "ms)");
        return response;
    }

    public static class Builder {

        /**
         * Stored but never read, so the output is the same at any level; in the library the level
         * selects what is logged, down to nothing.
         */
        private Level level = Level.BASIC;
        private int priority = Log.INFO;
        private String requestTag = "Request";
        private String responseTag = "Response";

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /** Log priority, as in android.util.Log (4 = INFO). */
        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
