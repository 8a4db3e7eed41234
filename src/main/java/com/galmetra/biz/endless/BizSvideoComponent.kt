package com.galmetra.biz.endless

import android.app.Activity
import android.content.Intent
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import com.galmetra.biz.endless.ui.EndlessVideoActivity

/**
 * The short-video module: a video is played in the feed's own player screen, opened with just that
 * video. Recording and import have no screen in this app and answer with an error.
 */
class BizSvideoComponent : IComponent {
    override fun getName() = "biz_svideo"

    override fun onCall(cc: CC): Boolean {
        when (cc.actionName) {
            "svideo_intent_to_play" -> {
                val intent = Intent(cc.context, EndlessVideoActivity::class.java)
                    .putExtra("endless_video_resource_id", cc.getParamItemWithNoKey<String>())
                if (cc.context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                cc.context.startActivity(intent)
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            else -> CC.sendCCResult(cc.callId, CCResult.errorUnsupportedActionName())
        }
        return false
    }
}
