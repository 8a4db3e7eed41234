/*
 * Maps a Throwable to an AppErrorInfo for display. It returns code 100 when there is no network
 * connection, the server's own fields for an AppOpenException, and code 101 with the full cause
 * chain logged for anything else.
 */
package com.galmetra.android.defaults.app.core.engine.util;

import android.util.Log;

import com.blankj.utilcode.util.NetworkUtils;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.core.net.domain.AppOpenException;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ThrowableUtil {

    public static AppErrorInfo throwableToAppErrorInfo(Throwable throwable) {
        AppErrorInfo appErrorInfo = new AppErrorInfo();
        // Connectivity is checked first, so while offline even an AppOpenException is reported as
        // code 100.
        if (!NetworkUtils.isConnected()) {
            appErrorInfo.setCause(ResourcesUtils.getString(R.string.app_network_disabled));
            appErrorInfo.setErrorCode(String.valueOf(100));
        } else {
            if (throwable instanceof AppOpenException) {
                AppOpenException appOpenException = (AppOpenException) throwable;
                appErrorInfo.setErrorCode(appOpenException.getErrorCode());
                appErrorInfo.setCause(appOpenException.getErrorCause());
                appErrorInfo.setVerifyCode(appOpenException.getVerifyCode());
                Object[] args = appOpenException.getArgs();
                // Only the first arg is kept, turned into a string for the data field.
                if(args != null && args.length > 0){
                	appErrorInfo.setData(String.valueOf(args[0]));
                }
            } else {
                //接口异常,记录日志
                appErrorInfo.setCause(ResourcesUtils.getString(R.string.request_error));
                appErrorInfo.setErrorCode(String.valueOf(101));
                // The returned text is unused here; the call is made for its logging side effect.
                getThrowableInfo(throwable);
            }
        }

        return appErrorInfo;
    }

    /**
     * Writes the stack trace of the throwable and of each nested cause into one string, logs it
     * under the tag "test" and returns it.
     */
    private static String getThrowableInfo(Throwable throwable) {
        final java.io.Writer info = new StringWriter();
        final java.io.PrintWriter printWriter = new java.io.PrintWriter(info);
        throwable.printStackTrace(printWriter);
        Throwable cause = throwable.getCause();
        // Walks getCause() until it reaches null. printStackTrace already prints the "Caused by"
        // sections, so each cause appears more than once in the result.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        String result = info.toString();
        printWriter.close();

        Log.e("test", result);
        return result;
    }
}
