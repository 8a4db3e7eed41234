/*
 * Turns a GET-style OkHttp request into a signed form POST and also returns a readable URL
 * carrying the signing fields. getFullRequest decodes the URL and parses its query string through
 * getUrlParams and getUrlParamStr into form fields. It signs the path with getSign and appends the
 * app key, signature, timestamp, session and app name from AppEnvConstants and MainApplication.
 * The method has to be called after those globals have been set for the current host and session.
 */
package com.galmetra.android.defaults.app.core.customNet.util;

import androidx.core.util.Pair;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.app.business.constants.AppEnvConstants;
import com.galmetra.android.defaults.app.core.engine.util.DecodeUtils;
import com.galmetra.android.defaults.app.utils.MD5GeneratorUtil;
import com.galmetra.android.mc.character.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class AppendPostParamUtil {

    /**
     * Returns the POST request, sent to the URL with its query removed, paired with the decoded
     * URL plus the signing fields. The POST body holds the original query pairs and the five extra
     * fields; the returned string holds four of them, without _requestFrom.
     */
    public static Pair<Request, String> getFullRequest(Request request) {
        FormBody.Builder builder = new FormBody.Builder();

        String urlStr = request.url().toString();
        try {
            // Decoding the whole URL first means that the query parsing below and the sign use the
            // decoded text; the query values are decoded once more by DecodeUtils.
            urlStr = URLDecoder.decode(urlStr, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Map<String, String> map = getUrlParams(urlStr);
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        // Everything before the first '?' is both the POST target and the input to the sign.
        String baseUrl = urlStr.split("[?]")[0];
        String sign = getSign(baseUrl);
        builder.add("appKey_", AppEnvConstants.appKey);
        builder.add("sign_", sign);
        builder.add("timestamp_", String.valueOf(new Date().getTime()));
        builder.add("session_", MainApplication.getSessionId());
        builder.add("_requestFrom", AppEnvConstants.appName);
        FormBody formBody = builder.build();
        Request postRequest = new Request.Builder().url(baseUrl).post(formBody).build();

        StringBuffer paramsBuffer = new StringBuffer();
        paramsBuffer.append("appKey_=").append(AppEnvConstants.appKey);
        paramsBuffer.append("&").append("sign_=").append(sign);
        paramsBuffer.append("&").append("timestamp_=").append(String.valueOf(new Date().getTime()));
        paramsBuffer.append("&").append("session_=").append(MainApplication.getSessionId());

        // Appends with '&' when a query is already present, so "a?x=1" becomes
        // "a?x=1&appKey_=...".
        if (urlStr.contains("?")) {
            urlStr += "&" + paramsBuffer;
        } else {
            urlStr += "?" + paramsBuffer.toString();
        }

        return new Pair<>(postRequest, urlStr);
    }

    /**
     * The method part is the text between the first "open" and the following '.':
     * ".../open/login.json" splits into ".../" and "/login.json", which gives "/login". The sign
     * is the upper-case hex MD5 of appSecret|/login|appSecret.
     */
    private static String getSign(String baseUrl) {
        String[] split = baseUrl.split("open");
        String result = null;
        if (split.length >= 2) {
            result = split[1];
        }
        String[] methodSplit = result.split("\\.");
        String methodStr = null;
        if (methodSplit.length >= 2) {
            methodStr = methodSplit[0];
        }
        String puls = AppEnvConstants.appSecret + "|" + methodStr + "|" + AppEnvConstants.appSecret;
        String signStr = MD5GeneratorUtil.getHexMD5(puls);
        return signStr != null ? signStr.toUpperCase() : null;
    }

    private static Map<String, String> getUrlParams(String url) {
        String params = getUrlParamStr(url);
        if (StringUtils.isNotBlank(params)) {
            String[] paramArr = params.split("[&]");
            if (paramArr.length > 0) {
                // Sized so that the entries stay under a 0.7 load factor: 3 params give a capacity
                // of ceil(4.29) = 5.
                Map<String, String> paramMap = new HashMap<>((int) Math.ceil(paramArr.length / 0.7));
                for (String s : paramArr) {
                    // "a=1" stores a → decoded "1"; a bare "flag" stores flag → ""; an empty piece
                    // from "&&" is skipped. Only the text between the first and second '=' becomes
                    // the value.
                    String[] param = s.split("[=]");
                    if (param.length > 1) {
                        paramMap.put(param[0], DecodeUtils.decodeMessages(param[1]));
                    } else {
                        //只有key没有value,
                        if (StringUtils.isNotBlank(param[0])) {
                            paramMap.put(param[0], "");
                        }
                    }
                }
                return paramMap;
            }
        }
        return null;
    }

    /**
     * 获取url参数字符串
     */
    private static String getUrlParamStr(String url) {
        // Returns "" when the URL is blank or has no '?', which makes getUrlParams return null.
        String params = "";
        if (StringUtils.isNotBlank(url)) {
            String[] urlPart = url.trim().split("[?]");
            if (urlPart.length > 1) {
                // Joins every piece after the first '?' back together with '?', so "p?x=1?y=2"
                // yields "x=1?y=2".
                for (int i = 1; i < urlPart.length; i++) {
                    params += urlPart[i];
                    if (i != urlPart.length -1)
                        params += "?";
                }
            }
        }
        return params;
    }
}
