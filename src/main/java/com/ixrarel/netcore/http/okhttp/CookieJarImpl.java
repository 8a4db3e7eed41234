/*
 * Connects OkHttp's cookie callbacks to a java.net CookieHandler, which holds all cookie state.
 * Cookies from a response become Set-Cookie header strings and are handed to the handler for the
 * URL. For a request, the handler's Cookie headers are parsed back into OkHttp cookies. An
 * IOException from the handler is swallowed, so saving drops the cookies and loading returns an
 * empty list.
 */
package com.ixrarel.netcore.http.okhttp;

import java.io.IOException;
import java.net.CookieHandler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/** OkHttp's cookies kept by a java.net CookieHandler (the app's cookie manager). */
public class CookieJarImpl implements CookieJar {

    private final CookieHandler cookieHandler;

    public CookieJarImpl(CookieHandler cookieHandler) {
        this.cookieHandler = cookieHandler;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<String> headers = new ArrayList<>();
        for (Cookie cookie : cookies) {
            headers.add(cookie.toString());
        }
        try {
            // The handler gets one Set-Cookie entry that lists every cookie of this response, each
            // in OkHttp's header form.
            cookieHandler.put(url.uri(), Collections.singletonMap("Set-Cookie", headers));
        } catch (IOException ignored) {
            // the cookies are not kept
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        try {
            // The request headers passed are empty; only the Cookie entries of the handler's
            // answer are scanned.
            Map<String, List<String>> headers = cookieHandler.get(url.uri(), new HashMap<String, List<String>>());
            for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                if ("Cookie".equalsIgnoreCase(header.getKey())) {
                    for (String value : header.getValue()) {
                        // "a=1; b=2"
                        for (String pair : value.split(";")) {
                            // Splits at the first '=' only, so a value holding '=' stays whole:
                            // "t=a=b" gives name t and value a=b.
                            int equals = pair.indexOf('=');
                            // A pair with no '=' or with an empty name ("=x") is skipped. " b=2"
                            // gives name b and value 2, with the domain taken from the request's
                            // host because a Cookie header carries none.
                            if (equals > 0) {
                                cookies.add(new Cookie.Builder().name(pair.substring(0, equals).trim())
                                        .value(pair.substring(equals + 1).trim()).domain(url.host()).build());
                            }
                        }
                    }
                }
            }
        } catch (IOException ignored) {
            // none
        }
        return cookies;
    }
}
