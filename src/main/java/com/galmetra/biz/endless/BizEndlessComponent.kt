/*
 * Exposes the endless video screen to other modules through the CC component bus under the name
 * "biz_endless". onCall dispatches on the action name. One action opens EndlessVideoActivity, one
 * reports whether that activity is already in the back stack, and any other name gets an
 * unsupported-action error. Every branch sends its CCResult before onCall returns.
 */
package com.galmetra.biz.endless

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import com.blankj.utilcode.util.ActivityUtils
import com.galmetra.biz.endless.ui.EndlessVideoActivity
import com.galmetra.lib.base.bean.PendingTransition
import com.galmetra.lib.base.utils.CCUtils

class BizEndlessComponent : IComponent {
    override fun getName() = "biz_endless"

    override fun onCall(cc: CC): Boolean {
        val actionName: String? = cc.actionName
        val context = cc.context
        when(actionName){
            "endless_intent_endless_video" -> intent2EndlessVideoListActivity(cc, context)
            "endless_videoisexistsinstack" -> CC.sendCCResult(cc.callId, CCResult.successWithNoKey(ActivityUtils.isActivityExistsInStack(EndlessVideoActivity::class.java)))
            else -> CC.sendCCResult(cc.callId, CCResult.errorUnsupportedActionName())
        }
        return false //同步实现直接返回false即可
    }

    /**
     * Starts EndlessVideoActivity from the caller's Activity, carrying the video resource id and
     * optional transition animations.
     */
    private fun intent2EndlessVideoListActivity(cc: CC, context: Context) {
       // A true result ends the call here, so the Activity cast below only runs when the check
       // returned false.
       if (CCUtils.checkContextInstanceOfActivity(cc)) return

        // The param stored without a key is passed on unchanged as the "endless_video_resource_id"
        // extra.
        val endless_video = cc.getParamItemWithNoKey("")

        val pending_transition_enter_anim = cc.getParamItem<PendingTransition>("pending_transition_enter_anim")
        val pending_transition_exit_anim = cc.getParamItem<PendingTransition>("pending_transition_exit_anim")

        val instance = context as Activity

        val intent = Intent(instance, EndlessVideoActivity::class.java)
        // If an instance is already in the stack, the activities above it are cleared and that
        // instance receives this intent.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("endless_video_resource_id", endless_video)

        // 这里只处理了Exit的动画
        if (pending_transition_enter_anim === PendingTransition.SLIDE_IN_LEFT) intent.putExtra("pending_transition_exit_anim", PendingTransition.SLIDE_OUT_LEFT.getValue())
        instance.startActivity(intent)

        // The transition is overridden only when both animations were supplied; with either one
        // null, the system default is used.
        if (pending_transition_enter_anim == null || pending_transition_exit_anim == null) {

        } else {
            // This must follow startActivity directly so that it applies to this launch.
            instance.overridePendingTransition(pending_transition_enter_anim.getValue(), pending_transition_exit_anim.getValue())
        }
        CC.sendCCResult(cc.callId, CCResult.success())
    }
}
