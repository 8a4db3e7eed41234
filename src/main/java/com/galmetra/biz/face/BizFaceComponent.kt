/*
 * Routes two CC actions by name: one opens a face-recognition screen and the other records a log
 * entry, while unknown actions get an unsupported-action error. Each handled call parses the
 * unkeyed JSON param into FaceRecognitionType and stores it in the companion's faceCCData, so the
 * latest call overwrites the previous one. onCall returns true only for the screen-opening action,
 * which tells the CC framework that the result will be sent later.
 */
package com.galmetra.biz.face

import android.content.Context
import android.content.Intent
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import com.blankj.utilcode.util.GsonUtils
import com.galmetra.biz.face.mvp.model.FaceLogModel
import com.galmetra.biz.face.ui.FaceCameraActivity
import com.galmetra.biz.face.ui.FaceInfoAndGuideActivity
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.bean.FaceRecognitionType
import com.galmetra.lib.base.utils.CCUtils

/**
 * 人脸识别组件
 * 1.face_intent_to_face：启动人脸识别
 * 2.action_face_log_record：更新/记录人脸识别日志
 */
class BizFaceComponent : IComponent {
    companion object {
        /**
         * Because this is lateinit, reading it before either action has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var faceCCData: FaceRecognitionType
    }

    override fun onCall(cc: CC): Boolean {
        val actionName = cc.actionName
        val context = cc.context
        // Only face_intent_to_face reaches return true, so the framework waits for a result sent
        // later, for example by using the callId stored in faceCCData.
        when (actionName) {
            "face_intent_to_face" -> intent2Face(cc, context)
            "action_face_log_record" -> {
                faceLogRecord(cc)
                return false
            }
            else -> {
                CC.sendCCResult(cc.callId, CCResult.errorUnsupportedActionName())
                return false
            }
        }
        return true
    }

    /**
     * IComponent模块对外暴露获取模块名称等属性
     */
    override fun getName(): String {
        return "biz_face"
    }

    /**
     * 跳转人脸识别页面
     */
    private fun intent2Face(cc: CC, context: Context) {
        // Returns at once when the helper's check returns true. Nothing further is sent back from
        // this method in that case.
        if (CCUtils.checkContextInstanceOfActivity(cc)) return
        val paramString = cc.getParamItemWithNoKey("")
        faceCCData = GsonUtils.fromJson(paramString, FaceRecognitionType::class.java)
        // Detector mode saves the callId so the opened screen can reply later. The guide flag
        // picks the info and guide screen over the camera.
        if (faceCCData.isDetector) {
            faceCCData.ccCallId = cc.callId
            val intent = Intent()
            if (faceCCData.guide) {
                intent.setClass(context, FaceInfoAndGuideActivity::class.java)
            } else {
                intent.setClass(context, FaceCameraActivity::class.java)
                //启动人脸识别的逻辑是：先判断是否有切图(GlobalData.getInstance().faceImageBase64)，再决定是否启动拍照功能。
                if (GlobalData.getInstance().faceImageBase64.isNullOrEmpty()) {
                    intent.putExtra("layout_type", 1)
                } else if (!faceCCData.onlyTakePic) {
                    intent.putExtra("layout_type", 0)
                } else {
                    //onlyTakePic = true,以拍照的方式去更新人脸图片
                    intent.putExtra("layout_type", 1)
                }
            }
            context.startActivity(intent)
        } else {
            // In non-detector mode the guide screen opens, and success is sent immediately.
            val intent = Intent(context, FaceInfoAndGuideActivity::class.java)
            context.startActivity(intent)
            CC.sendCCResult(cc.callId, CCResult.success())
        }
    }

    /**
     * 人脸识别日志记录和更新接口
     */
    private fun faceLogRecord(cc: CC) {
        val paramString = cc.getParamItemWithNoKey("")
        faceCCData = GsonUtils.fromJson(paramString, FaceRecognitionType::class.java)
        // Logging runs only when both supplier and scene are non-empty, and a null identifyResult
        // counts as false. Both the outcome and any error are ignored.
        if (faceCCData.faceSupplier.isNotEmpty()) {
            if (faceCCData.fromScene.isNotEmpty()) {
                val faceLogModel = FaceLogModel()
                faceLogModel.faceLogRecord(faceCCData.faceSupplier, faceCCData.fromScene, faceCCData.identifyResult
                        ?: false)
                        .subscribe({}, {})
            }
        }
        // Success is sent without waiting for the log request, even when no log was made.
        CC.sendCCResult(cc.callId, CCResult.success())
    }
}
