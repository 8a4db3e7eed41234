/*
 * Holds string tags naming events, here one for closing a template.
 */
package com.teldalin.campo.util;

/**
 * Campo相关的eventtag事件定义
 * 可以新增
 */

public class CampoEventTag
{
    public static final String CLOSE_TEMPLATE_FLAG = "close_template_flag";
}
