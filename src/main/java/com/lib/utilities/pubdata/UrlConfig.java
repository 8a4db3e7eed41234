package com.lib.utilities.pubdata;

public class UrlConfig {

    /**
     * Mutable at runtime; it selects the test host in getJanus.
     */
    public static boolean isDebug = false;

    public static String sAppVersion = "0";
    public static String sDeviceId = "";
    public static String sAppKey = "";

    //客户端标志
    public static final String CLIENT_CODE = "mga";

    private static String mallURL = "https://apis.shop.example";

    private static String janusURL = "https://oapis.shop.example";
    /**
     * Plain HTTP private-network address used only while isDebug is true.
     */
    private static String janusTestURL = "http://172.20.10.4";


    /**
     * Evaluated on every call, so toggling isDebug takes effect immediately. The setting
     * "janus.url" (a system property, e.g. http://127.0.0.1:8080) takes the place of both.
     */
    public static String getJanus() {
        return System.getProperty("janus.url", isDebug ? janusTestURL : janusURL);
    }

    /** The mall's gateway; the setting "mall.url" (a system property) takes its place. */
    public static String getMallURL(){
        return System.getProperty("mall.url", mallURL);
    }

}
