/*
 * Stands as the storage plugin in the Cordova bridge. The string and CordovaArgs overloads hand
 * their calls to the base class, and the JSONArray overload only logs the call.
 */
package com.teldalin.campo.webview.plugin;

import com.teldalin.campo.view.TemplateActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 属性功能 读取 写入操作!
 */
public class StoragePlugin extends CampoPlugin {
    CallbackContext callbackContext = null;
    TemplateActivity activity = null;

    private final String WRITE = "writeStorageValue";
    private final String READ = "readStorageValue";
    private final String DELETE = "deleteStorageValue";
    private final String DELETEALL = "deleteAllValue";

    @Override
    public boolean execute(String action, String rawArgs, CallbackContext callbackContext)
            throws JSONException {
        return super.execute(action,rawArgs,callbackContext);
    }

    @Override
    public boolean execute(String action, JSONArray array, CallbackContext callbackContext)
            throws JSONException {
        log("StoragePlugin", action, array);
        // Every action, including the four named above, is logged and reported as handled without
        // the callback context being used.
        return true;
    }

    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext)
            throws JSONException {
        return super.execute(action,args,callbackContext);
    }

}
