/*
 * Batch of ContactSaveInfo entries to save, with untyped send data and the CallbackContext for the
 * result.
 */
package com.teldalin.campo.jsobject;

import org.apache.cordova.CallbackContext;

public class TelContactSaveInfo {
    public Object sendData;
    public CallbackContext callbackContext;
    public ContactSaveInfo[] saveInfos;
}
