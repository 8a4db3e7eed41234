/*
 * Wraps each feed call of EndlessApiService: it builds the body map from the arguments, runs the
 * request on an IO thread and delivers on the main thread. Only getVideoInfoById unwraps the
 * response; the others return the full BaseResponse.
 */
package com.galmetra.biz.endless.mvp.model

import com.galmetra.biz.endless.api.EndlessApiService
import com.galmetra.biz.endless.mvp.model.bean.CommentInfoBean
import com.galmetra.biz.endless.mvp.model.bean.VideoInfoBean
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.net.BaseResponse
import com.galmetra.lib.base.net.ResponseUtils
import com.galmetra.lib.base.net.RetrofitManager
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import io.reactivex.rxjava3.core.Observable

/**
 * The feed's requests: videos, viewed time, likes, collections and shares, comments and replies.
 */
class EndlessVideoModel {
    /**
     * Created on first use; each model instance builds its own service.
     */
    private val apiService: EndlessApiService by lazy { RetrofitManager.createApiService(EndlessApiService::class.java) }

    fun getVideoInfoList(pageBean: PageBean): Observable<BaseResponse<MutableList<VideoInfoBean>>> =
        apiService.getVideoInfoList(pageBean).compose(SchedulerUtils.ioToMain())

    /**
     * handleResult unwraps the BaseResponse so that only the VideoInfoBean is emitted.
     */
    fun getVideoInfoById(videoId: String): Observable<VideoInfoBean> =
        apiService.getVideoInfoById(mapOf("videoId" to videoId))
            .compose(ResponseUtils.handleResult()).compose(SchedulerUtils.ioToMain())

    /**
     * The watched time goes out as viewedTime, next to videoId.
     */
    fun saveVideoViewedAndTime(time: Int, videoId: String): Observable<BaseResponse<Any>> =
        apiService.saveVideoViewedAndTime(mapOf("videoId" to videoId, "viewedTime" to time))
            .compose(SchedulerUtils.ioToMain())

    /**
     * Both count calls send the same two entries; type picks what is counted or cancelled.
     */
    fun countAgreeCollectionShare(type: Int, videoId: String): Observable<BaseResponse<Any>> =
        apiService.countAgreeCollectionShare(mapOf("type" to type, "videoId" to videoId))
            .compose(SchedulerUtils.ioToMain())

    fun cancelCollectionOrAgree(type: Int, videoId: String): Observable<BaseResponse<Any>> =
        apiService.cancelCollectionOrAgree(mapOf("type" to type, "videoId" to videoId))
            .compose(SchedulerUtils.ioToMain())

    /**
     * contentId names the video whose comments are paged.
     */
    fun getCommentList(pageBean: PageBean, contentId: String): Observable<BaseResponse<CommentInfoBean>> =
        apiService.getCommentList(mapOf("pageNo" to pageBean.pageNo, "pageSize" to pageBean.pageSize, "contentId" to contentId))
            .compose(SchedulerUtils.ioToMain())

    /**
     * The three reply ids may be null and are put into the map as they are.
     */
    fun saveComment(contentId: String, comment: String, commentType: String, commentId: String?, replyUserId: String?, replyCommentId: String?): Observable<BaseResponse<Any>> =
        apiService.saveComment(mapOf("contentId" to contentId, "comment" to comment, "commentType" to commentType,
            "commentId" to commentId, "replyUserId" to replyUserId, "replyCommentId" to replyCommentId))
            .compose(SchedulerUtils.ioToMain())

    fun deleteComment(commentId: String, commentType: String): Observable<BaseResponse<Any>> =
        apiService.deleteComment(mapOf("commentId" to commentId, "commentType" to commentType))
            .compose(SchedulerUtils.ioToMain())

    /**
     * Pages the replies of one comment, named by commentId.
     */
    fun getMoreReplyCommentList(pageBean: PageBean, commentId: String): Observable<BaseResponse<CommentInfoBean.CommentListBean.AllReplyListBean>> =
        apiService.getMoreReplyCommentList(mapOf("pageNo" to pageBean.pageNo, "pageSize" to pageBean.pageSize, "commentId" to commentId))
            .compose(SchedulerUtils.ioToMain())
}
