/*
 * Integer codes for mobile generations that DeviceInfoUtil writes to NetConst.NetMobileState.
 */
package com.teldalin.devicemanager;

public class NET_MOBILE_TYPE 
{
	public static final int NET_2G = 4;
	public static final int NET_3G = 5;
	public static final int NET_4G = 6;
}
