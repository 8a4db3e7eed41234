/*
 * A component registered under the name biz_login that routes each CC call by its action name. Two
 * actions open login screens, one checks a scanned QR code with the server before opening the
 * result screen, and one tells the server that a QR login was cancelled. Handlers report back with
 * CC.sendCCResult using the call id, and unknown actions get an unsupported-action error. The
 * boolean that onCall returns tells CC whether the result will arrive later.
 */
package com.galmetra.biz.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import com.galmetra.biz.login.api.LoginQRCodeApi
import com.galmetra.biz.login.mvp.model.LoginQRCodeResultModel
import com.galmetra.biz.login.mvp.model.bean.RequestQRCode
import com.galmetra.biz.login.ui.LoginCheckActivity
import com.galmetra.biz.login.ui.LoginQRCodeResultActivity
import com.galmetra.biz.login.ui.ModifyPasswordActivity
import com.galmetra.lib.base.net.BaseResponse
import com.galmetra.lib.base.net.RetrofitManager
import com.galmetra.lib.base.net.exception.ExceptionHandle
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import com.galmetra.lib.base.utils.CCUtils

class BizLoginComponent : IComponent {
    override fun getName(): String = "biz_login"
    /**
     * Only the QR-code result action returns true, because its result is sent later from the
     * network callback. Every other action returns false.
     */
    override fun onCall(cc: CC): Boolean {
        val actionName = cc.actionName
        val context = cc.context
        when (actionName) {
            "action_login_intent_check" -> "action_login_intent_check".also {
                intent2LoginCheckActivity(cc, context)
                return false
            }
            "login_intent_modify_password" -> "login_intent_modify_password".also {
                intent2ModifyPasswordActivity(cc, context)
                return false
            }
            "action_login_intent_qrcode_result" -> "action_login_intent_qrcode_result".also {
                qrcodeResult(cc, context)
                return true
            }
            "action_login_confirm_qrcode_cancel" -> "action_login_confirm_qrcode_cancel".also {
                confirmLoginQRCodeCancel(cc)
                return false
            }
            else -> {
                CC.sendCCResult(cc.callId, CCResult.errorUnsupportedActionName())
                return false
            }
        }
    }

    private fun qrcodeResult(cc: CC, context: Context) {
        // If CCUtils.checkContextInstanceOfActivity returns true, the method stops here, before
        // any request is made.
        if (CCUtils.checkContextInstanceOfActivity(cc)) {
            return
        }
        // The scanned QR code arrives as the call's keyless parameter.
        val code = cc.getParamItemWithNoKey("")
        val loginQRResultApi = RetrofitManager.createApiService(LoginQRCodeApi::class.java)
        loginQRResultApi.qrCodeResult(RequestQRCode(code))
            .compose(SchedulerUtils.ioToMain<BaseResponse<Boolean>>())
            .subscribe({
                       // bizResult is compared with true, so a null bizResult counts as a failure
                       // and takes the else branch.
                       if (it.bizResult == true) {
                           val intent2 = Intent(context, LoginQRCodeResultActivity::class.java)
                           // Only the success path passes the code to the result screen, under
                           // login_intent_qrcode_key. The failure path opens the same screen
                           // without any extra.
                           intent2.putExtra("login_intent_qrcode_key", code)
                           context.startActivity(intent2)
                           CC.sendCCResult(cc.callId, CCResult.success())
                       } else {
                           //扫码登录失败
                           val intent2 = Intent(context, LoginQRCodeResultActivity::class.java)
                           context.startActivity(intent2)
                           CC.sendCCResult(cc.callId, CCResult.error(it.msg))
                       }
                   }) {
                // A request or parsing error sends an error result carrying the message from
                // ExceptionHandle.handleMessage and opens no screen.
                CC.sendCCResult(cc.callId, CCResult.error(ExceptionHandle.handleMessage(it)))
            }
    }

    private fun confirmLoginQRCodeCancel(cc: CC) {
        val loginQRCodeResultModel = LoginQRCodeResultModel()
        val code = cc.getParamItemWithNoKey("")
        // Fire-and-forget: the result and any error are ignored. Success is
        // reported before the request finishes.
        loginQRCodeResultModel.confirmLoginQRCode(code, "cancel")
            .subscribe({}, {})
        CC.sendCCResult(cc.callId, CCResult.success())
    }

    private fun intent2ModifyPasswordActivity(cc: CC, context: Context) {
        //FIXME 重复的代码，转换工具方法
        if (CCUtils.checkContextInstanceOfActivity(cc)) {
            return
        }
        //把bundle数据传递给activity
        val intent = Intent(context, ModifyPasswordActivity::class.java)
        // The Bundle under login_intent_pwd_data is forwarded unchanged under the same key. If the
        // caller gave none, an empty Bundle is sent instead.
        val bundle = cc.getParamItem("login_intent_pwd_data", Bundle())
        intent.putExtra("login_intent_pwd_data", bundle)
        context.startActivity(intent)
        CC.sendCCResult(
                cc.callId,
                CCResult.success()
        )
    }

    private fun intent2LoginCheckActivity(cc: CC, context: Context) {
        //FIXME 重复的代码，转换工具方法
        if (CCUtils.checkContextInstanceOfActivity(cc)) {
            return
        }
        val intent2LoginCheckActivity = Intent(context, LoginCheckActivity::class.java)
        // No data is passed to the check screen, and success is reported right after
        // startActivity.
        context.startActivity(intent2LoginCheckActivity)
        CC.sendCCResult(
                cc.callId,
                CCResult.success()
        )

    }
}
