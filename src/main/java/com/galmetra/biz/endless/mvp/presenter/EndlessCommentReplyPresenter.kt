/*
 * Sends comment-reply requests through EndlessVideoModel and reports each result to the view. Each
 * request shows loading while it runs and hands its subscription to addSubscription. On failure
 * the error message is shown as a toast. If mRootView is null, the view call is skipped.
 */
package com.galmetra.biz.endless.mvp.presenter

import com.blankj.utilcode.util.GsonUtils
import com.galmetra.biz.endless.mvp.contract.EndlessCommentReplyContract
import com.galmetra.biz.endless.mvp.model.EndlessVideoModel
import com.galmetra.biz.endless.mvp.model.bean.CommentInfoBean
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.net.exception.ExceptionHandle

class EndlessCommentReplyPresenter : BasePresenter<EndlessCommentReplyContract.View>(),
    EndlessCommentReplyContract.Presenter {
    //创建Model
    private val model = EndlessVideoModel()

    /**
     * 添加评论的接口
     */
    override fun saveComment(
        contentId: String,
        comment: String,
        commentType: String,
        commentId: String?,
        replyUserId: String?,
        replyCommentId: String?
    ) {
        // doFinally runs after success, error or disposal, so loading is dismissed on every exit
        // path.
        addSubscription(
            model.saveComment(
                contentId,
                comment,
                commentType,
                commentId,
                replyUserId,
                replyCommentId
            ).doOnSubscribe { mRootView?.showLoading() }
                .doFinally { mRootView?.dismissLoading() }
                .subscribe({ response ->
                    mRootView?.let {
                        // bizResult is turned into JSON and read back as ReplyListBean, so fields
                        // are copied by matching JSON names whatever type bizResult has.
                        it.saveCommentResult(GsonUtils.fromJson(GsonUtils.toJson(response.bizResult), CommentInfoBean.CommentListBean.AllReplyListBean.ReplyListBean::class.java))
                    }
                }, {
                    // On failure saveCommentResult is not called, so the toast is the view's only
                    // signal.
                    mRootView?.showToast(ExceptionHandle.handleMessage(it))
                })
        )
    }

    /**
     * 删除评论的接口
     */
    override fun deleteComment(commentId: String, commentType: String) {
        addSubscription(
            model.deleteComment(commentId, commentType)
                .doOnSubscribe { mRootView?.showLoading() }
                .doFinally { mRootView?.dismissLoading() }
                .subscribe({
                    mRootView?.let {
                        // The commentId passed in is echoed back and the response body is never
                        // read, so the view removes the entry it already holds.
                        it.deleteCommentResult(commentId)
                    }
                }, {
                    mRootView?.showToast(ExceptionHandle.handleMessage(it))
                })

        )
    }

    /**
     * 获取更多回复的评论
     */
    override fun getMoreReplyCommentList(pageBean: PageBean, commentId: String) {
        // No paging state is kept here, so the caller must advance pageBean between calls.
        addSubscription(
            model.getMoreReplyCommentList(pageBean, commentId)
                .doOnSubscribe { mRootView?.showLoading() }
                .doFinally { mRootView?.dismissLoading() }
                .subscribe({ response ->
                    mRootView?.let {
                        // bizResult is passed on unchanged, unlike in saveComment.
                        it.getMoreReplyCommentListResult(response.bizResult)
                    }
                }, {
                    mRootView?.showToast(ExceptionHandle.handleMessage(it))
                })
        )
    }


}
