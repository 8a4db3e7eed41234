/*
 * Holds the network constants and the mutable static state that DeviceInfoUtil writes on each
 * check. CONNECTED and WIFI share the value 1 but feed different fields. NetMobileState starts at
 * 0, which matches no NET_MOBILE_TYPE code.
 */
package com.teldalin.devicemanager;

public class NetConst 
{
    public static final int UNCONNECTED = -1;
    public static final int CONNECTED = 1;

	public static final int	WIFI = 1;
	public static final int MOBILE = 0;
	public static final int INVALID = 2;//无效连接
	
	public static final int CHINA_MOBILE = 1;
	public static final int CHINA_UNICOM = 2;
	public static final int CHINA_TELECOM = 3;
	
	public static int	NetState = INVALID;
	public static int	NetMobileState = 0;
	public static int	MobileOperators = -1;
	
	public static String PROXY = null;
	public static int PORT =  -1;

	
}
