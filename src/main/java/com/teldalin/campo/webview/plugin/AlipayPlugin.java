/*
 * Bridges a web page's payment request to native Alipay. The first argument is a Base64-encoded
 * order string; execute decodes it to UTF-8 text and, for the "pay" action, passes it to
 * PayUtil.alipay along with the current activity. The payment result arrives later through an
 * AliPayCallback, which fills the shared resultJson and reports it to the page through the same
 * CallbackContext.
 */
package com.teldalin.campo.webview.plugin;

import android.text.TextUtils;
import android.util.Base64;

import com.ixrarel.android.payment.PayUtil;
import com.ixrarel.android.payment.alipay.AliPayCallback;
import com.lib.utilities.log.JLog;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5 call java. Alipay plugin
 *
 */
public class AlipayPlugin extends CampoPlugin {

    private final String GO_PAY = "pay";

    public AlipayPlugin() { }

    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        CampoPlugin.log("AlipayPlugin", action, args);
        final JSONObject resultJson = new JSONObject();
        String signStr = null;
        if (args.length() > 0) {
            signStr = args.getString(0);
        }

        JLog.i("gw-rest-action", "signStr : " + signStr);
        try {
            // If decoding throws, the error is only logged and signStr keeps the raw argument
            // text, so the emptiness check below runs on that text.
            byte[] src = Base64.decode(signStr, Base64.DEFAULT);
            signStr = new String(src, "UTF-8");
        } catch (Exception e) {
            JLog.PrintError(e);
        }
        JLog.i("gw-rest-action", "Base64.decode signStr : " + signStr);

        if (GO_PAY.equals(action)) {
            if (!TextUtils.isEmpty(signStr)) {
                // The callback sends code "0" whatever errorCode holds; when json does not parse,
                // the reply carries only the code key.
                AliPayCallback aliPayCallback = new AliPayCallback() {
                    @Override
                    public void onResult(int errorCode, String errorMsg, String out_trade_no, String json) {
                        JLog.i("gw-rest-action", "json : " + json);
                        try {
                            resultJson.put("code", "0");
                            resultJson.put("json", new JSONObject(json));
                        } catch (Exception e) {
                            JLog.PrintError(e);
                        }
                        callbackContext.success(resultJson);
                    }
                };
                PayUtil.alipay(cordova.getActivity(), signStr, aliPayCallback);
            } else {
                // An empty decoded string is answered at once with code "-1", and the payment flow
                // is never opened.
                resultJson.put("code", "-1");
                callbackContext.success(resultJson);
            }
        }
        // Returning true for every action means Cordova never reports an unknown-action error for
        // this plugin.
        return true;
    }
}
