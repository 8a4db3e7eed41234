/*
 * When invoked, asks the activity's presenter to delete the comment described by the given config.
 */
package com.galmetra.biz.community.ui

import com.galmetra.biz.community.mvp.model.bean.CommentConfig

/**
 *  删除评论
 */
internal class DeleteCommentAction(private val communityActivity: CommunityActivity, private val commentConfig: CommentConfig) : () -> Unit {
    override fun invoke() {
        communityActivity.mPresenter.deleteComment(commentConfig)
    }
}
