package com.galmetra.android.defaults.wxapi.util;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * WeChat Pay's request helpers: the nonce, the merchant signature (MD5 of the sorted non-empty
 * parameters and the merchant key, upper-case hex) and the XML the pay API speaks.
 */
public class WxPayUtil {

    /** The merchant's API key; blank, as the app id and merchant id are. */
    private static final String API_KEY = "";

    /**
     * The WeChat Pay API's address: the setting "wxpay.host" (a system property, e.g.
     * http://127.0.0.1:8080), else WeChat's own.
     */
    public static String payHost() {
        return System.getProperty("wxpay.host", "https://api.mch.weixin.qq.com");
    }

    public static String genNonceStr() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getSign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : new TreeMap<>(params).entrySet()) {
            if (param.getValue() != null && !param.getValue().isEmpty() && !"sign".equals(param.getKey())) {
                text.append(param.getKey()).append('=').append(param.getValue()).append('&');
            }
        }
        text.append("key=").append(API_KEY);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String toXml(Map<String, String> params) {
        StringBuilder xml = new StringBuilder("<xml>");
        for (Map.Entry<String, String> param : params.entrySet()) {
            xml.append('<').append(param.getKey()).append("><![CDATA[").append(param.getValue())
                    .append("]]></").append(param.getKey()).append('>');
        }
        return xml.append("</xml>").toString();
    }

    /** The child elements of the XML's root, by name; empty when the text is no such XML. */
    public static Map<String, String> decodeXml(String content) {
        Map<String, String> values = new HashMap<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(content));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getDepth() == 2) {
                    values.put(parser.getName(), parser.nextText());
                }
            }
        } catch (Exception e) {
            // what was read so far
        }
        return values;
    }
}
