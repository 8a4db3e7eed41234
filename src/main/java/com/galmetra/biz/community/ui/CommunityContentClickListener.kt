/*
 * Routes taps inside a community feed item to a screen or popup. Media opens a viewer chosen by
 * the item's publish type. A topic tag opens the topic page through a CC component call. A comment
 * tap opens either a copy/delete popup or the comment input. It uses the CommunityActivity's
 * context, popups and edit-body method, so it only works while that activity is alive.
 */
package com.galmetra.biz.community.ui

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.billy.cc.core.component.CC
import com.blankj.utilcode.util.GsonUtils
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.galmetra.biz.community.mvp.model.bean.CommentConfig
import com.galmetra.biz.community.mvp.model.bean.WorkmateCircleItem
import com.galmetra.biz.community.ui.adapter.CommunityAdapter

class CommunityContentClickListener(private val activity: CommunityActivity) : CommunityAdapter.OnCommunityClickListener {

    override fun onContentImagesClick(community: WorkmateCircleItem, picList: Array<String>, position: Int, iView: RecyclerView) {
        community.run {
            // Only "AUDIO_COURSE" and "MICRO_VIDEO" get dedicated players; every other publish
            // type, including null, falls through to the image browser.
            when (publishType) {
                "AUDIO_COURSE" -> {
                    val intent = Intent(activity.mContext, VoicePreviewActivity::class.java)
                    // The tapped index travels with the JSON of the whole course resource list, so
                    // the preview can start at the entry that was tapped.
                    intent.putExtra("bundle_position", position)
                    intent.putExtra("bundle_audio_list_json", GsonUtils.toJson(microCourse.courseResources))
                    activity.mContext.startActivity(intent)
                }
                "MICRO_VIDEO" -> {
                    CC.obtainBuilder("biz_svideo")
                            .setActionName("svideo_intent_to_play")
                            .setParamWithNoKey(microVideo.microVideoUrl)
                            .setContext(activity.mContext)
                            .build()
                            .call()
                }
                else -> {
                    // Inside community.run, this is the tapped item, so the long-click handler
                    // receives the item rather than this listener; picList is copied into a new
                    // ArrayList for the browser.
                    MNImageBrowser.with(activity.mContext)
                            .setCurrentPosition(position)
                            .setImageEngine(ImageLoadEngine(activity))
                            .setImageList(ArrayList(picList.toList()))
                            .setOnLongClickListener(ImageLongClickListener(activity, this))
                            .show()
                }
            }
        }
    }

    override fun onContentTopicClick(topicId: String) {
        CC.obtainBuilder("biz_community_provide")
                .setActionName("community_intent_topic_provide")
                .setParamWithNoKey(topicId)
                .setContext(activity.mContext)
                .build()
                .call()
    }

    override fun onCommentItemClick(commentConfig: CommentConfig) {
        // Any non-null commentIsMy, whatever its value, opens the copy/delete popup; only null
        // shows the comment input.
        if (commentConfig.commentIsMy != null) {
            activity.commentPopup.showPopupWindow(
                    commentConfig.view,
                    CopyCommentAction(activity, commentConfig),
                    DeleteCommentAction(activity, commentConfig)
            )
        } else {
            activity.updateEditTextBodyVisible(View.VISIBLE, commentConfig)
        }
    }
}
