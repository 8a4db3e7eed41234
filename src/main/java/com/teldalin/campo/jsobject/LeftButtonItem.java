/*
 * Left button: title, icon path, callback id and Cordova callback context.
 */
package com.teldalin.campo.jsobject;

import org.apache.cordova.CallbackContext;

public class LeftButtonItem {
	public String title = null;
	public String iconPath = null;
	public String callbackId = null;
	public CallbackContext callbackContext = null;
}
