/*
 * Runs face verification through the biz_face component once camera permission is granted, and
 * records a log entry before reporting the outcome. The first callFace packs its three flags into
 * a FaceRecognitionType. The second serializes that type to JSON for the verification call, stores
 * the success flag in identifyResult, and sends the updated type to the log action. The caller's
 * callback runs only after the log call returns, whether permission was granted or refused.
 */
package com.galmetra.lib.base.utils

import android.content.Context
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.IComponentCallback
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.galmetra.lib.base.bean.FaceRecognitionType

/**
 * 人脸验证
 */
object FaceVerificationUtils {

    /**
     * 激活人脸验证
     *
     * @param c Activity
     * @param guide 是否展示引导页
     * @param failExit 失败后是否退出
     * @param isDetector 是否连续检测人脸
     * @param callback 回调（是否操作成功，错误信息）
     */
    @JvmStatic
    fun callFace(
        c: Context,
        guide: Boolean,
        failExit: Boolean,
        isDetector: Boolean,
        callback: ((isSuccess: Boolean, msg: String?) -> Unit)? = null
    ) {
        callFace(c, FaceRecognitionType(guide, failExit, isDetector), callback)
    }

    /**
     * 激活人脸验证
     *
     * @param c Activity
     * @param type 人脸识别模式
     * @param callback 回调（是否操作成功，错误信息）
     */
    @JvmStatic
    fun callFace(c: Context, type: FaceRecognitionType, callback: ((isSuccess: Boolean, msg: String?) -> Unit)? = null) {
        PermissionUtils.requestCamera({
            CC.obtainBuilder("biz_face")
                .setActionName("face_intent_to_face")
                .setContext(c)
                .setParamWithNoKey(GsonUtils.toJson(type))
                .build()
                .callAsyncCallbackOnMainThread(IComponentCallback { _, result ->
                    type.identifyResult = result.isSuccess
                    recordFaceLog(type) {
                        callback?.invoke(result.isSuccess, result.errorMessage)
                    }
                })
        }, {
            // A refused permission is logged as a failed identification, then a toast is shown and
            // false is reported.
            type.identifyResult = false
            recordFaceLog(type) {
                ToastUtils.showShort("拒绝授予相关权限，无法开启人脸验证")
                callback?.invoke(false, "未授予相关权限")
            }
        })
    }

    /**
     * 记录人脸识别日志
     */
    private fun recordFaceLog(type: FaceRecognitionType, callback: (() -> Unit)? = null) {
        // The log call's own result is ignored, so the callback fires whether logging succeeded or
        // not.
        CC.obtainBuilder("biz_face")
            .setActionName("action_face_log_record")
            .setParamWithNoKey(GsonUtils.toJson(type))
            .build()
            .callAsyncCallbackOnMainThread(IComponentCallback { _, _ ->
                callback?.invoke()
            })
    }
}
