/*
 * Runs HTTP requests for a session and turns raw responses into typed results. Subclasses supply
 * the transport through execute, enqueue, newCall and newProcessor. This class wraps them so each
 * response is fired through the session's filter chain as a received message, and the session's
 * HttpMessageHandler then hands back the stored result. Blocking execution checks the requested
 * class against any result type already on the request. Asynchronous execution takes the result
 * type from the callback's generic parameter and fires failures as caught exceptions before
 * reaching the callback.
 */
package com.ixrarel.netcore.http;

import com.ixrarel.netcore.core.NetResponse;
import com.ixrarel.netcore.core.processer.AbstractNetProcessor;
import com.ixrarel.netcore.core.session.NetSession;
import com.ixrarel.netcore.exception.NetCoreException;
import com.ixrarel.netcore.net.ICallback;
import com.ixrarel.netcore.net.NetRequest;
import com.lib.utilities.Util;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;

public abstract class AbstractHttpProcessor extends AbstractNetProcessor {

   /**
    * Returned by getConfig, which HttpConnector exposes as its own config.
    */
   protected HttpConfig config;

   public AbstractHttpProcessor(ExecutorService executorService, HttpConfig config) {
      super(executorService);
      this.config = config;
   }

   @Override public void add(NetSession session) {

   }

   @Override public void remove(NetSession session) {

   }

   protected abstract void enqueue(BaseHttpRequest request, ICallback<NetResponse> callback);

   protected abstract BaseHttpResponse execute(BaseHttpRequest request) throws Exception;

   public abstract ICall newCall(BaseHttpRequest request);

   /**
    * Only a BaseHttpRequest is accepted; NetResponse.class is passed so the result-type check is
    * skipped, and the result is discarded.
    */
   @Override
   public void execute(NetSession session, NetRequest request) throws Exception {
      if (!(request instanceof BaseHttpRequest)) {
         throw new UnsupportedOperationException(
             "unsupported operation, use execute(session,request,retType)");
      }
      execute(session, (BaseHttpRequest) request, NetResponse.class);
   }

   /**
    * If the request has no result type, retType is stored on it. If retType is a NetResponse type,
    * no check is made. Otherwise a Class result type must equal retType, and a ParameterizedType's
    * raw class must equal it. Example: a result type of List<User> with List.class passes, while
    * ArrayList.class throws IllegalArgumentException.
    */
   public <T> T execute(NetSession session, BaseHttpRequest request, Class<T> retType)
       throws Exception {
      if (request.resultType() == null) {
         request.setResultType(retType);
      } else if (!NetResponse.class.isAssignableFrom(retType)) {
         Type rType = request.resultType();
         //check
         if (rType instanceof Class) {
            if (rType != retType) {
               throw new IllegalArgumentException("clazz:" + retType);
            }
         }
         if (rType instanceof ParameterizedType) {
            Type rp = ((ParameterizedType) rType).getRawType();
            if (rp instanceof Class) {
               // The raw class of a generic result type must match the requested class.
               if (rp != retType) {
                  throw new IllegalArgumentException("raw class:" + retType);
               }
            }
         }
      }
      // HttpMessageHandler.get removes and returns what handleMessageReceived stored for this
      // request, so it yields null unless the chain fired above delivered the message to the
      // handler.
      try {
         BaseHttpResponse resp = execute(request);
         session.getFilterChain().fireMessageReceived(request, resp);
         // Throws ClassCastException if the session's handler is not an HttpMessageHandler;
         // AbstractHttpSession installs one in its constructor.
         return ((HttpMessageHandler) session.getHandler()).get(request, retType);
      } catch (Exception e) {
         throw e;
      }
   }

   @Override
   public <T> void executeAsync(
       final NetSession session, final NetRequest request, final ICallback<T> callback) {
      // Throws ClassCastException right away for any request that is not a BaseHttpRequest.
      final BaseHttpRequest httpRequest = (BaseHttpRequest) request;
      enqueue(httpRequest, new ICallback<NetResponse>() {

         @Override public void onResponse(NetResponse response) throws IOException {
            // Resolves T from the callback's ICallback parameter and stores it on the request
            // before the chain fires, so anything reading resultType during that fire sees the
            // callback's type.
            Type type = Util.type(ICallback.class, callback);
            //in request set type
            httpRequest.setResultType(type);
            session.getFilterChain().fireMessageReceived(request, response);
            // A callback that asks for a NetResponse type gets the raw response untouched.
            // Otherwise the handler's stored value is used, and a null value becomes a
            // NetCoreException with code -1.
            if (type instanceof Class && NetResponse.class.isAssignableFrom((Class<?>) type)) {
               callback.onResponse((T) response);
               return;
            }
            Object obj = ((HttpMessageHandler) session.getHandler()).get(request, Object.class);
            if (obj == null) {
               callback.onFailure(new NetCoreException(-1,
                   "Did you set a decoder for class " + type));
            } else {
               callback.onResponse((T) obj);
            }
         }

         @Override public void onFailure(Exception e) {
            session.getFilterChain().fireExceptionCaught(request, e);
            callback.onFailure(e);
         }
      });
   }

   public HttpConfig getConfig() {
      return config;
   }

   protected abstract AbstractHttpProcessor newProcessor(HttpConfig config);
}
