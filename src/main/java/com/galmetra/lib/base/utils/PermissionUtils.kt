/*
 * Wraps UtilCode permission requests in optional Kotlin lambdas. Each request method passes its
 * PermissionConstants groups to requestPermissions, which builds the request, forwards the granted
 * or denied callback to the matching lambda, and starts it.
 */
package com.galmetra.lib.base.utils

import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils as UtilCodePermissionUtils

object PermissionUtils {

    /**
     * 申请存储权限
     */
    @JvmOverloads
    fun requestStorage(onGrantedMethod: (() -> Unit)? = null, onDeniedMethod: (() -> Unit)? = null) {
        requestPermissions(
                PermissionConstants.STORAGE,
                onGrantedMethod = onGrantedMethod,
                onDeniedMethod = onDeniedMethod
        )
    }

    /**
     * 申请拍照权限
     */
    @JvmOverloads
    fun requestCamera(requestCameraSuccess: (() -> Unit)? = null, requestCameraFailed: (() -> Unit)? = null) {
        // Storage is requested alongside camera in one request, so both lambdas report on the two
        // groups together.
        requestPermissions(
                PermissionConstants.STORAGE,
                PermissionConstants.CAMERA,
                onGrantedMethod = requestCameraSuccess,
                onDeniedMethod = requestCameraFailed
        )
    }

    /**
     * 申请录制权限
     */
    @JvmOverloads
    fun requestRecord(onGrantedMethod: (() -> Unit)? = null, onDeniedMethod: (() -> Unit)? = null) {
        // Storage, camera and microphone go out as a single request with one shared outcome.
        requestPermissions(
                PermissionConstants.STORAGE,
                PermissionConstants.CAMERA,
                PermissionConstants.MICROPHONE,
                onGrantedMethod = onGrantedMethod,
                onDeniedMethod = onDeniedMethod
        )
    }

    @JvmOverloads
    fun requestPermissions(vararg permissions: String, onGrantedMethod: (() -> Unit)? = null, onDeniedMethod: (() -> Unit)? = null) {
        // The spread operator passes the vararg array on as separate permission groups. Nothing is
        // asked until request() ends the chain.
        UtilCodePermissionUtils.permission(*permissions)
                .callback(object : UtilCodePermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        onGrantedMethod?.invoke()
                    }

                    override fun onDenied() {
                        onDeniedMethod?.invoke()
                    }
                }).request()
    }
}
