/*
 * Outbound filter that adds client and app-version query parameters and a default User-Agent to
 * every request before forwarding it. OkHttp requests are rebuilt, because their Request is
 * immutable, and the new one is set back into the wrapper. Other request types get the same values
 * as plain parameters.
 */
package com.teldalin.api.filter;

import android.text.TextUtils;

import com.ixrarel.netcore.core.filterchain.NetFilter;
import com.ixrarel.netcore.core.filterchain.NetFilterAdaptor;
import com.ixrarel.netcore.core.session.NetSession;
import com.ixrarel.netcore.http.BaseHttpRequest;
import com.ixrarel.netcore.http.okhttp.OkHttpRequest;
import com.lib.utilities.pubdata.UrlConfig;

import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class CommonFilter extends NetFilterAdaptor {

    private final String mUserAgent;
    private static final String USER_AGENT_PREFIX = "Ixrarel-Android/%1$s";

    public CommonFilter() {
        // UrlConfig.sAppVersion fills %1$s only once, so the agent string keeps the version this
        // filter was built with.
        mUserAgent = String.format(Locale.US, USER_AGENT_PREFIX, UrlConfig.sAppVersion);
    }

    @Override
    public void filterWrite(NetFilter.NextFilter nextFilter, Object message, NetSession netSession) throws Exception {
        BaseHttpRequest request = (BaseHttpRequest) message;
        addRequestAttribute(request);
        nextFilter.filterWrite(message, netSession);
    }

    private void addRequestAttribute(BaseHttpRequest request) {
        if (request instanceof OkHttpRequest) {
            OkHttpRequest okHttpRequest = (OkHttpRequest) request;
            Request realRequest = okHttpRequest.getRealRequest();

            HttpUrl.Builder urlBuilder = realRequest.url().newBuilder();
            // needVersion returns true for every path; setQueryParameter replaces any client value
            // already in the URL with "mga".
            if (needVersion(realRequest.url().url().getPath())) {
                urlBuilder.setQueryParameter("client", "mga");
                // An appVersion the caller already supplied is kept; only a missing or empty one
                // is filled in.
                if (TextUtils.isEmpty(request.queryParameter("appVersion"))) {
                    urlBuilder.setQueryParameter("appVersion", UrlConfig.sAppVersion);
                }
            }

            Request.Builder builder = realRequest.newBuilder();
            // A User-Agent set by the caller wins; the default is added only when that header is
            // absent or empty.
            if (TextUtils.isEmpty(realRequest.header("User-Agent"))) {
                builder.header("User-Agent", mUserAgent);
            }
            okHttpRequest.setRealRequest(builder.url(urlBuilder.build()).build());
        } else {
            request.setParameter("client", "mga");
            request.setParameter("appVersion", UrlConfig.sAppVersion);
        }
    }

    private boolean needVersion(String path) {
        return true;
    }
}
