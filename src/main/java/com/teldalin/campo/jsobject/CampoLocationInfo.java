package com.teldalin.campo.jsobject;

import org.apache.cordova.CallbackContext;

/**
 * Location request parameters, with the result filled into locationData and errorCode.
 */
public class CampoLocationInfo {

    public int timeout = 60;  //超时时间 (单位是妙)
    public int getLocationMode = 1; //获取位置方式 0:WiFi&GPS 1:WiFi  (WiFi 都是是默认获取方式)
    public CallbackContext callbackContext;
    public PluginLocationData locationData = new PluginLocationData();
    public int errorCode = 0;
}
