/*
 * Lazily builds one shared Gson that writes null fields and parses leniently; get is synchronized,
 * so concurrent first calls still create only one instance.
 */
package com.lib.utilities.pubdata;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 单例模式
 * Gson工厂类
 */
public final class GsonFactory {
    private static Gson sGson;

    // 获取Gson对象
    public static synchronized Gson get() {
        if (sGson == null) {
            sGson = new GsonBuilder()
                    // 值为null是需要序列号，默认是不会序列号
                    .serializeNulls()
                    .setLenient()
                    .create();
        }
        return sGson;
    }
}
