/*
 * HTTP session that runs requests through an AbstractHttpProcessor. Each execute or newCall marks
 * the request to skip filters, fires it down the filter chain's write path, and then passes it to
 * the processor, either blocking, with a callback, or as an ICall. A per-session config set with
 * newConfig gets its own processor from newProcessor. Without one, the processor given at
 * construction is used and the config comes from the connector.
 */
package com.ixrarel.netcore.http;

import android.content.Context;

import com.ixrarel.netcore.core.processer.NetProcessor;
import com.ixrarel.netcore.core.session.BaseNetSession;
import com.ixrarel.netcore.net.ICallback;
import com.ixrarel.netcore.net.NetConnector;
import com.ixrarel.netcore.net.NetRequest;

public abstract class AbstractHttpSession extends BaseNetSession {

   private AbstractHttpProcessor mHttpProcessor;

   private HttpConfig mConfig;

   public AbstractHttpSession(Context context, NetConnector connector, NetProcessor processor) {
      super(context, connector, processor);
      // Installs the handler that AbstractHttpProcessor casts to HttpMessageHandler when reading
      // results; any other handler type makes those casts fail.
      setHandler(new HttpMessageHandler() {
      });
   }

   public <R> R execute(NetRequest request, Class<R> retType) throws Exception {
      BaseHttpRequest httpRequest = (BaseHttpRequest) request;
      setCurrentRequest(httpRequest);
      // Set before the write is fired, so any filter reading isSkipFilter during that fire sees
      // true.
      httpRequest.setSkipFilter(true);
      getFilterChain().fireFilterWrite(request);
      return getProcessor().execute(this, httpRequest, retType);
   }

   public <T> void execute(NetRequest request, ICallback<T> callback) {
      BaseHttpRequest httpRequest = (BaseHttpRequest) request;
      setCurrentRequest(httpRequest);
      httpRequest.setSkipFilter(true);
      getFilterChain().fireFilterWrite(request);
      getProcessor().executeAsync(this, request, callback);
   }

   public ICall newCall(BaseHttpRequest request) {
      request.setSkipFilter(true);
      getFilterChain().fireFilterWrite(request);
      return getProcessor().newCall(request);
   }

   /**
    * Prefers the processor made by newConfig. Otherwise it uses the constructor's processor, which
    * must be an AbstractHttpProcessor or this throws IllegalStateException.
    */
   @Override
   public AbstractHttpProcessor getProcessor() {
      if (mHttpProcessor == null) {
         if (super.getProcessor() instanceof AbstractHttpProcessor) {
            return (AbstractHttpProcessor) super.getProcessor();
         }
         throw new IllegalStateException("processor");
      } else {
         return mHttpProcessor;
      }
   }

   /**
    * HttpConnector passes its own processor to every session, so closing a session that has no
    * newConfig processor closes that shared processor.
    */
   @Override public void close() {
      getProcessor().close();
   }

   public HttpConfig getConfig() {
      return mConfig == null ? ((HttpConfig) getConnector().getConfig()) : mConfig;
   }

   /**
    * Copies the given config. Only the first call creates a session-specific processor; later
    * calls replace mConfig but keep that processor.
    */
   public void newConfig(HttpConfig config) {
      mConfig = new HttpConfig(config);
      if (mHttpProcessor == null) {
         mHttpProcessor = newProcessor(mConfig);
      }
   }

   protected abstract AbstractHttpProcessor newProcessor(HttpConfig config);
}
