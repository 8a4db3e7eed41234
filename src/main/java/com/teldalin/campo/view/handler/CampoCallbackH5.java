/*
 * Builds the JSON replies that native code returns to the H5 page and hands each to the request's
 * CallbackContext through success. Most replies are an object with "inparam", echoing the
 * request's input, and "rel", holding the result. Every method is static and takes the request
 * bean that carries its callback plus the result. JSONException is caught and printed, so no
 * callback is sent when the reply cannot be built. nativeNotifyH5 works differently: it parses the
 * JSON and posts it on the CampoProcess event bus under "callback_webviev" instead of answering
 * one callback.
 */
package com.teldalin.campo.view.handler;

import com.teldalin.campo.CampoProcess;
import com.teldalin.campo.jsobject.CacheImgInfo;
import com.teldalin.campo.jsobject.CompanyIconData;
import com.teldalin.campo.jsobject.CompanyThumbnailData;
import com.teldalin.campo.jsobject.ImageArr;
import com.teldalin.campo.jsobject.ImageInfo;
import com.teldalin.campo.jsobject.MultiData;
import com.teldalin.campo.jsobject.UploadCacheImage;
import com.teldalin.support.jgjsonparser.JGJsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class CampoCallbackH5 {
    /**
     * Private so the class cannot be instantiated from outside; all members are static.
     */
    private CampoCallbackH5() {

    }
    /**
     * 通知h5 图片信息.
     */
    public static void sendImageToH5(final ImageInfo info,
                                     final String json) {
        JSONObject object = new JSONObject();
        try {
            object.put("inparam", info.obj);
            // json must be JSON object text; an array or malformed string throws JSONException,
            // and the callback is skipped.
            object.put("rel", new JSONObject(json));
            // All three type values take the same success path; any other type builds the object
            // but sends no reply.
            if (info.type == 0) {
                info.callbackContext.success(object);
            } else if (info.type == 1) {
                info.callbackContext.success(object);
            } else if (info.type == 2) {
                info.callbackContext.success(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 通过事件总线通知h5.
     */
    public static void nativeNotifyH5(final String json) {
        try {
            JSONObject object = new JSONObject(json);
            CampoProcess.getInstanceof().getEventbus()
                    .post(object, "callback_webviev");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendThumbnailToH5(CacheImgInfo info, ImageArr arr) {
        // Copies reqid onto the result before serialising so the page can match thumbnails to its
        // request. The Gson output is then reparsed into a JSONObject so it can be nested under
        // "rel".
        arr.reqid = info.reqid;
        String json = JGJsonParser.getGsonInstance().toJson(arr);
        JSONObject object = new JSONObject();
        try {
            object.put("inparam", info.in);
            object.put("rel", new JSONObject(json));
            info.callbackContext.success(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cleanDeapImageArr(arr);
    }

    public static void sendCompanyThumbnailToH5(
            CompanyThumbnailData data, ImageArr arr) {
        // Same flow as sendThumbnailToH5, but the result is tagged with companyId instead of
        // reqid.
        arr.companyId = data.companyId;
        String json = JGJsonParser.getGsonInstance().toJson(arr);
        JSONObject object = new JSONObject();
        try {
            object.put("inparam", data.inparam);
            object.put("rel", new JSONObject(json));
            data.callbackContext.success(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cleanDeapImageArr(arr);
    }

    private static void cleanDeapImageArr(ImageArr arr) {
    }

    public static void sendMulTiDataToH5(final MultiData data,
                                          final String json) {
        JSONObject object = new JSONObject();
        try {
            // Unlike the other senders, no "inparam" is echoed; the reply holds only "rel".
            object.put("rel", new JSONObject(json));
            data.callbackContext.success(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendCompanyIconToH5(CompanyIconData data, String str) {
        // The icon reply is assembled by hand: "rel" is {companyId, base64}, with the encoded icon
        // taken from str.
        JSONObject rel = new JSONObject();
        JSONObject object = new JSONObject();
        try {
            rel.put("companyId", data.companyId);
            rel.put("base64", str);
            object.put("inparam", data.in);
            object.put("rel", rel);
            data.callbackContext.success(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendUploadCacheImage(
            UploadCacheImage image) {
        JSONObject rel = new JSONObject();
        JSONObject object = new JSONObject();
        try {
            // Upload result fields fsid, taskID and code go into "rel" unchanged.
            rel.put("fsid", image.fsid);
            rel.put("taskID", image.taskID);
            rel.put("code", image.code);

            object.put("inparam", image.inparam);
            object.put("rel", rel);
            image.callbackContext.success(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
