/*
 * Company thumbnail request: company id, image count, input parameter and callback context.
 */
package com.teldalin.campo.jsobject;

import org.apache.cordova.CallbackContext;

public class CompanyThumbnailData {
	public String companyId = null;
	public int imgCount = 0;
	public Object inparam = null;
	public CallbackContext callbackContext = null;
}
