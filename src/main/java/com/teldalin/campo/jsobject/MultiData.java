/*
 * Multi-data request: data type, positions, data object, callback context and returned data.
 */
package com.teldalin.campo.jsobject;

import java.util.ArrayList;

import org.apache.cordova.CallbackContext;

public class MultiData {
	public int dataType;
	public ArrayList<String> dataPos;
	public Object dataInfo = null;
	public CallbackContext callbackContext = null;
	public Object backData = null;
}
