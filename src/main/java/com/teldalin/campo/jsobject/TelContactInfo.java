/*
 * Paging query for contacts: page and count start at 0, keys holds the query string, and sendData
 * travels with the CallbackContext.
 */
package com.teldalin.campo.jsobject;

import org.apache.cordova.CallbackContext;

public class TelContactInfo {
    public int page = 0;
    public int count = 0;
    public String keys;
    public CallbackContext callbackContext;
    public Object sendData;
}
