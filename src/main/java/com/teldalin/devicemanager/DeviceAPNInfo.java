/*
 * Mutable holder of APN fields; port defaults to 80, and the other fields default to 0 or null.
 */
package com.teldalin.devicemanager;

public final class DeviceAPNInfo 
{
	public int _id = 0;
	public String name = null;
	public String apn = null;
	public String proxy = null;
	public int port = 80;
	public String type = null;
}
