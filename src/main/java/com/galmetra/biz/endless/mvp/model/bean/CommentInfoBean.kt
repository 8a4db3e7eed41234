/*
 * Models the comment list the feed loads: the page's total and its comments, each with its own
 * reply set. Every level is Serializable, so the whole tree can travel in an Intent or Bundle.
 */
package com.galmetra.biz.endless.mvp.model.bean

import java.io.Serializable

/**
 * A page of a video's comments with the total; each comment carries its replies (the first page of
 * them and their total). Serializable: a comment is handed to the reply screen and back.
 */
data class CommentInfoBean(
    var commentTotal: Int = 0,
    var commentList: MutableList<CommentListBean>? = null
) : Serializable {

    /**
     * Defaults to an empty reply set, so a comment built in code always has one.
     */
    data class CommentListBean(
        var commentId: String = "",
        var contentId: String = "",
        var comment: String = "",
        var commentUserId: String = "",
        var commentUserName: String = "",
        var commentUserPic: String? = null,
        var beforeTime: String? = null,
        var allReplyList: AllReplyListBean = AllReplyListBean()
    ) : Serializable {

        /**
         * Both fields are var and replyList is mutable, so the set can be updated in place.
         */
        data class AllReplyListBean(
            var replyTotal: Int = 0,
            var replyList: MutableList<ReplyListBean> = ArrayList()
        ) : Serializable {

            /**
             * A reply: replyCommentId is the comment or reply it answers, replyUserName that
             * one's author.
             */
            data class ReplyListBean(
                var replyId: String = "",
                var replyComment: String = "",
                var replyCommentId: String = "",
                var replyUserName: String = "",
                var createBy: String = "",
                var createUserName: String = "",
                var createUserPic: String? = null,
                var replyBeforeTime: String? = null
            ) : Serializable
        }
    }
}
