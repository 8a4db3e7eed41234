/*
 * Mobile-gateway filter for Janus requests. Its signer takes the SHA-1 of a string made from a
 * fixed prefix, the client name, the method, the path, an optional body digest and the timestamp.
 * Service headers pass through mixHeader unchanged.
 */
package com.teldalin.api.filter;

import android.text.TextUtils;

import com.teldalin.api.auth.AuthenticationHandler;
import com.ixrarel.netcore.http.BaseHttpRequest;
import com.lib.utilities.Util;
import com.lib.utilities.arith.JArith;
import com.lib.utilities.log.JLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class JanusFilter extends MobileGateWayFilter {

    public JanusFilter(AuthenticationHandler handler) {
        super(handler);
    }

    @Override
    MGWSign genSign() {
        return new MobileGateWayFilter.MGWSign() {
            @Override
            public String genSign(BaseHttpRequest request, String ts) {
                String path = "";
                String body = "";
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                // The body is written into a buffer so it can be hashed; an IOException leaves
                // body empty, and the request is then signed as if it had no body.
                try {
                    path = request.uri().getPath();
                    if (request.body() != null) {
                        request.body().writeTo(buffer);
                        body = buffer.toString();
                    }
                } catch (IOException e) {
                    JLog.v(" request no body");
                } finally {
                    Util.closeQuietly(buffer);
                }
                StringBuilder sb = new StringBuilder();
                // Only the first "&" separates parts: for POST /a with body B and timestamp T, the
                // hashed text is the prefix, "&mgaPOST/a", then sha1(B), then T.
                sb.append("YOUR_SIGN_SECRET")
                        .append("&")
                        .append("mga")
                        .append(request.method().name())
                        .append(path);
                if (!TextUtils.isEmpty(body)) {
                    sb.append(JArith.computeSHA1(body));
                }
                sb.append(ts);
                return JArith.computeSHA1(sb.toString());
            }
        };
    }

    @Override
    HashMap<String, String> mixHeader(HashMap<String, String> serviceHeader) {
        return serviceHeader;
    }

}
