/*
 * Unchecked exception that carries a numeric code along with its message. The one-argument
 * constructor uses -1, and toString puts the code before the message, as in
 * NetCoreException{code=-1} msg.
 */
package com.ixrarel.netcore.exception;

public class NetCoreException extends RuntimeException {

   private int code;

   public NetCoreException(int code, String message) {
      super(message);
      this.code = code;
   }

   public NetCoreException(String message) {
      this(-1, message);
   }

   @Override
   public String toString() {
      return "NetCoreException{"
          + "code="
          + code
          + "} "
          + getMessage();
   }

   public int getCode() {
      return code;
   }
}
