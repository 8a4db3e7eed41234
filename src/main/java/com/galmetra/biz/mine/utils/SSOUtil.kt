/*
 * Builds a URI of the form <package>://sso?corpCode=…&loginName=…&timestamp=…&sign=…, with the
 * app's own package name as the scheme.
 */
package com.galmetra.biz.mine.utils

import android.net.Uri
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.EncryptUtils

/**
 * 单点登录: builds the link that logs the user in to another corp of his group. The app reads the
 * link's corpCode, loginName, timestamp and sign (MainActivity), and the server accepts the sign
 * when it is the upper-case MD5 of "corpCode|loginName|timestamp|secret" with that corp's secret.
 */
object SSOUtil {

    fun getSSOUri(secret: String?, corpCode: String?, loginName: String?): String {
        val timestamp = System.currentTimeMillis()
        // The same timestamp goes into both the signed string and the query, so the receiver can
        // rebuild the string: corpCode "A", loginName "b" and time 1000 give "A|b|1000|" followed
        // by the secret.
        val sign = EncryptUtils.encryptMD5ToString("$corpCode|$loginName|$timestamp|$secret")
        return Uri.Builder()
            .scheme(AppUtils.getAppPackageName())
            .authority("sso")
            .appendQueryParameter("corpCode", corpCode)
            .appendQueryParameter("loginName", loginName)
            .appendQueryParameter("timestamp", timestamp.toString())
            .appendQueryParameter("sign", sign)
            .build()
            .toString()
    }
}
