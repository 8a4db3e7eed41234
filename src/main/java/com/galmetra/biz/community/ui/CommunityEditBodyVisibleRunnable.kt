/*
 * Scrolls the community list by the gap between a bottom Y given by the caller and the current top
 * Y of the comment input layout.
 */
package com.galmetra.biz.community.ui

import androidx.recyclerview.widget.RecyclerView
import com.galmetra.biz.community.R
import com.galmetra.biz.community.mvp.model.bean.CommentConfig
import com.galmetra.biz.community.utils.CommonUtil
import com.galmetra.biz.community.widget.CommentEditLayout

/**
 * 滚动列表到评论输入框位置
 */
internal class CommunityEditBodyVisibleRunnable(private val bottomY: Int, private val activity: CommunityActivity, private val commentConfig: CommentConfig) : Runnable {
    override fun run() {
        val etCommentTopY: Int = CommonUtil.getCoordinateY(activity.findViewById<CommentEditLayout>(R.id.etCommentLayout))
        // For example, bottomY 1200 and an input top of 900 scroll the list down by 300; a
        // negative gap scrolls it up.
        activity.findViewById<RecyclerView>(R.id.rvCommunity).smoothScrollBy(0, bottomY - etCommentTopY)
    }
}
