/*
 * Abstract HTTP request that declares URI, method, header, query and body access for concrete
 * clients. It keeps its own per-request state: upload and download progress listeners, the result
 * type used to decode the response, and a flag for skipping filters. AbstractHttpSession sets the
 * skip flag, and AbstractHttpProcessor reads and writes the result type.
 */
package com.ixrarel.netcore.http;

import com.ixrarel.netcore.http.filter.ProgressListener;
import com.ixrarel.netcore.net.AbstractRequest;

import java.lang.reflect.Type;
import java.net.URI;
import java.util.List;
import java.util.Map;

public abstract class BaseHttpRequest<T> extends AbstractRequest<T> {

   private ProgressListener mDownloadProgressListener;

   private ProgressListener mUploadProgressListener;

   /**
    * Held as a Type rather than a Class, so generic results such as List<User> keep their type
    * arguments. Null means no type has been chosen, in which case the blocking execute stores the
    * caller's class.
    */
   private Type mReturnType;

   /**
    * Set to true by AbstractHttpSession before each write fire; false on a new request.
    */
   private boolean mSkipFilter;

   public BaseHttpRequest(T clientSet) {
      super(clientSet);
   }

   public abstract URI uri();

   public abstract HttpMethod method();

   public abstract void addHeader(String name, String value);

   public abstract void addHeaders(Map<String, String> headers);

   public abstract void removeHeader(String name);

   public abstract String header(String name);

   public abstract List<String> headers(String name);

   public abstract Map<String, List<String>> headers();

   public abstract void setParameter(String name, String value);

   public Type resultType() {
      return mReturnType;
   }

   public void setResultType(Type resultType) {
      mReturnType = resultType;
   }

   public abstract String queryParameter(String name);

   public abstract String query();

   public abstract void setRequestBody(RequestBody requestBody);

   public void setSkipFilter(boolean skip) {
      mSkipFilter = skip;
   }

   public ProgressListener getDownloadProgressListener() {
      return mDownloadProgressListener;
   }

   public void setDownloadProgressListener(ProgressListener mDownloadProgressListener) {
      this.mDownloadProgressListener = mDownloadProgressListener;
   }

   public ProgressListener getUploadProgressListener() {
      return mUploadProgressListener;
   }

   public void setUploadProgressListener(ProgressListener mUploadProgressListener) {
      this.mUploadProgressListener = mUploadProgressListener;
   }

   public abstract String mediaType();

   public boolean isSkipFilter() {
      return mSkipFilter;
   }
}
