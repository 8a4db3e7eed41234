/*
 * Singleton implementation of IxrarelResponseInterface that routes MessageRedirect objects.
 * redirect logs the url and passes the message to RouterManger when both the message and its url
 * are non-null. The instance is created once from a Context by getInstanceof(Context). It is then
 * read by the no-argument getInstanceof, which returns null until that first call has run.
 */
package com.teldalin.campo.webview;

import android.content.Context;

import com.teldalin.campo.jsobject.SummaryToIMInfo;
import com.teldalin.campo.redirect.RouterManger;
import com.ixrarel.android.uiframwork.notify.MessageRedirect;
import com.lib.utilities.log.JLog;

import org.apache.cordova.CallbackContext;
import org.json.JSONObject;

/**
 * txw 重定向处理 单例模式.
 */
public class CampoIxrarelTransferData implements IxrarelResponseInterface {

    /**
     * volatile so the double-checked lock in getInstanceof publishes a fully constructed instance
     * to other threads.
     */
    private static volatile CampoIxrarelTransferData instance = null;
    // 上下文.
    private Context context;

    private CampoIxrarelTransferData(final Context context) {
        // Keeps the application context rather than the caller's, so the long-lived singleton does
        // not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * 初始化.
     * 
     * @param context
     *            上下文.
     * @return CampoIxrarelTransferData.
     */
    public static CampoIxrarelTransferData getInstanceof(final Context context) {
        // Only the first call's context is used; later calls return the existing instance and
        // ignore their argument.
        if (instance == null) {
            synchronized (CampoIxrarelTransferData.class) {
                if (instance == null) {
                    instance = new CampoIxrarelTransferData(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获得单例 CampoIxrarelTransferData.
     * 
     * @return CampoIxrarelTransferData.
     */
    public static CampoIxrarelTransferData getInstanceof() {
        return instance;
    }

    @Override
    public void setResponseToIxrarel(String geturl, String postData,
                                     String ret) {
    }

    @Override
    public String getQueryResponseFromIxrarel(String url, String postData) {
        return null;
    }

    @Override
    public void redirect(final MessageRedirect mr, final Context context) {
        if (mr != null) {
            // A redirect without a url is dropped without logging.
            if (mr.url != null) {
                JLog.i("XXXX", "%s", mr.url);
                RouterManger.getInstance().redirect(mr, context);
            }
        }
    }
    @Override
    public void setDataToIxrarel(final String pubkey) {

    }

    @Override
    public int sendAppSummaryToIM(SummaryToIMInfo apSumIMInfo,
            Context context, CallbackContext obj) {
        return 0;
    }

    @Override
    public int goVcard(String eid, String nickname, Context context) {
        return 0;
    }

    @Override
    public JSONObject searchTelContactFromIxrarel(String tel) {
        return null;
    }

    @Override
    public JSONObject getPubdataFromIxrarel(String type) {
        return null;
    }

    @Override
    public void getAsynPubData(Object data) {

    }

    @Override
    public int goChat(String jid, String nickName, Context context) {
        return 0;
    }

    @Override
    public void closeData() {

    }

    @Override
    public int goAddFriend(String userEid, String account, String uuid,
            String acId, Context context) {
        return 0;
    }

    @Override
    public boolean getNetConnect() {
        return false;
    }

}
