/*
 * Carries data handed back to a previous page with the CallbackContext that delivers it; both
 * start null.
 */
package com.teldalin.campo.jsobject;

import org.apache.cordova.CallbackContext;

public class PreviousPageReturnData {
    public String returnData = null;
    public CallbackContext callbackContext = null;
}
