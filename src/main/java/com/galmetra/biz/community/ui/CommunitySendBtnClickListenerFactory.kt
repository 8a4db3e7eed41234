/*
 * Builds the send button's click handler, which opens the publish popup with picture, audio and
 * video choices, each calling the matching CommunityActivity method.
 */
package com.galmetra.biz.community.ui

import android.view.View

/**
 * 发送按钮点击事件
 */
internal class CommunitySendBtnClickListenerFactory(private val activity: CommunityActivity) : () -> View.OnClickListener {
    /**
     * Each invoke returns a new listener bound to the same activity.
     */
    override fun invoke() = object : View.OnClickListener {
        override fun onClick(v: View) {
            activity.publishPopup
                    .showPopupWindow(
                            v,
                            {
                                activity.intent2PicPublish()
                            },
                            {
                                activity.intent2AudioPublish()
                            },
                            {
                                activity.intent2VideoPublish()
                            }
                    )
        }
    }
}
