/*
 * Declares the community's server calls for Retrofit. Each method maps to one .do path, sends its
 * bean or map as the body and returns an RxJava Observable of the BaseResponse envelope. Callers
 * such as BizCommunityProvideComponent unwrap the envelope with ResponseUtils.handleResult before
 * using the data. Paged lists take a request bean and answer with an OpenPage or
 * CommunityListBean, and single actions take a small map of ids; uploadFile is the only multipart
 * call.
 */
package com.galmetra.biz.community.api

import com.galmetra.biz.community.mvp.model.bean.ColleagueComment
import com.galmetra.biz.community.mvp.model.bean.CommunityListBean
import com.galmetra.biz.community.mvp.model.bean.FileUploadResult
import com.galmetra.biz.community.mvp.model.bean.OpenColleagueMessage
import com.galmetra.biz.community.mvp.model.bean.OpenPage
import com.galmetra.biz.community.mvp.model.bean.RequestHistoryBean
import com.galmetra.biz.community.mvp.model.bean.RequestRewardDetailBean
import com.galmetra.biz.community.mvp.model.bean.RequestSelfFeedBean
import com.galmetra.biz.community.mvp.model.bean.RewardDetailBean
import com.galmetra.biz.community.mvp.model.bean.RewardInfoBean
import com.galmetra.biz.community.mvp.model.bean.SendColleagueBean
import com.galmetra.biz.community.mvp.model.bean.ShortVideoBean
import com.galmetra.biz.community.mvp.model.bean.WorkmateCircleItem
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.bean.UserInfoBean
import com.galmetra.lib.base.net.BaseResponse
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The community's calls (同事圈). Every call is a POST; parameters go as the JSON body.
 */
interface CommunityApiService {

    /** The feed, newest first, one page */
    @POST("colleague/listColleagueMessage.do")
    fun listColleagueMessage(@Body page: PageBean): Observable<BaseResponse<CommunityListBean>>

    /** One user's posts (queryCondition.createBy), one page */
    @POST("colleague/searchUserMessagePage.do")
    fun searchUserMessagePage(@Body bean: RequestHistoryBean): Observable<BaseResponse<OpenPage<WorkmateCircleItem>>>

    /** One post with its likes and comments; params: messageId */
    @POST("colleague/getColleagueDetail.do")
    fun getColleagueDetail(@Body params: Map<String, String?>): Observable<BaseResponse<WorkmateCircleItem>>

    /** Deletes one's own post (admins: any post); params: messageId; true when deleted */
    @POST("colleague/fakeDeleteMessage.do")
    fun fakeDeleteMessage(@Body params: Map<String, String>): Observable<BaseResponse<Boolean>>

    /** params: messageId, optType AGREE or CANCEL_AGREE */
    @POST("colleague/agreeOrCancelMsg.do")
    fun agreeOrCancelMsg(@Body params: Map<String, String>): Observable<BaseResponse<Any>>

    /** A comment on a post, or a reply (originalCommentId); answers the new comment's id */
    @POST("colleague/addMessageComment.do")
    fun addMessageComment(@Body comment: WorkmateCircleItem.ColleagueComment): Observable<BaseResponse<String>>

    /** Deletes one's own comment; params: commentId */
    @POST("colleague/deleteComment.do")
    fun deleteComment(@Body params: Map<String, String>): Observable<BaseResponse<Any>>

    /** Rewards a post with the user's coins; answers the post's messageId and reward persons */
    @POST("colleague/imReward.do")
    fun imReward(@Body bean: RewardInfoBean): Observable<BaseResponse<WorkmateCircleItem>>

    /** The rewards given to a post, one page */
    @POST("colleague/getTipDetailByColleagueMessageId.do")
    fun getTipDetailByColleagueMessageId(@Body bean: RequestRewardDetailBean): Observable<BaseResponse<OpenPage<RewardDetailBean>>>

    /** Another user's profile; params: userId */
    @POST("colleague/getMessageUserDetail.do")
    fun getMessageUserDetail(@Body params: Map<String, String>): Observable<BaseResponse<UserInfoBean>>

    /** The unread notices of the user: counts and the latest notice's face */
    @POST("colleague/getUnreadCountFace.do")
    fun getUnreadCountFace(): Observable<BaseResponse<ColleagueComment>>

    /** A new post; answers its messageId */
    @POST("colleague/sendColleague.do")
    fun sendColleague(@Body bean: SendColleagueBean): Observable<BaseResponse<String>>

    /** A post under review, edited and sent for review again */
    @POST("colleague/sendUpdateColleagueAndStatus.do")
    fun sendUpdateColleagueAndStatus(@Body bean: OpenColleagueMessage): Observable<BaseResponse<String>>

    /** Stores an uploaded short video with its cover; answers the video's id */
    @POST("colleague/saveMicroVideo.do")
    fun saveMicroVideo(@Body bean: ShortVideoBean): Observable<BaseResponse<String>>

    /** The user's own notices, one page */
    @POST("colleague/listSelfFeed.do")
    fun listSelfFeed(@Body bean: RequestSelfFeedBean): Observable<BaseResponse<OpenPage<ColleagueComment>>>

    /** The system's notices to the user, one page */
    @POST("colleague/listSystemFeed.do")
    fun listSystemFeed(@Body bean: RequestSelfFeedBean): Observable<BaseResponse<OpenPage<ColleagueComment>>>

    /** params: commentId of the notice */
    @POST("colleague/deleteSelfFeed.do")
    fun deleteSelfFeed(@Body params: Map<String, String?>): Observable<BaseResponse<Any>>

    /**
     * Takes no body, so the server decides which notices are cleared; deleteSelfFeed removes one
     * notice by its commentId.
     */
    @POST("colleague/deleteAllSelfFeed.do")
    fun deleteAllSelfFeed(): Observable<BaseResponse<Any>>

    /** The user's posts under review or refused (queryCondition.statusType), one page */
    @POST("colleague/listVerifyMessage.do")
    fun listVerifyMessage(@Body bean: RequestSelfFeedBean): Observable<BaseResponse<OpenPage<ColleagueComment>>>

    /** A picture, audio or video file of a post, or the custom background (part "file") */
    @Multipart
    @POST("colleague/uploadFile.do")
    fun uploadFile(@Part file: MultipartBody.Part): Observable<BaseResponse<FileUploadResult>>

    /** Sets the user's custom background to an uploaded file; params: storedFileId */
    @POST("colleague/saveCustomBg.do")
    fun saveCustomBg(@Body params: Map<String, String?>): Observable<BaseResponse<String>>
}
