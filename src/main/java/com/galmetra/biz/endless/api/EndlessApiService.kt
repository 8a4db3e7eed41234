/*
 * Declares the Retrofit calls of the short-video feed. Each is a POST whose body is the given
 * object or map, and each returns an RxJava Observable of the BaseResponse wrapper. The models
 * build the map bodies and decide whether to unwrap the response.
 */
package com.galmetra.biz.endless.api

import com.galmetra.biz.endless.mvp.model.bean.CommentInfoBean
import com.galmetra.biz.endless.mvp.model.bean.UserListBean
import com.galmetra.biz.endless.mvp.model.bean.UserVideoListBean
import com.galmetra.biz.endless.mvp.model.bean.VideoInfoBean
import com.galmetra.biz.endless.mvp.model.bean.VideoListBean
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.net.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The short-video feed's calls; the server tells the user from the session.
 */
interface EndlessApiService {

    /**
     * Sends the PageBean itself as the body, unlike the other paged calls, which put pageNo and
     * pageSize in a map.
     */
    @POST("video/getVideoInfoList.do")
    fun getVideoInfoList(@Body page: PageBean): Observable<BaseResponse<MutableList<VideoInfoBean>>>

    /**
     * The body holds only videoId.
     */
    @POST("video/getVideoInfoById.do")
    fun getVideoInfoById(@Body params: Map<String, String>): Observable<BaseResponse<VideoInfoBean>>

    @POST("video/saveVideoViewedAndTime.do")
    fun saveVideoViewedAndTime(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>

    /** type: 1 like, 2 collection, 3 share. */
    @POST("video/countAgreeCollectionShare.do")
    fun countAgreeCollectionShare(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>

    /** type: 1 like, 2 collection. */
    @POST("video/cancelCollectionOrAgree.do")
    fun cancelCollectionOrAgree(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>

    /**
     * The body holds pageNo, pageSize and contentId, the video whose comments are read.
     */
    @POST("video/getCommentList.do")
    fun getCommentList(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<CommentInfoBean>>

    /** commentType COMMENT or REPLY; a reply names its comment, the user and the comment or reply it answers. */
    @POST("video/saveComment.do")
    fun saveComment(@Body params: Map<String, String?>): Observable<BaseResponse<Any>>

    /**
     * The body holds commentId and commentType.
     */
    @POST("video/deleteComment.do")
    fun deleteComment(@Body params: Map<String, String>): Observable<BaseResponse<Any>>

    /**
     * Returns one more page of a comment's replies, in the reply-set shape that each comment
     * carries.
     */
    @POST("video/getMoreReplyCommentList.do")
    fun getMoreReplyCommentList(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<CommentInfoBean.CommentListBean.AllReplyListBean>>

    /** type: 0 the user's own videos, 1 the videos the user liked. */
    @POST("video/getUserVideoList.do")
    fun getUserVideoList(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<UserVideoListBean>>

    /**
     * Both searches send the text under keyword, together with pageNo and pageSize.
     */
    @POST("video/searchVideoList.do")
    fun searchVideoList(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<VideoListBean>>

    /** Whether the user may study the course a video links to: hasAuth, protocol, authCause, courseStandard. */
    @POST("video/checkCourseHasAuth.do")
    fun checkCourseHasAuth(@Body params: Map<String, String>): Observable<BaseResponse<Map<String, Any?>>>

    @POST("video/searchUserList.do")
    fun searchUserList(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<UserListBean>>
}
