/*
 * Pairs a callback id with either returned data or a callback context.
 */
package com.teldalin.campo.jsobject;

import org.apache.cordova.CallbackContext;

public class PageReturnCallBack {
	public String callbackID = null;
	public CallbackContext context = null;
	public String data = null;

	/**
	 * Each constructor fills only one of data and context and leaves the other null.
	 */
	public PageReturnCallBack(String callbackID, String data) {
		this.callbackID = callbackID;
		this.data = data;
	}
	public PageReturnCallBack(String callbackID, CallbackContext context) {
		this.callbackID = callbackID;
		this.context = context;
	}
}
