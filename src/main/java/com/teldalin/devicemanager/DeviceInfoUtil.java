/*
 * Tracks connectivity through a broadcast receiver registered in the constructor. On each change
 * it refreshes the static NetConst fields (NetState, proxy, port, mobile generation, operator) and
 * then reports CONNECTED or UNCONNECTED to the callback. getActiveNetWork is static and can also
 * be called on its own; it sorts the active network into WIFI, MOBILE or invalid and writes
 * NetConst as a side effect. NetConst is global state shared by every instance and by every static
 * call here.
 */
package com.teldalin.devicemanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.telephony.TelephonyManager;

import com.lib.utilities.device.MobileUtil;

import java.io.File;

public class DeviceInfoUtil{

    private Context mContext = null;
    private netState netState = null;
    private ConnectivityManager connectManager = null;
    /**
     * Overwritten on each broadcast with the latest active network, or null when there is none.
     */
    private NetworkInfo netInfo = null;
    private NetStateInterface netCallback = null;

    public DeviceInfoUtil(Context mContext, NetStateInterface ncallback)
    {
        // Keeps the application context rather than the caller's, so the receiver registered below
        // is tied to the application and not to the passed-in component.
        this.mContext = mContext.getApplicationContext();
        this.netCallback = ncallback;

        connectManager = (ConnectivityManager)this.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // The callback is stored before registration, so the first broadcast already sees it.
        registerReceiver();
    }

    private void registerReceiver()
    {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        netState = new netState();
        mContext.registerReceiver(netState, intentFilter);
    }

    /**
     * An inner (non-static) class so that onReceive can read connectManager and netCallback and
     * write netInfo on the outer instance.
     */
    class netState extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            netInfo = connectManager.getActiveNetworkInfo();

            NetworkInfo.State state = null;
            if(netInfo == null)
            {
                // The literal 2 equals NetConst.INVALID.
                NetConst.NetState = 2;
                if(netCallback != null)
                {
                    netCallback.netstate(NetConst.UNCONNECTED);
                }
                // The early return leaves PROXY, PORT, NetMobileState and MobileOperators at their
                // previous values.
                return;
            }
            else
            {
                state = netInfo.getState();
            }

            // Called only for its NetConst side effects; the return value is ignored.
            getActiveNetWork(context);
            NetConst.MobileOperators = MobileUtil.getInstance(context).getMobileOperatorType();

            if(netCallback != null)
            {
                // Only the CONNECTED state maps to NetConst.CONNECTED (1). Any other state, such
                // as CONNECTING, is reported as UNCONNECTED (-1). These values come from the
                // connect pair, not from the WIFI/MOBILE codes.
                int access = (state == NetworkInfo.State.CONNECTED)?NetConst.CONNECTED:NetConst.UNCONNECTED;
                netCallback.netstate(access);
            }
        }
    }

    /**
     * Returns WIFI (1), MOBILE (0) or 2 (INVALID) when no network is available and connected. For
     * a connected network of any other type, no NetConst field is touched and the previous
     * NetState is returned; for example, 0 if the last check found mobile.
     */
    public static int getActiveNetWork(Context context)
    {
        ConnectivityManager conn = (ConnectivityManager)context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = conn.getActiveNetworkInfo();
        if(net == null || !net.isAvailable() || !net.isConnected())
        {
            NetConst.NetState = NetConst.INVALID;
            return 2;
        }
        else
        {
            int type = net.getType();
            if(type == ConnectivityManager.TYPE_WIFI)
            {
                // On Wi-Fi there is no carrier proxy, so PROXY is reset to null and PORT to -1.
                NetConst.PROXY = null;
                NetConst.PORT = -1;
                NetConst.NetState = NetConst.WIFI;
                return NetConst.WIFI;
            }
            else if(type == ConnectivityManager.TYPE_MOBILE)
            {
                // Reads the system default proxy; this is null with port -1 when none is
                // configured.
                NetConst.PROXY = android.net.Proxy.getDefaultHost();
                NetConst.PORT = android.net.Proxy.getDefaultPort();
                NetConst.NetState = NetConst.MOBILE;

                int mobiletype = net.getSubtype();
                // Maps the subtype to a generation code; for example, LTE gives NET_4G (6) and
                // HSPAP gives NET_3G (5). UNKNOWN and any subtype not listed leave NetMobileState
                // unchanged.
                switch(mobiletype)
                {
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        break;

                    case TelephonyManager.NETWORK_TYPE_GPRS://2G
                        NetConst.NetMobileState = NET_MOBILE_TYPE.NET_2G;
                        break;

                    case TelephonyManager.NETWORK_TYPE_EDGE://2G
                        NetConst.NetMobileState = NET_MOBILE_TYPE.NET_2G;
                        break;

                    case TelephonyManager.NETWORK_TYPE_CDMA://2G
                        NetConst.NetMobileState = NET_MOBILE_TYPE.NET_2G;
                        break;

                    case TelephonyManager.NETWORK_TYPE_1xRTT://2G
                        NetConst.NetMobileState = NET_MOBILE_TYPE.NET_2G;
                        break;

                    case TelephonyManager.NETWORK_TYPE_UMTS://3G
                        NetConst.NetMobileState = NET_MOBILE_TYPE.NET_3G;
                        break;

                    case TelephonyManager.NETWORK_TYPE_EVDO_0://3G
                        NetConst.NetMobileState = NET_MOBILE_TYPE.NET_3G;
                        break;

                    case TelephonyManager.NETWORK_TYPE_EVDO_A://3G
                        NetConst.NetMobileState = NET_MOBILE_TYPE.NET_3G;
                        break;

                    case TelephonyManager.NETWORK_TYPE_HSDPA://3G
                        NetConst.NetMobileState = NET_MOBILE_TYPE.NET_3G;
                        break;

                    case TelephonyManager.NETWORK_TYPE_HSUPA://3G
                        NetConst.NetMobileState = NET_MOBILE_TYPE.NET_3G;
                        break;

                    case TelephonyManager.NETWORK_TYPE_HSPA://3G
                        NetConst.NetMobileState = NET_MOBILE_TYPE.NET_3G;
                        break;

                    case TelephonyManager.NETWORK_TYPE_IDEN://2G
                        NetConst.NetMobileState = NET_MOBILE_TYPE.NET_2G;
                        break;

                    case TelephonyManager.NETWORK_TYPE_EVDO_B://3G
                        NetConst.NetMobileState = NET_MOBILE_TYPE.NET_3G;
                        break;

                    case TelephonyManager.NETWORK_TYPE_LTE://4G
                        NetConst.NetMobileState = NET_MOBILE_TYPE.NET_4G;
                        break;

                    case TelephonyManager.NETWORK_TYPE_EHRPD://3G
                        NetConst.NetMobileState = NET_MOBILE_TYPE.NET_3G;
                        break;

                    case TelephonyManager.NETWORK_TYPE_HSPAP://3G
                        NetConst.NetMobileState = NET_MOBILE_TYPE.NET_3G;
                        break;
                }
            }
            return NetConst.NetState;
        }
    }
    

    /**
     * Creates the directory together with any missing parents. It does nothing when the path
     * already exists, even if that path is a file.
     */
    public static void creatFileDir(String strDir)
    {
        File dir = new File(strDir);
        if(!dir.exists())
        {
            dir.mkdirs();
        }
    }

}
