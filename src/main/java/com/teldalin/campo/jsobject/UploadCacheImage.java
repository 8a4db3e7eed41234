/*
 * Tracks an image upload: task and file ids, a result code starting at 0, the CallbackContext and
 * the untyped input parameter.
 */
package com.teldalin.campo.jsobject;

import org.apache.cordova.CallbackContext;

public class UploadCacheImage {
    public String taskID = null;
    public String fsid = null;
    public int code = 0;
    public CallbackContext callbackContext = null;
    public Object inparam = null;
}
