/*
 * Notify-type names as strings: scroll to top, new message, dynamic deletion, send success or
 * error, and dynamic image reload.
 */
package com.teldalin.campo.jsobject;

public class NATIVE_HANDLE_TYPE {
    public static final String SCROLLTOTOP = "scrollToTop";
    public static final String NEWMESSAGE = "newMessage";
    // 通知原生模块清除本地通知
    public static final String DELETEDYNAMIC = "deleteDynamic";
    /**
     * A send outcome uses two separate names, one for success and one for error.
     */
    public static final String SENDDYNAMICOK = "sendDynamicOk";
    public static final String SENDDYNAMICERROR = "sendDynamicError";
    public static final String RELOADDYNAMICIMAGE = "reloadDynamicImage";
}
