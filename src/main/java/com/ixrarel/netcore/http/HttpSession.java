/*
 * Concrete HTTP session whose newProcessor asks the current processor to build a new one for the
 * given config.
 */
package com.ixrarel.netcore.http;

import android.content.Context;

import com.ixrarel.netcore.core.processer.NetProcessor;
import com.ixrarel.netcore.net.NetConnector;

public class HttpSession extends AbstractHttpSession {

   public HttpSession(Context context, NetConnector connector, NetProcessor processor) {
      super(context, connector, processor);
   }

   /**
    * newConfig calls this before it stores the result, so getProcessor here still returns the
    * constructor's processor.
    */
   @Override
   protected AbstractHttpProcessor newProcessor(HttpConfig config) {
      return getProcessor().newProcessor(config);
   }
}
