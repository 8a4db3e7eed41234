/*
 * An image request list of key/value maps, plus request and company ids. The list starts empty.
 */
package com.teldalin.campo.jsobject;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageArr {
	public ArrayList<HashMap<String, Object>> imglist = new ArrayList<HashMap<String, Object>>();
	public String reqid = null;
	public String companyId = null;
}
