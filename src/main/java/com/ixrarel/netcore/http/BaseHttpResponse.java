/*
 * Abstract HTTP response, generic in R, where R is the underlying client's response returned by
 * getRealResponse. It exposes headers, the status code, a success flag, the originating request,
 * and the body as a Reader or an InputStream, optionally with a timeout.
 */
package com.ixrarel.netcore.http;

import com.ixrarel.netcore.core.NetResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.List;
import java.util.Map;

public abstract class BaseHttpResponse<R> implements NetResponse {

   public abstract String header(String key);

   public abstract Map<String, List<String>> headers(String key);

   public abstract Reader reader() throws IOException;

   public abstract InputStream inputStream() throws IOException;

   public abstract InputStream inputStream(long timeout) throws IOException;

   public abstract boolean isSuccessful();

   public abstract int code();

   public abstract BaseHttpRequest request();

   public abstract R getRealResponse();
}
