/*
 * Exposes post to page JavaScript and routes each request by its headers. A janus-rest-action
 * header sends it to JanusService with the parsed headers. Requests without headers, or with
 * neither gw-rest-action nor janus-rest-action, go onto the event bus as a JSPostMsg for the
 * matching JSObserver. The Janus and mall APIs are built once in the constructor from UrlConfig,
 * and the WebView is held weakly.
 */
package com.teldalin.campo.webview;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.teldalin.api.ApiServiceFactory;
import com.teldalin.api.JanusAPI;
import com.teldalin.api.JanusService;
import com.teldalin.api.MallAPI;
import com.teldalin.campo.CampoProcess;
import com.teldalin.campo.jsobject.JSPostMsg;
import com.teldalin.campo.jsobject.PostMsg;
import com.teldalin.support.jgjsonparser.JGJsonParser;
import com.lib.utilities.log.JLog;
import com.lib.utilities.pubdata.GsonFactory;
import com.lib.utilities.pubdata.UrlConfig;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class NativeInterface {
    private final int JANUSERROR = 200001;

    WeakReference<WebView> webviewReference = null;

    private static final String JANUSTAG = "janus-rest-action";
    private static final String MAPITAG = "gw-rest-action";
    private static final String MAPIAUTHFLAG = "gw-auth-flag";

    private static final String TAG = "NativeInterface";

    private JanusAPI janusAPI;
    private MallAPI mallAPI;
    private JanusService janusService;

    public NativeInterface(WebView webview) {
        webviewReference = new WeakReference<WebView>(webview);
        // Service setup needs the WebView's context. webviewReference is assigned first because
        // initService hands its target to JanusService.
        initService(webview.getContext());
    }

    private void initService(Context context) {
        String janusUrl = UrlConfig.getJanus();
        // Janus Post
        janusAPI = ApiServiceFactory.getInstance(context).getJanusAPI(formatUrl(janusUrl));
        // MAPI Post
        mallAPI = ApiServiceFactory.getInstance(context).getMallAPI(UrlConfig.getMallURL());
        janusService = new JanusService(janusAPI, mallAPI, webviewReference.get());
    }

    private String formatUrl(String hostName) {
        // Ensures a trailing slash, so "host/api" becomes "host/api/" while "host/api/" is left as
        // is.
        if (!hostName.endsWith("/")) {
            hostName += "/";
        }
        return hostName;
    }

    /**
     * Called from JavaScript on a WebView background thread, not the UI thread, so the work is
     * handed to the bus or to JanusService.
     */
    @JavascriptInterface
    public void post(String o) {
        JLog.LogNOTICES(o);
        // o must be PostMsg JSON; heads is itself a JSON string nested inside it.
        PostMsg postMsg = JGJsonParser.jsonToObj(PostMsg.class, o);
        WebView wv = webviewReference.get();
        if (null == wv) {
            return;
        }
        if (!TextUtils.isEmpty(postMsg.heads)) {
            try {
                // The map's values may not be strings at runtime, so each header is read through
                // String.valueOf.
                HashMap<String, String> heads = GsonFactory.get().fromJson(postMsg.heads, HashMap.class);
                // first - MAPI
                String mapiAction = "";
                if (heads.containsKey(MAPITAG)) {
                    mapiAction = String.valueOf(heads.get(MAPITAG));
                }
                // second - Janus
                String janusAction = "";
                if (heads.containsKey(JANUSTAG)) {
                    janusAction = String.valueOf(heads.get(JANUSTAG));
                }
                // third - Auth with cookie
                boolean authFlag = false;
                if (heads.containsKey(MAPIAUTHFLAG)) {
                    String mapiAuthAction = String.valueOf(heads.get(MAPIAUTHFLAG));
                    // True only for values starting with "0", such as "0" or "01".
                    authFlag = mapiAuthAction.startsWith("0");
                }
                // Routing order: a non-empty gw-rest-action header bypasses both branches here.
                // Otherwise, janus-rest-action selects JanusService, and with neither header the
                // request goes through the bus like a header-less one.
                if (TextUtils.isEmpty(mapiAction)) {
                    if (!TextUtils.isEmpty(janusAction)) {
                        janusService.janusRequest(postMsg, heads);
                    } else {
                        sendRequestForMgw(wv, postMsg);
                    }
                }
            } catch (Exception e) {
                // Bad header JSON ends here, and the request is only logged, not sent.
                JLog.LogUI(TAG, e.getMessage());
            }
        } else {
            sendRequestForMgw(wv, postMsg);
        }

    }

    /**
     * 发送js消息到rx接收.
     *
     * @param msg      PostMsg.
     * @param wbReview 请求url对应webview
     */
    private void sendRequestForMgw(final WebView wbReview, final PostMsg msg) {
        // Tags the message with its WebView so only that page's JSObserver acts on it.
        JSPostMsg postMsg = new JSPostMsg(wbReview, msg);
        CampoProcess.getInstanceof()
                .getEventbus().post(postMsg);
    }

    /**
     * Copies each value as its string form; a null value becomes the text "null" through
     * String.valueOf.
     */
    private HashMap<String, String> convertMap(Map<String, Object> map) {
        HashMap<String, String> tmpMap = new HashMap<>();
        Set<String> set = map.keySet();
        for (String key : set) {
            Object value = map.get(key);
            if (value instanceof String) {
                tmpMap.put(key, (String) value);
                continue;
            }
            tmpMap.put(key, String.valueOf(value));
        }
        return tmpMap;
    }

    private RequestBody convertBody(String date) {
        // A null or empty body defaults to "{}" so a JSON object is always sent, typed as
        // application/json with UTF-8.
        String convert = "{}";
        if (!TextUtils.isEmpty(date)) {
            convert = date;
        }
        MediaType MEDIA_TYPE =
                MediaType.parse("application/json;charset=utf-8");
        return RequestBody.create(MEDIA_TYPE, convert);
    }

    private boolean isJsonBody(ResponseBody body) {
        // Type and subtype are compared separately and case-insensitively, so "application/json;
        // charset=utf-8" also counts as JSON.
        String type = body.contentType().type();
        String subType = body.contentType().subtype();
        if ("application".equalsIgnoreCase(type) &&
                "json".equalsIgnoreCase(subType)) {
            return true;
        }
        return false;
    }

    private boolean checkeWebView() {
        return null != webviewReference.get();
    }
}
