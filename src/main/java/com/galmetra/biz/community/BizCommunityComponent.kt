/*
 * Answers two CC actions by starting the feed or the publish screen; for the publish screen it
 * passes the caller's Bundle on. Any other action gets an unsupported-action error.
 */
package com.galmetra.biz.community

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import com.galmetra.biz.community.ui.CommunityActivity
import com.galmetra.biz.community.ui.CommunitySendActivity

/**
 * 社区模块组件化: the feed, and the publish screen with the caller's COMMUNITY_SEND_INTENT_DATA.
 */
class BizCommunityComponent : IComponent {
    override fun getName() = "biz_community"

    override fun onCall(cc: CC): Boolean {
        val intent = when (cc.actionName) {
            "community_intent_activity" -> Intent(cc.context, CommunityActivity::class.java)
            "community_intent_send_activity" -> Intent(cc.context, CommunitySendActivity::class.java)
                .putExtra("COMMUNITY_SEND_INTENT_DATA", cc.getParamItem<Bundle>("COMMUNITY_SEND_INTENT_DATA"))
            else -> null
        }
        if (intent == null) {
            CC.sendCCResult(cc.callId, CCResult.errorUnsupportedActionName())
            return false
        }
        // A context that is not an Activity, such as the application, can start an activity only
        // in a new task.
        if (cc.context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        cc.context.startActivity(intent)
        CC.sendCCResult(cc.callId, CCResult.success())
        // False because the result has already been sent; in CC, true would mean the answer comes
        // later.
        return false
    }
}
