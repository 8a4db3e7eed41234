/*
 * Maps any Throwable from a request to a user-facing message and a numeric category, logging each
 * case under one tag. handleMessage writes the result into the shared errorMsg and errorCode
 * fields and returns the message. Both fields keep the last call's values, so a caller can read
 * errorCode right after calling.
 */
package com.galmetra.lib.base.net.exception

import com.google.gson.JsonParseException
import com.orhanobut.logger.Logger
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import org.json.JSONException
import retrofit2.HttpException

/**
 * 异常拦截解析
 */
object ExceptionHandle {

    const val TAG = "NET_Exception"

    var errorCode = -1
    var errorMsg = "请求失败，请稍后重试"


    /**
     * 统一异常处理
     *
     * @param e 异常
     */
    fun handleMessage(e: Throwable): String {
        e.printStackTrace()

        // Categories: -3 for network or connection failures, -2 for parsing, -4 for a server API
        // error whose own message is passed through, and -1 for anything else.
        when (e) {
            is NetworkException, is SocketTimeoutException,
            is ConnectException, is UnknownHostException -> {
                Logger.t(TAG).e("--- 网络连接异常 ---\ne.message = ${e.message}")
                errorMsg = "网络连接异常"
                errorCode = -3
            }
            is JsonParseException, is JSONException, is ParseException -> {
                Logger.t(TAG).e("--- 数据解析异常 ---\ne.message = ${e.message}")
                errorMsg = "数据解析异常"
                errorCode = -2
            }
            is ApiException -> {
                Logger.t(TAG).e("--- API异常 ---\ne.message = ${e.message}")
                errorMsg = e.message.toString()
                errorCode = -4
            }
            else -> {
                Logger.t(TAG).e("--- 未知错误 ---\ne.message = ${e.message}")
                errorMsg = "未知错误"
                errorCode = -1
                // A 403 HTTP response still gets code -1 but returns an empty string instead of
                // the generic text.
                if (e is HttpException && e.code() == 403) {
                    errorMsg = ""
                }
            }
        }

        return errorMsg
    }


}
