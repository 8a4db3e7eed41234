/*
 * Receives JSPostMsg events from the event bus on an async thread and keeps only those aimed at
 * its own WebView, then performs the HTTP request they describe. post reads optional JSON headers
 * to choose between answering from a query cache and calling CampoProcess.httpJSRequest. It
 * reports the outcome through sendData or sendError. Both post a LoadUrlOnUiTHread runnable to the
 * held Handler, so the JavaScript callback runs on that handler's thread. The WebView and Handler
 * are held weakly, so a collected page simply stops getting replies.
 */
package com.teldalin.campo.webview;

import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import com.teldalin.annotation.Subcriber;
import com.teldalin.campo.CampoProcess;
import com.teldalin.campo.jsobject.JSPostMsg;
import com.teldalin.campo.jsobject.PostMsg;
import com.teldalin.campo.util.NativToJs;
import com.lib.utilities.log.JLog;

import eb.eventbus.ThreadMode;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * 通过post处理订阅消息.
 */
public class JSObserver {
    /**
     * Weak so this observer does not keep the WebView alive; each use rechecks get() for null.
     */
    WeakReference<WebView> wr;
    WeakReference<Handler> mHandlerwWeakReference;
    boolean isCurrpage = true;

    /**
     * 构造函数.
     * 
     * @param wb
     *            webView.
     * @param mHandler
     *            Handler.
     */
    public JSObserver(WebView wb, Handler mHandler) {
        wr = new WeakReference<WebView>(wb);
        mHandlerwWeakReference = new WeakReference<Handler>(mHandler);
    }

    public void setIsCurrpage(boolean isCurrpage) {
        this.isCurrpage = isCurrpage;
    }

    /**
     * 接收post消息.
     * 
     * @param postMessage
     *            post消息.
     */
    @Subcriber(threadMode = ThreadMode.Async)
    public void onEventHandlerPostMsg(JSPostMsg postMessage) {

        // The page has been collected, so there is nowhere to reply.
        if (wr.get() == null) {
            return;
        }
            JLog.LogNOTICES("is one webview:"
                    + postMessage.getWb().equals(wr.get()));
        // 判断当前页面是否是post当前页面。
        if (postMessage.getWb().equals(wr.get())) {
            PostMsg msg = postMessage.getPostMsg();
            post(msg.method, msg.url, msg.data, msg.success,
                    msg.error, msg.heads);
        }
    }

    /**
     * 执行post.
     * 
     * @param method
     *            method
     *            .GET,PUT,DELETE,POST
     * @param url
     *            url
     * @param data
     *            data
     * @param successCallFunction
     *            successCallFunction
     * @param errorCallFunction
     *            errorCallFunction
     * @param head
     *            request headers (json).
     */

    public void post(String method, String url, String data,
            String successCallFunction, String errorCallFunction,
            String head) {

        JLog.LogNOTICES("method = " + method + " url=" + url
                + "  postdata =" + data + " sucessCallBackID = "
                + successCallFunction + "  heads:" + head);

        // 为true时不走网络请求，直接返回缓存数据
        boolean maxAge = false;
        // 消息中心重定向标识
        boolean gwNotifyTag = false;
        String cacheData = null;
        // Traced example with heads
        // {"campo-cache-control":"max-age=60","campo-data-request":"Query"}: cache-control first
        // sets maxAge true. The Query branch then replaces it with whether the cache returned
        // text. A missing or non-Query campo-data-request ends with maxAge false, so the network
        // is used, meaning the data-request header decides the final value.
        if (!TextUtils.isEmpty(head)) {
            // 头信息解析失败时保持为true
            maxAge = true;
            try {
                // The whole header text is lowercased before parsing, so keys match in any case
                // and values such as "Query" arrive lowercased; equalsIgnoreCase still matches
                // them.
                JSONObject json = new JSONObject(head.toLowerCase());
                if (!json.isNull("campo-cache-control")) {
                    String cacheControl = json
                            .getString("campo-cache-control");
                    if (!TextUtils.isEmpty(cacheControl)) {
                        cacheControl = cacheControl.toLowerCase();
                        maxAge = !cacheControl.contains("no-cache")
                                && cacheControl.contains("max-age=");
                    } else {
                        // campo-cache-control为空默认允许缓存
                        maxAge = true;
                    }
                } else {
                    maxAge = false;
                }

                String campoDataRequest = null;
                if ((!json.isNull("campo-data-request"))) {
                    campoDataRequest = json
                            .getString("campo-data-request");
                }
                if (!TextUtils.isEmpty(campoDataRequest)) {
                    // 获取缓存数据列表
                    if (campoDataRequest
                            .equalsIgnoreCase("Query")) {
                        // The cache lookup is keyed on the url together with the request body
                        // data.
                        cacheData = CampoProcess
                                .getInstanceof().ixrarelInterface
                                .getQueryResponseFromIxrarel(url, data);
                        JLog.LogNOTICES("getQueryResponseFromIxrarel:" + cacheData);
                        // 缓存有数据不走网络请求，没数据继续走网络请求
                        maxAge = !TextUtils.isEmpty(cacheData);
                    } else {
                        maxAge = false;
                    }
                } else {
                    maxAge = false;
                }

                // 消息中心重定向标识
                if (!json.isNull("campo-request")) {
                    String request = json.getString("campo-request");
                    if (!TextUtils.isEmpty(request)
                            && request.equalsIgnoreCase("Notify")) {
                        // Marks the response to be stored back through setResponseToIxrarel after
                        // a successful reply.
                        gwNotifyTag = true;
                    }
                }
            } catch (JSONException e) {
                JLog.v(JSObserver.class.getName(), e.getMessage());
                gwNotifyTag = false;
            }
        }

        if (!maxAge) {
            // 发起网络请求
            try {
                // Runs synchronously on the bus's async thread; method, url and data are passed
                // unchanged.
                Response<String> response =
                        CampoProcess.getInstanceof().httpJSRequest(method, url, data);

                if (response != null && response.code() == 200) {
                    String contentType = response.headers().get("Content-Type");
                    // A 200 whose Content-Type is missing or lacks "json" is reported as status
                    // -1; for example, text/html gives {"status":-1}.
                    if (TextUtils.isEmpty(contentType)
                            || !contentType.toLowerCase().contains("json")) {
                        //返回数据非Json
                        sendError(-1, errorCallFunction);
                        return;
                    }
                    sendData(response.body(), data, url,
                            successCallFunction, gwNotifyTag, false);
                } else {
                    // Other HTTP statuses are passed through, so a 404 reaches the page as
                    // {"status":404}.
                    sendError(response.code(), errorCallFunction);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from the request, such as an I/O failure, becomes status -1.
                sendError(-1, errorCallFunction);
            }


        } else {
            // 缓存有数据不走网络请求
            sendData(cacheData, data, url,
                    successCallFunction, gwNotifyTag, false);
        }


    }

    /**
     * 网络请求错误处理.
     *
     * @param errorCode        code
     * @param errorCallBackId loadurl callback id.
     */
    private void sendError(int errorCode, String errorCallBackId) {
        WebView wv = wr.get();
        if (wv == null || mHandlerwWeakReference.get() == null) {
            return;
        }

        // Builds {"status":N} with %d; the locale only affects how the digits are formatted.
        String dataString = String.format(Locale.getDefault(),"{\"status\":%d}", errorCode);
        mHandlerwWeakReference.get().post(
                new LoadUrlOnUiTHread(errorCallBackId, dataString, wr.get()));
    }

    /**
     * data success to go back h5.
     *
     * @param data             data
     * @param httpData         request data
     * @param url               url
     * @param successCallbackId loadurl callback id.
     */
    private void sendData(String data, String httpData, String url,
            String successCallbackId, boolean mgwNotifyTag, boolean dataCache) {
        WebView wv = wr.get();
        if (wv == null || mHandlerwWeakReference.get() == null) {
            return;
        }
        // The callback is queued before the store call, so the page reply does not wait on
        // setResponseToIxrarel.
        mHandlerwWeakReference.get().post(
                new LoadUrlOnUiTHread(successCallbackId, data, wr.get()));
        // Only requests whose campo-request header is Notify are stored back.
        if (mgwNotifyTag) {
            CampoProcess.getInstanceof().ixrarelInterface.setResponseToIxrarel(
                    url, httpData, data);
        }
    }



    /**
     * Runnable that passes the result to js on the UI thread.
     */
    class LoadUrlOnUiTHread implements Runnable {
        String callbackID;
        String data;
        WeakReference<WebView> webViewWeakReference;

        LoadUrlOnUiTHread(final String callbackID, final String data, WebView wv) {
            this.callbackID = callbackID;
            this.data = data;
            // Holds its own weak reference so a queued runnable does not keep the WebView alive
            // while it waits to run.
            webViewWeakReference = new WeakReference<WebView>(wv);
        }

        @Override
        public void run() {
            WebView webView = webViewWeakReference.get();
            if (webView == null) {
                return;
            }
            NativToJs.nativToJSSuccess(webView, callbackID, data);
        }
    }
}
