/*
 * CC component found by the name that getName returns. onCall dispatches on the action name and
 * starts ExamJSBridgeWebActivity with the caller's bundle forwarded under the same key. It then
 * answers with a success result; any other action gets an unsupported-action error.
 */
package com.galmetra.biz.exam

import android.content.Intent
import android.os.Bundle
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import com.galmetra.biz.exam.ui.ExamJSBridgeWebActivity
import com.galmetra.lib.base.utils.CCUtils

/**
 * "biz_exam": opens the exam page with the bundle the exam detail screen made
 * (param "exam_jsbridge_intent_bundle_data").
 */
class BizExamComponent : IComponent {

    override fun getName(): String = "biz_exam"

    override fun onCall(cc: CC): Boolean {
        when (cc.actionName) {
            "exam_intent_to_exam_jsbridge_web_activity" -> {
                // When this check returns true, the call ends here without this branch sending a
                // result.
                if (CCUtils.checkContextInstanceOfActivity(cc)) return false
                val intent = Intent(cc.context, ExamJSBridgeWebActivity::class.java)
                intent.putExtra("exam_jsbridge_intent_bundle_data", cc.getParamItem<Bundle>("exam_jsbridge_intent_bundle_data"))
                cc.context.startActivity(intent)
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            else -> CC.sendCCResult(cc.callId, CCResult.errorUnsupportedActionName())
        }
        // For CC, false means the result has already been sent during this call, not later.
        return false
    }
}
