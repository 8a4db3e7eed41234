/*
 * Presents a single video item in the endless feed: it sends like, collect and share counts and
 * their cancellations, loads, saves and deletes comments, and asks another component whether the
 * user may access a course. Each network action obtains an Rx stream from its own
 * EndlessVideoModel, subscribes to it and passes the subscription to addSubscription from
 * BasePresenter. Results reach the view through mRootView with safe calls, so a callback that
 * arrives after the view is cleared is skipped. The comment calls show a loading indicator for as
 * long as the request runs.
 */
package com.galmetra.biz.endless.mvp.presenter

import android.app.Activity

import com.billy.cc.core.component.CC
import com.blankj.utilcode.util.GsonUtils
import com.galmetra.biz.endless.mvp.contract.EndlessVideoItemContract
import com.galmetra.biz.endless.mvp.model.EndlessVideoModel
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.net.exception.ExceptionHandle

class EndlessVideoItemPresenter :
    BasePresenter<EndlessVideoItemContract.View>(),
    EndlessVideoItemContract.Presenter {

    private val model = EndlessVideoModel()

    /**
     * Fire-and-forget: the success and error handlers are empty, so the view is never told the
     * outcome.
     */
    override fun countAgreeCollectionShare(type: Int, videoId: String) {
        val subscription = model.countAgreeCollectionShare(type, videoId)
            .subscribe({ }, { })
        addSubscription(subscription)
    }

    /**
     * Same pattern as countAgreeCollectionShare: no result or error reaches the view.
     */
    override fun cancelCollectionOrAgree(type: Int, videoId: String) {
        val subscription = model.cancelCollectionOrAgree(type, videoId)
            .subscribe({ }, { })
        addSubscription(subscription)
    }

    /**
     * doOnSubscribe shows the loader before the request starts, and doFinally hides it after
     * success, error or disposal. Only response.bizResult is passed on.
     */
    override fun getCommentList(pageBean: PageBean, contentId: String) {
        val subscription = model.getCommentList(pageBean, contentId)
            .doOnSubscribe { mRootView?.showLoading() }
            .doFinally { mRootView?.dismissLoading() }
            .subscribe({ response ->
                mRootView?.getCommentListResult(response.bizResult)
            }, {
                // The throwable is turned into display text by ExceptionHandle.handleMessage and
                // shown as a toast.
                mRootView?.showToast(ExceptionHandle.handleMessage(it))
            })
        addSubscription(subscription)
    }

    /**
     * The three nullable ids are passed to the model unchanged. On success the view gets back the
     * caller's commentType and commentId, plus bizResult serialized to a JSON string by GsonUtils.
     */
    override fun saveComment(contentId: String, comment: String, commentType: String, commentId: String?, replyUserId: String?, replyCommentId: String?) {
        val subscription = model.saveComment(contentId, comment, commentType, commentId, replyUserId, replyCommentId)
            .doOnSubscribe { mRootView?.showLoading() }
            .doFinally { mRootView?.dismissLoading() }
            .subscribe({ response ->
                mRootView?.saveCommentResult(commentType, commentId, GsonUtils.toJson(response.bizResult))
            }, {
                mRootView?.showToast(ExceptionHandle.handleMessage(it))
            })
        addSubscription(subscription)
    }

    /**
     * The response body is ignored, and the view receives the commentId that was passed in.
     */
    override fun deleteComment(commentId: String, commentType: String) {
        val subscription = model.deleteComment(commentId, commentType)
            .doOnSubscribe { mRootView?.showLoading() }
            .doFinally { mRootView?.dismissLoading() }
            .subscribe({ response ->
                mRootView?.deleteCommentResult(commentId)
            }, {
                mRootView?.showToast(ExceptionHandle.handleMessage(it))
            })
        addSubscription(subscription)
    }

    /**
     * A CC component call that is cancelled when act is destroyed. Its callback runs on the main
     * thread. Each item uses a nullable cast, so a missing item becomes null, but an item of
     * another type throws ClassCastException.
     */
    override fun checkCourseHasAuth(resourceId: String?, act: Activity) {
        CC.obtainBuilder("biz_endless_provide")
            .setActionName("endless_check_course_has_auth_provide")
            .cancelOnDestroyWith(act)
            .addParam("endless_course_resourceId", resourceId)
            .build()
            .callAsyncCallbackOnMainThread { _, result ->
                val hasAuth = result.getDataItem("checkCourseHasAuth_hasAuth") as Boolean?
                val protocol = result.getDataItem("checkCourseHasAuth_protocol") as String?
                val authCause = result.getDataItem("checkCourseHasAuth_authCause") as String?
                val courseStandard = result.getDataItem("checkCourseHasAuth_courseStandard") as String?
                mRootView?.checkCourseHasAuthResult(hasAuth, protocol, authCause, courseStandard)
            }
    }
}
