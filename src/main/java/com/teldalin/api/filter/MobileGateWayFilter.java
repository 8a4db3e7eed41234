/*
 * Builds the gateway headers for each request: fixed client headers, identity fields from the
 * current UserInfo and its token, then a timestamp and a signature from the subclass's MGWSign.
 * The subclass's mixHeader decides the final map that is added to the request. Any exception while
 * adding headers is swallowed, so the request still goes on down the chain.
 */
package com.teldalin.api.filter;

import com.teldalin.IxrarelMall;
import com.teldalin.api.UserInfo;
import com.teldalin.api.auth.AuthenticationHandler;
import com.teldalin.api.janus.JanusTokenResponse;
import com.teldalin.campo.util.HeaderUtil;
import com.teldalin.support.language.LanguageSettings;
import com.ixrarel.netcore.http.BaseHttpRequest;
import com.lib.utilities.log.JLog;
import com.lib.utilities.pubdata.UrlConfig;

import java.util.HashMap;

public abstract class MobileGateWayFilter extends AuthBasedFilter {

    public MobileGateWayFilter(AuthenticationHandler handler) {
        super(handler);
    }

    @Override
    protected boolean isAuthRequired(BaseHttpRequest request) {
        if (HeaderUtil.isNeedAuth(request)) {
            return true;
        }
        return true;
    }

    @Override
    protected void updateRequestAttributes(BaseHttpRequest request) {
        // Double-brace initialisation creates an anonymous HashMap subclass; the initial capacity
        // of 10 grows as the later puts add more entries.
        HashMap<String, String> serviceHeader = new HashMap<String, String>(10) {{
            put("Content-Type", "application/x-www-form-urlencoded");
            put("x-source", "client");
            put("x-did", "sdgh-20200710093000");
            put("x-app-version", UrlConfig.sAppVersion);
            put("x-client", "mga");
            put("x-locale", LanguageSettings.getCurLanageString());
        }};
        // With no user or no token, every identity header is still sent, as an empty string.
        UserInfo userInfo = IxrarelMall.getUserInfo();
        serviceHeader.put(
                "x-client-id",
                userInfo != null ? userInfo.getClientId() : "");
        serviceHeader.put(
                "x-client-secret",
                userInfo != null ? userInfo.getClientSecret() : "");
        serviceHeader.put(
                "x-cid",
                userInfo != null ?  String.valueOf(userInfo.getCompanyId()) : "");

        JanusTokenResponse token = userInfo != null ? userInfo.getToken() : null;
        serviceHeader.put("x-aid", token != null ? token.accountId : "");
        serviceHeader.put("x-uid", token != null ? String.valueOf(token.userId) : "");

        serviceHeader.put("x-auth-token", token != null ? token.accessToken : "");
        // The signer gets exactly the value sent as x-ts, so the server can recompute the
        // signature; both must come from this one variable.
        String ts = String.valueOf(System.currentTimeMillis());
        MGWSign mgwSign = genSign();
        // A null signer gives an empty x-sign.
        serviceHeader.put("x-sign", mgwSign != null ? mgwSign.genSign(request, ts) : "");
        serviceHeader.put("x-ts", ts);
        try {
            request.url();
            request.headers();
            HashMap<String,String> headers = mixHeader(serviceHeader);
            // A null from mixHeader means no headers are added.
            if (headers != null) {
                request.addHeaders(headers);
            }
            request.headers();
            JLog.i("", "");
        } catch (Exception e) {
            // failures while adding headers are ignored
        }
    }

    abstract MGWSign genSign();
    abstract HashMap<String, String> mixHeader(HashMap<String, String> serviceHeader);

    public interface MGWSign {
        String genSign(BaseHttpRequest request, String ts);
    }

}
