/*
 * Notifies cached data, by tag, after the local database resets.
 */
package com.teldalin.campo.view.handler;

/**
 * 本地数据库reset 之后通知缓存数据.
 */
public interface PersonAccountCallBack {
    void callNotifydata(String tag);
}
