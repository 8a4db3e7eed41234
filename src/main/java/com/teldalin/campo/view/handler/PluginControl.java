/*
 * Turns plugin-layer calls into android.os.Message objects and sends them to the Handler given at
 * construction, so the work runs on that handler's thread. Each method picks a HanlderType code
 * for message.what. It puts its request bean, or a bean it fills in (InputBarData,
 * ExecuteSqlData), into message.obj, and the receiver must cast obj according to what. Only
 * setIntentAct bypasses the handler and calls the ECircleCallBack directly, so setCallBack must
 * have run first.
 */
package com.teldalin.campo.view.handler;

import android.os.Handler;
import android.os.Message;

import com.teldalin.campo.CampoClient;
import com.teldalin.campo.jsobject.CacheImgInfo;
import com.teldalin.campo.jsobject.CompanyIconData;
import com.teldalin.campo.jsobject.CompanyThumbnailData;
import com.teldalin.campo.jsobject.FullScreenInfo;
import com.teldalin.campo.jsobject.ImageInfo;
import com.teldalin.campo.jsobject.ScanQRInfo;
import com.teldalin.campo.jsobject.UploadCacheImage;
import com.teldalin.campo.view.ECircleCallBack;
import com.teldalin.campo.view.HanlderType;
import com.teldalin.campo.view.handler.bean.ExecuteSqlData;
import com.teldalin.campo.view.handler.bean.InputBarData;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;

public class PluginControl {
    /**
     * Target of every message and has no setter; if it is null, every send throws
     * NullPointerException.
     */
    private Handler handler = null;
    /**
     * Activity call back.
     */
    private ECircleCallBack circleCallBack = null;

    /**
     * construction.
     * 
     * @param handler
     *            main thread handler.
     */
    public PluginControl(Handler handler) {
        super();
        this.handler = handler;
    }

    /**
     * set third party call back.
     * 
     * @param circleCallBack
     *            call back.
     */
    public void setCallBack(ECircleCallBack circleCallBack) {
        this.circleCallBack = circleCallBack;
    }

    /**
     * call third party event.
     * 
     * @param what
     *            which want to do.
     * @param obj
     *            parameters.
     */
    public void setIntentAct(int what, Object obj) {
        // Runs on the caller's thread, not through the handler; a null circleCallBack throws
        // NullPointerException here.
        circleCallBack.callIntentAct(what, obj);
    }

    /**
     * 调用相机.
     * 
     * @param campoClient
     *            campoclient
     */

    public void callCamera(CampoClient campoClient, ImageInfo pObj) {
        // Camera, album and this cache request all go through callPhotoList, so all three send the
        // same callPhoto code. The receiver can tell them apart only by the ImageInfo contents,
        // and campoClient does not reach the message.
        callPhotoList(campoClient, pObj);
    }

    /**
     * 调用相册.
     * 
     * @param campoClient
     *            campoclient
     */
    public void callAlbum(CampoClient campoClient, ImageInfo pObj) {
        callPhotoList(campoClient, pObj);
    }

    /**
     * 缓存照片.
     * 
     * @param campoClient
     *            campoclient.
     */
    public void callCacheImage(CampoClient campoClient, ImageInfo jsonObject) {
        callPhotoList(campoClient, jsonObject);
    }

    /**
     * clear image cach.
     * @param obj
     *              cacheimginfo.
     */
    public void clearCacheImg(CacheImgInfo obj) {
        // The CacheImgInfo is passed by reference, so the receiver sees any change the caller
        // makes before the message is handled.
        Message message = new Message();
        message.what = HanlderType.clearCacheImg;
        message.obj = obj;
        handler.sendMessage(message);
    }

    /**
     * get image cach thumbnail.
     * @param obj
     *              cacheimginfo.
     */
    public void getThumbnail(CacheImgInfo obj) {
        Message message = new Message();
        message.what = HanlderType.getThumbnail;
        message.obj = obj;
        handler.sendMessage(message);
    }

    /**
     * 调用相机，照片列表.
     * 
     * @param campoClient
     *            campoclient.
     * @param pObj
     *            图片信息.
     */
    private void callPhotoList(CampoClient campoClient, ImageInfo pObj) {
        Message message = new Message();
        message.what = HanlderType.callPhoto;
        message.obj = pObj;
        handler.sendMessage(message);
    }

    /**
     * 显示键盘.
     * 
     * @param obj
     *            回调.
     * @param sendButton
     *            文字。
     * @param showEnter
     *            最大计数。
     * @param isFocus
     *            默认焦点.
     * @param operationType
     *            操作类型.
     * @param hint
     *            提示文字.
     * @param hideFlag
     *            隐藏标志.
     */
    public void setShowKeyboardCall(final CallbackContext obj,
            final String sendButton, final String showEnter, final boolean isFocus,
            final int operationType, final String hint, final String hideFlag) {
        Message message = new Message();
        message.what = HanlderType.setShowKeyboard;
        InputBarData pObj = new InputBarData();
        pObj.hideFlag = hideFlag;
        pObj.text = sendButton;
        pObj.isFocus = isFocus;
        // showEnter is parsed as the maximum count, for example "140" gives max 140. A null or
        // non-numeric string throws NumberFormatException here, before anything is sent. Note that
        // sendButton becomes the bar's text.
        pObj.max = Integer.parseInt(showEnter);
        pObj.operationType = operationType;
        pObj.hint = hint;
        // The CallbackContext travels inside the bean so the receiver can answer the page after
        // showing the keyboard.
        pObj.obj = obj;
        message.obj = pObj;
        handler.sendMessage(message);
    }

    /**
     * 隐藏键盘.
     * 
     * @param obj
     *            回调函数.
     */
    public void setHideKeyboardCall(CallbackContext obj) {
        Message message = new Message();
        message.what = HanlderType.setHideKeyboard;
        message.obj = obj;
        handler.sendMessage(message);
    }

    /**
     * 全屏.
     * 
     * @param hideTag
     *            全屏信息.
     */
    public void callSwitchScreen(FullScreenInfo hideTag) {
        Message message = new Message();
        message.what = HanlderType.switchScreen;
        message.obj = hideTag;
        handler.sendMessage(message);
    }

    /**
     * 执行sql.
     * 
     * @param obj
     *            回调对象.
     * @param pObj
     *            sql 语句
     * @param type
     *            回调方式.
     */
    public void executeSql(final CallbackContext obj, final String pObj,
            final int type) {
        Message message = new Message();
        // Single statements and arrays share the executeSql code, so the receiver must check which
        // of sql, arr or pObj is set.
        ExecuteSqlData sqldata = new ExecuteSqlData();
        sqldata.sql = pObj;
        sqldata.type = type;
        sqldata.obj = obj;
        message.what = HanlderType.executeSql;
        message.obj = sqldata;
        handler.sendMessage(message);
    }

    /**
     * 执行sql.
     * 
     * @param obj
     *            回调对象.
     * @param pObj
     *            sql 数组
     * @param type
     *            回调方式.
     */
    public void executeArr(final CallbackContext obj, final JSONArray pObj,
            final int type) {
        Message message = new Message();
        ExecuteSqlData sqldata = new ExecuteSqlData();
        sqldata.arr = pObj;
        sqldata.type = type;
        sqldata.obj = obj;
        message.what = HanlderType.executeSql;
        message.obj = sqldata;
        handler.sendMessage(message);
    }

    public void getThumbnailByCompany(final CompanyThumbnailData data) {
        Message message = new Message();
        message.what = HanlderType.getThumbnailByCompany;
        message.obj = data;
        handler.sendMessage(message);
    }

    /**
     * This overload has no CampoClient and sends callCacheImage, not the callPhoto code used by
     * callCacheImage(CampoClient, ImageInfo).
     */
    public void callCacheImage(final ImageInfo obj) {
        Message message = new Message();
        message.what = HanlderType.callCacheImage;
        message.obj = obj;
        handler.sendMessage(message);
    }

    /**
     * The bare String is the message obj, and no callback is attached.
     */
    public void clipboardSetText(String text) {
        Message message = new Message();
        message.what = HanlderType.clipboardSetText;
        message.obj = text;
        handler.sendMessage(message);
    }

    public void getCompanyIconByCompany(final CompanyIconData data) {
        Message message = new Message();
        message.what = HanlderType.getCompanyIconByCompany;
        message.obj = data;
        handler.sendMessage(message);
    }

    public void executeSqlWithArr(final CallbackContext obj,
            final Object sqlObject) {
        Message message = new Message();
        ExecuteSqlData sqldata = new ExecuteSqlData();
        sqldata.pObj = sqlObject;
        // type is fixed at 3, whereas executeSql and executeArr take it from the caller. The
        // receiver therefore gets type 3 with the payload in pObj and with sql and arr left null.
        sqldata.type = 3;
        sqldata.obj = obj;
        message.what = HanlderType.executeSql;
        message.obj = sqldata;
        handler.sendMessage(message);
    }

    public void uploadCacheImage(final UploadCacheImage obj) {
        Message message = new Message();
        message.what = HanlderType.uploadCacheImage;
        message.obj = obj;
        handler.sendMessage(message);
    }

    public void scanQR(final ScanQRInfo obj) {
        Message message = new Message();
        message.what = HanlderType.scanQR;
        message.obj = obj;
        handler.sendMessage(message);
    }
}
