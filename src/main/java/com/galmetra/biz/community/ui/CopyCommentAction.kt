/*
 * When invoked, copies the comment config's content text to the clipboard, using the activity's
 * application context rather than the activity.
 */
package com.galmetra.biz.community.ui

import com.galmetra.biz.community.mvp.model.bean.CommentConfig
import com.galmetra.biz.community.utils.CommonUtil

/**
 *  复制文字
 */
internal class CopyCommentAction(private val communityActivity: CommunityActivity, private val commentConfig: CommentConfig) : () -> Unit {
    override fun invoke() {
        CommonUtil.copy2Clipboard(communityActivity.mContext.applicationContext, commentConfig.content)
    }
}
