/*
 * Pairs a QR scan type string with the CallbackContext that receives the scan result.
 */
package com.teldalin.campo.jsobject;

import org.apache.cordova.CallbackContext;

public class ScanQRInfo {
    public CallbackContext callbackContext = null;
    public String type = null;
}
