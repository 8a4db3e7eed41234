/*
 * Defines the MVP contract for one item in the endless video feed. It covers comments, course
 * authorization and the like, collection and share counters. Requests go through Presenter.
 * Comment and authorization requests have matching result callbacks on View, while the two counter
 * methods have none.
 */
package com.galmetra.biz.endless.mvp.contract

import android.app.Activity
import com.galmetra.biz.endless.mvp.model.bean.CommentInfoBean
import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter
import com.galmetra.lib.base.bean.PageBean

interface EndlessVideoItemContract {

    interface View : IBaseView {

        fun getCommentListResult(commentInfoBean:CommentInfoBean)

        /**
         * All four values may be null, so implementations must handle a missing authorization
         * answer.
         */
        fun checkCourseHasAuthResult(hasAuth:Boolean?, protocol:String?, authCause:String?, courseStandard:String?)

        //保存评论回调
        fun saveCommentResult(commentType: String, commentId: String?, jsonStr: String)

        //删除评论回调
        fun deleteCommentResult(commentId: String)
    }

    interface Presenter : IPresenter<View> {

        fun getCommentList(pageBean: PageBean, contentId: String)

        /**
         * commentId, replyUserId and replyCommentId are optional and may be null.
         */
        fun saveComment(contentId: String, comment: String, commentType: String, commentId: String?, replyUserId: String?, replyCommentId: String?)

        fun deleteComment(commentId: String, commentType: String)

        /**
         * Takes an Activity so that the authorization check has a screen to work with.
         */
        fun checkCourseHasAuth(resourceId: String?, act: Activity)

        /**
         * type picks the action as an Int code.
         */
        fun cancelCollectionOrAgree(type: Int, videoId: String)

        /**
         * type is an Int code, as in cancelCollectionOrAgree.
         */
        fun countAgreeCollectionShare(type: Int, videoId: String)

    }

}
