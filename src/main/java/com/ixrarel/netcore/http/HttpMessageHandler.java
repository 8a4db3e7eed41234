/*
 * Handler that stores each received message under its request, so a caller can fetch it once with
 * get; exceptions are only printed.
 */
package com.ixrarel.netcore.http;

import com.ixrarel.netcore.core.NetHandler;
import com.ixrarel.netcore.net.NetRequest;

import java.util.LinkedHashMap;

public abstract class HttpMessageHandler implements NetHandler {

   /**
    * Keyed by request, so lookups depend on NetRequest's equals and hashCode; entries never
    * fetched by get stay in the map.
    */
   private LinkedHashMap<Object, Object> mLinkedHashMap = new LinkedHashMap<>(6);

   @Override public void handleException(NetRequest request, Throwable cause) {
      //如果需要自定义异常需要实现这个方法
      cause.printStackTrace();
   }

   @Override public Object handleMessageReceived(NetRequest request, Object message) {
      mLinkedHashMap.put(request, message);
      return message;
   }

   /**
    * Removes the entry as it reads it, so a second call for the same request returns null.
    */
   public <T> T get(NetRequest request, Class<T> clazz) {
      Object obj = mLinkedHashMap.remove(request);
      if (obj != null && clazz.isAssignableFrom(obj.getClass())) {

      }
      return (T) obj;
   }
}
