/*
 * Connector that hands its own processor to each new HttpSession. It exposes that processor's
 * HttpConfig as its config, or null when the processor is not an AbstractHttpProcessor.
 */
package com.ixrarel.netcore.http;

import android.content.Context;

import com.ixrarel.netcore.net.AbstractNetConnector;

public class HttpConnector extends AbstractNetConnector {

   protected HttpConnector(AbstractHttpProcessor processor) {
      super(processor);
   }

   @Override public HttpSession newSession(Context context) {
      return new HttpSession(context, this, mNetProcessor);
   }

   @Override
   public HttpConfig getConfig() {
      if (getNetProcessor() instanceof AbstractHttpProcessor) {
         return ((AbstractHttpProcessor) getNetProcessor()).getConfig();
      }
      return null;
   }
}
