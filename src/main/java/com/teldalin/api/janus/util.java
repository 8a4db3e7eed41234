/*
 * Helpers for Janus calls: pretty-printed Gson output, turning a map into a map of strings,
 * wrapping JSON as an OkHttp body, and parsing an error envelope.
 */
package com.teldalin.api.janus;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lib.utilities.log.JLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class util {
    public static final int JANUSERROR = 200001;
    public static String toJson(Object params) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        return gson.toJson(params);
    }

    public static HashMap<String,String> convertMap(Map map) {
        HashMap<String,String> params = new HashMap<>();
        Iterator iter = map.keySet().iterator();
        while (iter.hasNext()) {
            // Keys are cast to String, so a non-String key throws ClassCastException; values go
            // through String.valueOf, so a null value becomes "null".
            String key = (String) iter.next();
            Object value = map.get(key);
            if (value instanceof String) {
                params.put(key, (String) value);
            } else {
                params.put(key, String.valueOf(value));
            }
        }
        return params;
    }

    public static RequestBody convertBody(String json) {
        // Null or empty JSON becomes "{}", so the body always holds a valid JSON object.
        if (TextUtils.isEmpty(json)) {
            json = "{}";
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        return body;
    }

    public static JanusResponse janusErrorResponse(String body) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        // Malformed JSON is logged and gives null, so callers must check the result for null.
        try {
            return gson.fromJson(body, JanusResponse.class);
        } catch (Exception e) {
            JLog.e(e);
            return null;
        }
    }
}
