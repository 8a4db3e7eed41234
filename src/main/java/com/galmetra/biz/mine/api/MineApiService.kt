/*
 * Declares the Retrofit endpoints for user profile and statistics, sign-in, an adapted link, the
 * group list, face-capture saving, the four collection lists with their cancel calls, and the
 * user's asked and answered questions. Every method is a POST whose result comes back as an RxJava
 * Observable of BaseResponse wrapping the payload. The request is not sent until something
 * subscribes. Models in mvp.model call these methods, add scheduler and result transformers, and
 * build the Map bodies. Paged lists take a PageBean as the whole body, and cancel calls take a
 * single id list under one key.
 */
package com.galmetra.biz.mine.api

import com.galmetra.biz.mine.mvp.model.bean.ElsCourseBean
import com.galmetra.biz.mine.mvp.model.bean.GroupBean
import com.galmetra.biz.mine.mvp.model.bean.KmBean
import com.galmetra.biz.mine.mvp.model.bean.QaBean
import com.galmetra.biz.mine.mvp.model.bean.SignInInfoBean
import com.galmetra.biz.mine.mvp.model.bean.SvBean
import com.galmetra.biz.mine.mvp.model.bean.UserStatisticsBean
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.bean.UserInfoBean
import com.galmetra.lib.base.net.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Keeps Kotlin from writing Java wildcards into generic parameter types such as Map<String,
 * List<String>>, so the types Retrofit reads by reflection match the declared ones.
 */
@JvmSuppressWildcards
interface MineApiService {
    /**
     * 获取用户信息
     */
    @POST("user/get.do")
    fun getUserBaseInfo(): Observable<BaseResponse<UserInfoBean>>

    /**
     * 获取用户统计信息
     */
    @POST("user/getUserStatisticsNew.do")
    fun getUserStatisticsInfo(@Body userId: Map<String, String>): Observable<BaseResponse<UserStatisticsBean>>

    /**
     * Posts with no body; MineIndexModel.saveSign unwraps the SignInInfoBean from the
     * BaseResponse.
     */
    @POST("is/saveSign.do")
    fun saveSign(): Observable<BaseResponse<SignInInfoBean>>
    /**
     * Posts with no body; the payload is a bare String, which MineIndexModel.getOnlineService
     * passes on still inside BaseResponse.
     */
    @POST("mobile/getAdaptedLink.do")
    fun getAdaptedLink(): Observable<BaseResponse<String>>

    /**
     * 获取群组列表
     */
    @POST("user/groupSsoList.do")
    fun groupSsoList(): Observable<BaseResponse<List<GroupBean>>>
    /**
     * 抓拍管理保存接口调用
     */
    @POST("face/saveFaceDetect.do")
    fun saveFaceDetect(
            @Body pdata: Map<String, String>
    ): Observable<BaseResponse<Boolean>>

    /**
     * The PageBean is the entire body; the same contract holds for the knowledge and question
     * lists below.
     */
    @POST("microCourse/searchMyCollectionCourse.do")
    fun searchMyCollectionCourse(
        @Body page: PageBean
    ): Observable<BaseResponse<List<ElsCourseBean>>>

    @POST("km/searchMyCollectionKnowledge.do")
    fun searchMyCollectionKnowledge(
        @Body page: PageBean
    ): Observable<BaseResponse<List<KmBean>>>

    @POST("qa/searchMyCollectionQa.do")
    fun searchMyCollectionQa(
        @Body page: PageBean
    ): Observable<BaseResponse<List<QaBean>>>

    /**
     * 取消收藏课程
     * @param courseIds 课程id集合
     */
    @POST("course/cancelCollectionCourse.do")
    fun cancelCollectionCourse(
        @Body courseIds: Map<String, List<String>>
    ): Observable<BaseResponse<String>>

    /**
     * 取消收藏实用知识
     * @param knowledgeIds 知识id集合
     */
    @POST("km/cancelCollectionKnowledge.do")
    fun cancelCollectionKnowledge(
        @Body knowledgeIds: Map<String, List<String>>
    ): Observable<BaseResponse<String>>

    /**
     * 取消收藏问答
     * @param questionIds 问答id集合
     */
    @POST("qa/cancelCollectionQuestion.do")
    fun cancelCollectionQuestion(
        @Body questionIds: Map<String, List<String>>
    ): Observable<BaseResponse<String>>


    /**
     * 我发布的问答: the questions the user asked, with the same paging contract as the collection
     * lists.
     */
    @POST("qa/searchMyReleaseQa.do")
    fun searchMyReleaseQa(
        @Body page: PageBean
    ): Observable<BaseResponse<List<QaBean>>>

    /**
     * 我回复的问答: the questions the user answered, same paging contract.
     */
    @POST("qa/searchMyReplyQa.do")
    fun searchMyReplyQa(
        @Body page: PageBean
    ): Observable<BaseResponse<List<QaBean>>>

    /**
     * 获取收藏的微视
     */
    @POST("video/getCollectionVideoList.do")
    fun getCollectionVideoList(
        @Body page: PageBean
    ): Observable<BaseResponse<List<SvBean>>>


    /**
     * 取消收藏微视
     */
    @POST("video/cancelCollection.do")
    fun cancelVideoCollection(
        @Body videoIds: Map<String, List<String>>
    ): Observable<BaseResponse<String>>
}
