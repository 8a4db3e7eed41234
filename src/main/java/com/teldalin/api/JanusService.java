/*
 * Carries requests from a WebView page to the mall backend. Requests are queued to a dedicated
 * looper thread and handled one at a time. Before each request, an expired access token triggers a
 * blocking refresh (updateToken) and then a Janus token fetch (getToken), and any non-200 result
 * goes to the page's error callback. The request is then dispatched by HTTP method to a MallAPI
 * Observable on the io scheduler, and results return on the main thread to the page's JavaScript
 * success or error callbacks. A 500500 error is retried once after the Janus token is cleared.
 */
package com.teldalin.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.teldalin.IxrarelMall;
import com.teldalin.api.janus.AccessTokenRequest;
import com.teldalin.api.janus.AccessTokenResponse;
import com.teldalin.api.janus.JanusResponse;
import com.teldalin.api.janus.JanusTokenRequest;
import com.teldalin.api.janus.JanusTokenResponse;
import com.teldalin.api.janus.util;
import com.teldalin.campo.jsobject.PostMsg;
import com.teldalin.campo.util.NativToJs;
import com.ixrarel.netcore.subscriber.HttpSubscriber;
import com.lib.utilities.log.JLog;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JanusService {

    private final static String TAG = "JanusService";

    /**
     * The only message code the worker handler acts on; other codes are ignored.
     */
    private final static int JANUS_REQ_MESSAGE = 1001;

    private JanusAPI janusAPI;
    private MallAPI mallAPI;
    /**
     * Held weakly so the service does not keep the page alive; replies are dropped once the
     * WebView is collected.
     */
    private WeakReference<WebView> webviewReference;
    /**
     * volatile because it is assigned on the worker thread but read by callers of janusRequest on
     * other threads.
     */
    private volatile Handler janusRequestHandler;
    private Handler mainHandler;

    private class RequestMessage {
        public PostMsg postMsg;
        public HashMap header;
    }

    public JanusService(JanusAPI janusAPI, MallAPI mallAPI, WebView webView) {
        this.janusAPI = janusAPI;
        this.mallAPI = mallAPI;
        this.webviewReference = new WeakReference<WebView>(webView);
        // Used to post errors from the worker thread to the main thread, where WebView calls are
        // made.
        this.mainHandler = new Handler(Looper.getMainLooper());
        //在单独线程的消息队列中依次处理Janus请求
        final CountDownLatch handlerReady = new CountDownLatch(1);
        new Thread(() -> {
            // prepare() must run before the no-argument Handler is created, so the handler binds
            // to this thread's looper.
            Looper.prepare();

            janusRequestHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case JANUS_REQ_MESSAGE:
                            RequestMessage requestMessage = (RequestMessage)msg.obj;
                            sendRquestForJanus(requestMessage.postMsg, requestMessage.header);
                            break;
                    }
                }
            };
            handlerReady.countDown();
            // Blocks here and processes the queued requests in the order they were sent.
            Looper.loop();
        }).start();
        try {
            handlerReady.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

    }

    /**
     * Can be called from any thread; the request is only queued, and the token check and dispatch
     * happen later on the worker thread.
     */
    public void janusRequest(PostMsg postMsg, HashMap headers) {

        RequestMessage requestMessage = new RequestMessage();
        requestMessage.postMsg = postMsg;
        requestMessage.header = headers;
        Message message = new Message();
        message.what = JANUS_REQ_MESSAGE;
        message.obj = requestMessage;
        janusRequestHandler.sendMessage(message);

    }

    /**
     * Runs synchronously on the worker thread. It returns the HTTP status, or the error code from
     * a 200 body that carries an error, or JANUSERROR when there is no user or an IOException
     * occurs. For example, a 200 with error.code 7 returns 7, which the caller treats as a
     * failure.
     */
    private int updateToken() {
        int rst = util.JANUSERROR;

        UserInfo userInfo = IxrarelMall.getUserInfo();
        if (userInfo == null) {
            return rst;
        }

        AccessTokenRequest aAccessTokenRequest = new AccessTokenRequest(userInfo.getRefreshToken());
        try {
            Response<AccessTokenResponse> response = janusAPI.verifyAccountSync(userInfo.getClientId(), aAccessTokenRequest).execute();

            int code = response.code();
            rst = code;
            //只有code值为200时，才有正确的结果即response.body()。其他都是异常结果！
            if (code == 200) {
                AccessTokenResponse result = response.body();
                Log.i(TAG, "Result: " + result.toString());
                Log.i(TAG, "Result: " + response.toString());
                if (result.error == null) { //刷新token无异常
                    // The stamp is set to the current time before the token is stored.
                    result.refreshStamp = System.currentTimeMillis();
                    IxrarelMall.refresToken(result);
                } else { //刷新token有异常
                    rst = result.error.code;
                }

            } else {//刷新token有异常
                Log.i(TAG, "Error: " + response.errorBody().toString());
            }
        } catch (IOException e) {
            e.printStackTrace();

        }

        return rst;
    }

    /**
     * Requires a stored access token, whose authorization is sent with the request. On a 200 it
     * stores the Janus token and also replaces the refresh token, so the next updateToken uses the
     * new one.
     */
    private int getToken() {
        int rst = util.JANUSERROR;

        UserInfo userInfo = IxrarelMall.getUserInfo();
        if (userInfo == null) {
            return rst;
        }

        AccessTokenResponse accessTokenResponse = userInfo.getAccessToken();
        if (accessTokenResponse == null) {
            return rst;
        }

        try {

            JanusTokenRequest request = new JanusTokenRequest(userInfo.getCompanyId(), userInfo.getLoginName());
            Response<JanusTokenResponse> response = janusAPI.getToken(
                    userInfo.getClientId(),
                    userInfo.getClientSecret(),
                    accessTokenResponse.getAuthorization(),
                    request
            ).execute();

            int code = response.code();
            rst = code;
            if (code == 200) {
                JanusTokenResponse result = response.body();
                userInfo.setToken(result);
                userInfo.setRefreshToken(result.refreshToken);
                Log.i(TAG, "Result: " + result.toString());
            } else {
                Log.i(TAG, "Error: " + response.errorBody().string());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return rst;
    }



    private void sendRquestForJanus(PostMsg postMsg, HashMap headers) {

        String path;
        try {
            // Only the path and query are forwarded and the host is dropped. For example, a URL
            // with path /a/b and query x=1 becomes "/a/b?x=1". A string that cannot be parsed is
            // used unchanged.
            URL url = new URL(postMsg.url);
            path = url.getPath();
            String query = url.getQuery();
            if (!TextUtils.isEmpty(query)) {
                path = path + "?" + query;
            }

            JLog.i(TAG, "Request URL: %s", new Object[] {url});
        } catch (MalformedURLException e ) {
            path = postMsg.url;
        }
        final String callAPI = path;

        // Starts at 200, so no token calls are made while the access token is valid.
        int rst = 200;
        if (IxrarelMall.isTokenExpired()) {
            rst = updateToken();
            if (rst == 200) {
                // The Janus token is fetched only after the refresh succeeded.
                rst = getToken();
            }
        }
        if (rst != 200) {
            final int lrst = rst;
            // lrst is copied into a final local for the lambda, and the error is posted to the
            // main thread for the WebView.
            mainHandler.post(() -> sendError(lrst, postMsg.error));
            return;
        }

        // updateHeader returns the converted map unchanged.
        final HashMap tmpHeaders = updateHeader(util.convertMap(headers));

        Observable<String> observable = null;
        // Methods are matched case-insensitively. A null or unrecognised method falls through to
        // GET, and only GET sends no body.
        if ("GET".equalsIgnoreCase(postMsg.method)) {
            observable = mallAPI.getJsRequest(callAPI, tmpHeaders);
        } else if ("POST".equalsIgnoreCase(postMsg.method)) {
            observable = mallAPI.postJsRequest(callAPI, util.convertBody(postMsg.data), tmpHeaders);
        } else if("PUT".equalsIgnoreCase(postMsg.method)) {
            observable = mallAPI.putJsRequest(callAPI, util.convertBody(postMsg.data), tmpHeaders);
        } else if("DELETE".equalsIgnoreCase(postMsg.method)) {
            observable = mallAPI.delJsRequest(callAPI, util.convertBody(postMsg.data), tmpHeaders);
        } else if("PATCH".equalsIgnoreCase(postMsg.method)) {
            observable = mallAPI.patchJsRequest(callAPI, util.convertBody(postMsg.data), tmpHeaders);
        } else {
            observable = mallAPI.getJsRequest(callAPI, tmpHeaders);
        }

        // The network call runs on the io scheduler, and every callback below runs on the main
        // thread.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<String>() {

            @Override
            protected void onHttpError(HttpException e) {

                try {
                    ResponseBody body = e.response().errorBody();
                    // The error body can be read only once, so the string is kept and reused both
                    // for logging and for the reply.
                    String error = body.string();
                    JLog.i(TAG, "Janus Error:(%s) %s", new Object[]{callAPI, error});
                    JLog.i(TAG, "Headers: %s", new Object[]{tmpHeaders.toString()});

                    e.response().headers();
                    int code = e.code();
                    // An error code in the Janus body takes precedence over the HTTP status.
                    JanusResponse janusResponse = util.janusErrorResponse(error);
                    if (janusResponse != null && janusResponse.error != null) {
                        code = janusResponse.error.code;
                    }
                    //janus返回500500时，将token置为过期后重新请求一次
                    if (code == 500500 && postMsg.lastErrorCode != 500500) {
                        postMsg.lastErrorCode = code;
                        // The token clear is posted to the worker queue before the retry is
                        // queued, so it runs first on the same looper.
                        janusRequestHandler.post(() -> IxrarelMall.makeTokenExpired());

                        janusRequest(postMsg, headers);

                    } else {
                        //这个地方是其他错误
                        sendError(code, error, postMsg.error);
                    }

                } catch (IOException ex) {
                    // Failing to read the error body is reported as JANUSERROR with no message.
                    JLog.e(TAG,ex.getMessage(), new Object[0]);
                    sendError(util.JANUSERROR, postMsg.error);
                }

            }

            @Override
            protected void otherError(Throwable t) {

                JLog.e(TAG,t.getMessage(), new Object[0]);
                sendError(util.JANUSERROR, t.getMessage(), postMsg.error);
            }

            @Override
            protected void onSuccess(String response) {

                JLog.i(TAG, "Janus Succeeded:(%s) %s", new Object[]{callAPI, response});
                sendSucess(response, postMsg.success);
            }
        });



    }

    /**
     * Every reply helper checks that the WebView still exists and drops the callback otherwise.
     */
    private void sendError(int error, String errorCallback) {
        if (checkeWebView()) {
            NativToJs.nativToJSError(webviewReference.get(), errorCallback, error, null);
        }
    }

    private void sendError(int error, String msg, String errorCallback) {
        if (checkeWebView()) {
            NativToJs.nativToJSError(webviewReference.get(), errorCallback, error, msg);
        }
    }

    /**
     * Reads, and so consumes, the body; it is called only on the main thread.
     */
    private void sendError(int error, ResponseBody body, String errorCallback) throws IOException {
        if (checkeWebView()) {
            NativToJs.nativToJSError(webviewReference.get(), errorCallback, error, body.string());
        }
    }

    private void sendSucess(String response, String successCallbak) {
        if (checkeWebView()) {
            NativToJs.nativToJSSuccess(webviewReference.get(), successCallbak, response);
        }
    }

    private boolean checkeWebView() {

        return (webviewReference.get() != null);
    }

    /**
     * Returns the same map instance it receives.
     */
    private HashMap<String, String> updateHeader(HashMap<String, String> headers) {
        return headers;
    }
}
