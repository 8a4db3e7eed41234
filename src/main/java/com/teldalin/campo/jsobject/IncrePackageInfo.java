/*
 * One incremental package entry: download URL, MD5 checksum and version.
 */
package com.teldalin.campo.jsobject;

public class IncrePackageInfo {
	public String download_url = null;
	public String md5 = null;
	public String ver = null;
}
