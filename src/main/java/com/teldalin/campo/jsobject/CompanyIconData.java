/*
 * Company icon request: company id, update flag, base64 image, input object and callback context.
 */
package com.teldalin.campo.jsobject;

import org.apache.cordova.CallbackContext;

public class CompanyIconData {
	public String companyId = null;
	public boolean update = false;
	public String base64 = null;
	public Object in = null;
	public CallbackContext callbackContext = null;
}
