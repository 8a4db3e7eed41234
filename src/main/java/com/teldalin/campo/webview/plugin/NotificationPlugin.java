/*
 * Handles the "notifyData" action from web pages by reading the payload's moduleId, parsing the
 * payload into DynamicImageData and routing it by notification type and then by module. Custom
 * workbench notifications are repackaged and posted on the process event bus under
 * "callback_webviev". To-do count notifications are dropped. Other notifications go either to the
 * process's ixrarelInterface or to the current client's ECircle callback. The client is looked up
 * from the hosting CampoActivity's fragment on every call, and every action returns true.
 */
package com.teldalin.campo.webview.plugin;

import android.app.Activity;

import com.teldalin.campo.CampoClient;
import com.teldalin.campo.CampoProcess;
import com.teldalin.campo.jsobject.DynamicImageData;
import com.teldalin.campo.view.CampoActivity;
import com.teldalin.campo.view.TemplateFragment;
import com.teldalin.support.jgjsonparser.JGJsonParser;
import com.lib.utilities.log.JLog;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * NotificationPlugin
 * 处理上层 notifyData 通知
 */
public class NotificationPlugin extends CampoPlugin {
    private static final String NOTIFYDATA = "notifyData";

    /**
     * Matched case-insensitively against result.type, unlike the module ids below, which must
     * match exactly.
     */
    public static final String EVENT_TAG_WORKBENCH_TODO = "workbench_todo_count";
    /**
     * 微应用类型
     */
    private static final String TYPE_WORKBENCH_TODO = "gtasks_count";
    public static final String WEB_USER_DEFINED = "web_user_defined";

    // webapp上下文
    public static final String personalAccount = "personalAccount";
    public static final String Org = "organization";
    public static final String ECircle = "3000";

    @Override
    public  boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        log("NotificationPlugin", action, args);
        Activity activity = cordova.getActivity();
        // Stays null when the host activity is not a CampoActivity; only the ECircle branch checks
        // for that.
        CampoClient mCampoClient = null;
        if(activity instanceof CampoActivity){
            TemplateFragment mTemplateFragment = (TemplateFragment) (((CampoActivity)(activity)).cordavaFragment);
            mCampoClient  = mTemplateFragment.getCampoClient();
        }
        if (NOTIFYDATA.equals(action)){
            String data = args.getString(0);
            String moudleID = getMoudleID(data);
            // A payload that is not valid JSON or has no moduleId is dropped, yet the call still
            // reports as handled.
            if (moudleID == null) return true;
            DynamicImageData dyData = JGJsonParser.jsonToObj(DynamicImageData.class, data);

            if (dyData.result.type.equalsIgnoreCase(WEB_USER_DEFINED)) {// 自定义工作台类型的数据不交给app层处理，直接返回给app对应的工作台
                JSONObject datas = new JSONObject();
                JSONObject body = new JSONObject();
                body.put("udid", dyData.result.udid);
                body.put("page", dyData.result.page);
                // The raw payload is parsed again so that inparam is copied as its original JSON
                // object rather than rebuilt from the parsed fields.
                JSONObject obj = new JSONObject(data);
                try {
                    if (obj.optJSONObject("result") != null && obj.getJSONObject("result").optJSONObject("inparam") != null)
                        body.put("inparam", obj.getJSONObject("result").getJSONObject("inparam"));
                } catch (Exception e) {
                    JLog.e("CampoPlugin", "", e);
                    // The error is rethrown after logging, so execute fails instead of posting a
                    // body without inparam.
                    throw e;
                }
                datas.put("notifyType", dyData.result.type);
                datas.put("moduleId", dyData.moduleId);
                datas.put("code", 0);
                datas.put("body", body);
                CampoProcess.getInstanceof().getEventbus().post(datas,"callback_webviev");

            } else if (TYPE_WORKBENCH_TODO.equalsIgnoreCase(dyData.result.type)) {// 待办数量通知在此不做处理
            } else {
                if (moudleID.equals(Org)) {
                    CampoProcess.getInstanceof().ixrarelInterface.setDataToIxrarel(data);
                } else if (moudleID.equals(ECircle)) {
                    if (mCampoClient != null) {
                        mCampoClient.getECircleCallBack().callNotifydata(data);
                    }
                } else if (moudleID.equals(personalAccount)) {
                    CampoProcess.getInstanceof().ixrarelInterface.setDataToIxrarel(data);
                }
            }

        }
        return true;
    }
    /**
     * Returns null both when the key is missing and when the text is not valid JSON, because
     * optString is given a null fallback.
     */
    private  String getMoudleID(String data){
        String moduleid = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            moduleid = jsonObject.optString("moduleId", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return moduleid;
    }
}
