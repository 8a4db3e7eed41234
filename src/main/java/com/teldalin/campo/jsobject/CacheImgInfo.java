/*
 * Image caching request: image list, resolution type, position, count and Cordova callback
 * context.
 */
package com.teldalin.campo.jsobject;

import org.apache.cordova.CallbackContext;

public class CacheImgInfo {
	public String imgs = null;
	public Object in = null;
	public String reqid = null;

	public int imgType = 1; // 分辨率（0-高；1-中(默认)；2-低）
	public int pos = 0;
	public int count = 0;
	public CallbackContext callbackContext = null;
}
