/*
 * Full-screen request: mode, video URL and Cordova callback context.
 */
package com.teldalin.campo.jsobject;

import org.apache.cordova.CallbackContext;

public class FullScreenInfo {
	public int mode;
	public String videoURL;
	public CallbackContext callbackContext = null;
}
