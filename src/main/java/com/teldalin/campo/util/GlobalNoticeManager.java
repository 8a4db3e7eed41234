/*
 * Holds version strings for Campo and the container, plus one shared static NativeRequest
 * reference.
 */
package com.teldalin.campo.util;

import com.teldalin.campo.net.NativeRequest;

/**
 * 全局中最关键的一些数据通知
 * Campo版本号
 */
public class GlobalNoticeManager
{
    public static final String CAMPO_VER = "1.0";
    public static final String container_ver = "3.2";

    public static NativeRequest nativeRequest;
}
