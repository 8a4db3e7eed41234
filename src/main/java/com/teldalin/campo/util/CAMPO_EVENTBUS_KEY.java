/*
 * Holds string keys that tag EventBus events for this module.
 */
package com.teldalin.campo.util;

/**
 * Campo相关的EventBus事件标记
 * 可以新增
 */
public class CAMPO_EVENTBUS_KEY
{
    public static final String GETMAILSUMMARY_KEY = "getmailsummary_key";
}
