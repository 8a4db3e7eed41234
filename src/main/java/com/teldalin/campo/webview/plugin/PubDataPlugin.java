/*
 * Serves getPubData requests from web pages. A payload that mentions "contactIcon" is wrapped with
 * its callback context in a PluginPubdata and handed to ixrarelInterface.getAsynPubData, which
 * then owns the reply. Any other payload is looked up with getPubdataFromIxrarel on an RxJava io
 * thread, and the result or the error message goes back to the page on the main thread.
 */
package com.teldalin.campo.webview.plugin;

import com.teldalin.campo.CampoProcess;
import com.teldalin.campo.jsobject.PluginPubdata;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PubDataPlugin extends CampoPlugin {
    private final String CONTACTICON = "pubdata/contactIcon ";
    private final String GETPUBDATA = "getPubData";

    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext)
            throws JSONException {
        log("PubDataPlugin", action, args);
        // Argument 0 is read before the action is checked, so any action called with no arguments
        // throws JSONException.
        String data = args.getString(0);
        if (GETPUBDATA.equals(action)) {
            // This is a plain substring test, so the word anywhere in the payload, as a key or as
            // a value, selects the asynchronous path.
            if (data.contains("contactIcon")) {
                PluginPubdata pd = new PluginPubdata();
                pd.callbackContext = callbackContext;
                pd.data = data;
                CampoProcess.getInstanceof().ixrarelInterface.getAsynPubData(pd);
            } else {
                Observable.just(data).map(new Func1<String, JSONObject>() {
                    @Override
                    public JSONObject call(String s) {
                        return CampoProcess.getInstanceof().ixrarelInterface.getPubdataFromIxrarel(s);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<JSONObject>() {
                    @Override
                    public void call(JSONObject data) {
                        callbackContext.success(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callbackContext.error(throwable.getMessage());
                    }
                });
            }
        }
        return true;
    }
}
