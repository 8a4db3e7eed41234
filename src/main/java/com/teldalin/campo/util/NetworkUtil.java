/*
 * Collects network facts for the page: carrier, connection type, local IP, proxy host and port,
 * and the default WebView user agent. initNetworkMap fills a caller's map under the public key
 * constants. It takes the type from getNetType and the IP from getLocalIpAddress.
 * getLocalIpAddress itself calls getNetType to choose between the Wi-Fi address and a scan of
 * network interfaces. Unknown carriers, unknown mobile states and a missing address all become
 * null values in the map.
 */
package com.teldalin.campo.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.teldalin.devicemanager.DeviceInfoUtil;
import com.teldalin.devicemanager.NetConst;
import com.lib.utilities.device.MobileUtil;
import com.lib.utilities.log.JLog;

import java.lang.reflect.Constructor;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Map;

/**
 * function: 针对网络的处理
 */
public class NetworkUtil
{

    public static final String Network_network_carrier = "network_carrier";   //运营商类型
    public static final String Network_network_type    = "network_type";      //网络类型
    public static final String Network_ip              = "ip";                //IP地址
    public static final String Network_proxy_address   = "proxy_address";     //代理地址
    public static final String Network_proxy_port      = "proxy_port";        //代理端口

    static void initNetworkMap(Context context, Map<String, Object> NetworkMap) {

        //运营商

        String carrier = null;

        // Operator codes 1 to 3 map to carrier labels; any other code leaves carrier null.
        switch (MobileUtil.getInstance(context).getMobileOperatorType()) {
            case 1:
                carrier = "CMCC";
                break;
            case 2:
                carrier = "CUCC";
                break;
            case 3:
                carrier = "CTCC";
                break;
            default:
                break;
        }

        //网络类型

        String netType = getNetType(context);

        //IP

        String IP = getLocalIpAddress(context);

        //代理地址

        String proxyAddress = NetConst.PROXY;

        //代理端口

        String proxyPort = NetConst.PORT + "";

        //设置值

        NetworkMap.put(Network_network_carrier, carrier);
        NetworkMap.put(Network_network_type, netType);
        NetworkMap.put(Network_ip, IP);
        NetworkMap.put(Network_proxy_address, proxyAddress);
        NetworkMap.put(Network_proxy_port, proxyPort);
    }

    /**
     * function: 获取本地的ip地址
     *
     * @param context 上下文
     * @return 返回值
     */
    public static String getLocalIpAddress(Context context) {
        String netType = getNetType(context);
        if ("WIFI".equals(netType)) {
            WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
            // The code reads the int with the first octet in the low byte, so octets are taken
            // from lowest to highest, e.g. 0x0101A8C0 prints 192.168.1.1.
            int ipAddr = mWifiInfo.getIpAddress();
            StringBuilder sb = new StringBuilder();
            sb.append(ipAddr & 0xFF).append('.');
            sb.append((ipAddr >> 8) & 0xFF).append('.');
            sb.append((ipAddr >> 16) & 0xFF).append('.');
            sb.append((ipAddr >> 24) & 0xFF);
            return sb.toString();
        } else {
            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                    en.hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                        enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        // Returns the first address, in enumeration order, that is neither
                        // loopback nor link-local; it may be IPv4 or IPv6.
                        if (!inetAddress.isLoopbackAddress()
                            && !inetAddress.isLinkLocalAddress()) {
                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
            } catch (SocketException ex) {
                JLog.LogMetalStorm("WifiPreference IpAddress" + ex.toString());
            }
        }
        // Reached when no interface qualifies or when enumeration throws.
        return null;
    }

    public static String getNetType(Context context) {
        int networkType = DeviceInfoUtil.getActiveNetWork(context);
        String type = null;
        // An active network of 1 means Wi-Fi here; otherwise the shared mobile state picks 2G, 3G
        // or 4G from codes 4 to 6, and any other code leaves null.
        if (networkType == 1) {
            type = "WIFI";
        } else {
            switch (NetConst.NetMobileState) {
                case 4:
                    type = "2G";
                    break;
                case 5:
                    type = "3G";
                    break;
                case 6:
                    type = "4G";
                    break;
                default:
                    break;

            }
        }
        return type;
    }

    public static String getUA(Context context) {
        String ua = null;
        // From JELLY_BEAN_MR1 on, the default agent comes from WebSettings without needing a
        // WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ua = WebSettings.getDefaultUserAgent(context);
        } else {
            try {

                //API 17以下无法直接通过WebSettings直接获取UA
                Constructor<WebSettings> constructor = WebSettings.class.getDeclaredConstructor(Context.class, WebView.class);
                // The hidden constructor is called with a null WebView; accessibility is restored
                // in finally even if construction throws.
                constructor.setAccessible(true);
                try {
                    WebSettings settings = constructor.newInstance(context, null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                        ua = settings.getUserAgentString();
                    }
                } finally {
                    constructor.setAccessible(false);
                }
            } catch (Exception e) {
                JLog.e(e.getMessage());
            }
        }
        // As a last resort when the earlier paths gave nothing, a throwaway WebView is built,
        // which Android requires on the main thread.
        if (TextUtils.isEmpty(ua) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            ua = new WebView(context).getSettings().getUserAgentString();
        }
        return ua;
    }
}
