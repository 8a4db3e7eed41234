/*
 * Module update info: module id, incremental packages, campo and webapp versions, and a URL.
 */
package com.teldalin.campo.jsobject;

import java.util.ArrayList;

public class HybirtInfo {
	public String moudleID = null;
	public ArrayList<IncrePackageInfo> increPackageInfo = null;
	public String campo_ver = null;
	public String webapp_ver = null;
	public String url = null;
}
