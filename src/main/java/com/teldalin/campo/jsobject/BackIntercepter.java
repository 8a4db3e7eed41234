/*
 * Back-key interception state: intercept flag, handler id and Cordova callback context.
 */
package com.teldalin.campo.jsobject;

import org.apache.cordova.CallbackContext;

public class BackIntercepter {
    public String goBackHandlerID=null;
    public boolean isIntercept = false;
    public CallbackContext callbackContext;
}
