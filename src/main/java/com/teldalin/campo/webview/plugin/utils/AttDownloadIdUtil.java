/*
 * Maps each download id to the callback id, action type, file size and byte offset recorded for
 * it. Each map call is synchronized by Hashtable, but a check followed by a get is two calls. For
 * unknown ids, getters return an empty string or 0 and setters do nothing.
 */
package com.teldalin.campo.webview.plugin.utils;

import java.util.Hashtable;
import java.util.Map;

/**
 * 下载id保存类
 */

public class AttDownloadIdUtil {

    Map<String,CallblackParam> values = new Hashtable();

    public static class CallblackParam {
        String callbackId;
        String actionType;
        /**
         * Starts at 0 for each new entry, so a fresh download reports no progress until setOffset
         * is called.
         */
        long offset = 0;
        long fileSize;
    }

    /**
     * Registering an id that already exists replaces its entry, which resets its offset to 0.
     */
    public void put(String downloadId, String callbackId, long fileSize, String actionType) {
        CallblackParam param = new CallblackParam();
        param.callbackId = callbackId;
        param.actionType = actionType;
        param.fileSize = fileSize;
        values.put(downloadId, param);
    }

    /**
     * Stores the running total rather than adding to it; for example, after 4096 then 8192,
     * getOffset returns 8192.
     */
    public void setOffset(String downloadId, long sumSize) {
        if (values.containsKey(downloadId)) {
            CallblackParam param = values.get(downloadId);
            param.offset = sumSize;
        }
    }

    public long getOffset(String downloadId) {
        if (values.containsKey(downloadId)) {
            CallblackParam param = values.get(downloadId);
            return param.offset;
        }
        return 0;
    }

    public void remove(String downloadId) {
        values.remove(downloadId);
    }

    public String getCallbackId(String downloadId) {
        CallblackParam param = values.get(downloadId);
        if(param!=null){
            return param.callbackId;
        }
        return "";
    }

    public String getActionType(String downloadId) {
        CallblackParam param = values.get(downloadId);
        if (param != null) {
            return param.actionType;
        }
        return "";
    }

    public long getFileSize(String downloadId) {
        CallblackParam param = values.get(downloadId);
        if (param != null) {
            return param.fileSize;
        }
        return 0;
    }

    public void setFileSize(String downloadId, long fileSize) {
        CallblackParam param = values.get(downloadId);
        if (param != null) {
            param.fileSize = fileSize;
        }
    }

    public void clear() {
        values.clear();
    }
}
