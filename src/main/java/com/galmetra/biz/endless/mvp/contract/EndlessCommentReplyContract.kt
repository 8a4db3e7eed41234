/*
 * Pairs the reply screen's view with its presenter; each presenter call has a view callback of the
 * same name ending in Result.
 */
package com.galmetra.biz.endless.mvp.contract

import com.galmetra.biz.endless.mvp.model.bean.CommentInfoBean
import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter
import com.galmetra.lib.base.bean.PageBean

/**
 * All the replies of one comment: pages of them, a new reply, a deleted one.
 */
interface EndlessCommentReplyContract {

    interface View : IBaseView {
        fun saveCommentResult(replyListBean: CommentInfoBean.CommentListBean.AllReplyListBean.ReplyListBean)

        /**
         * Receives just the id of the removed comment or reply.
         */
        fun deleteCommentResult(commentId: String)

        fun getMoreReplyCommentListResult(allReplyListBean: CommentInfoBean.CommentListBean.AllReplyListBean)
    }

    interface Presenter : IPresenter<View> {
        /**
         * Takes the same fields as EndlessVideoModel.saveComment; the three reply ids are
         * nullable.
         */
        fun saveComment(contentId: String, comment: String, commentType: String, commentId: String?, replyUserId: String?, replyCommentId: String?)

        fun deleteComment(commentId: String, commentType: String)

        fun getMoreReplyCommentList(pageBean: PageBean, commentId: String)
    }
}
