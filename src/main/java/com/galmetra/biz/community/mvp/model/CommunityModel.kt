/*
 * Wraps the community endpoints of CommunityApiService as RxJava observables for the presenters.
 * Each method builds the request, either a bean or a single-key map such as messageId or userId.
 * It moves the call to io with SchedulerUtils.ioToMain, then applies ResponseUtils.handleResult to
 * emit only the payload. The like and comment-delete calls use handleResultNullable instead. The
 * only state is the lazily created service.
 */
package com.galmetra.biz.community.mvp.model

import com.galmetra.biz.community.api.CommunityApiService
import com.galmetra.biz.community.mvp.model.bean.ColleagueComment
import com.galmetra.biz.community.mvp.model.bean.CommunityListBean
import com.galmetra.biz.community.mvp.model.bean.OpenPage
import com.galmetra.biz.community.mvp.model.bean.RequestHistoryBean
import com.galmetra.biz.community.mvp.model.bean.RequestRewardDetailBean
import com.galmetra.biz.community.mvp.model.bean.RewardDetailBean
import com.galmetra.biz.community.mvp.model.bean.RewardInfoBean
import com.galmetra.biz.community.mvp.model.bean.WorkmateCircleItem
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.bean.UserInfoBean
import com.galmetra.lib.base.net.BizResultNullable
import com.galmetra.lib.base.net.ResponseUtils
import com.galmetra.lib.base.net.RetrofitManager
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import io.reactivex.rxjava3.core.Observable

/**
 * 社区: every call is unwrapped to its bizResult on the main thread; a refused call is an error
 * with the server's message.
 */
class CommunityModel {
    /**
     * Built on first use and then reused by every call of this model instance, so constructing the
     * model creates nothing.
     */
    private val apiService: CommunityApiService by lazy {
        RetrofitManager.createApiService(CommunityApiService::class.java)
    }

    /**
     * Pages with the base PageBean, not with RequestHistoryBean as searchUserMessagePage does; the
     * reply's rows may be null, as CommunityListBean allows.
     */
    fun getCommunityList(bean: PageBean): Observable<CommunityListBean> =
        apiService.listColleagueMessage(bean).compose(SchedulerUtils.ioToMain()).compose(ResponseUtils.handleResult())

    fun searchUserMessagePage(bean: RequestHistoryBean): Observable<OpenPage<WorkmateCircleItem>> =
        apiService.searchUserMessagePage(bean).compose(SchedulerUtils.ioToMain()).compose(ResponseUtils.handleResult())

    fun getColleagueDetail(messageId: String): Observable<WorkmateCircleItem> =
        apiService.getColleagueDetail(mapOf("messageId" to messageId))
            .compose(SchedulerUtils.ioToMain()).compose(ResponseUtils.handleResult())

    fun fakeDeleteMessage(messageId: String): Observable<Boolean> =
        apiService.fakeDeleteMessage(mapOf("messageId" to messageId))
            .compose(SchedulerUtils.ioToMain()).compose(ResponseUtils.handleResult())

    /**
     * optType goes to the server unchanged, so the caller's value decides what happens. RxJava 3
     * cannot emit null, so this reply stays wrapped in BizResultNullable rather than unwrapped to
     * a bare value.
     */
    fun agreeOrCancelMsg(messageId: String, optType: String): Observable<BizResultNullable<Any>> =
        apiService.agreeOrCancelMsg(mapOf("messageId" to messageId, "optType" to optType))
            .compose(SchedulerUtils.ioToMain()).compose(ResponseUtils.handleResultNullable())

    /**
     * Takes the inner WorkmateCircleItem.ColleagueComment, not the top-level notice class of the
     * same name, and emits the String the server returns.
     */
    fun addMessageComment(comment: WorkmateCircleItem.ColleagueComment): Observable<String> =
        apiService.addMessageComment(comment).compose(SchedulerUtils.ioToMain()).compose(ResponseUtils.handleResult())

    fun deleteComment(commentId: String): Observable<BizResultNullable<Any>> =
        apiService.deleteComment(mapOf("commentId" to commentId))
            .compose(SchedulerUtils.ioToMain()).compose(ResponseUtils.handleResultNullable())

    fun imReward(bean: RewardInfoBean): Observable<WorkmateCircleItem> =
        apiService.imReward(bean).compose(SchedulerUtils.ioToMain()).compose(ResponseUtils.handleResult())

    fun getTipDetailByColleagueMessageId(bean: RequestRewardDetailBean): Observable<OpenPage<RewardDetailBean>> =
        apiService.getTipDetailByColleagueMessageId(bean).compose(SchedulerUtils.ioToMain()).compose(ResponseUtils.handleResult())

    fun getMessageUserDetail(userId: String): Observable<UserInfoBean> =
        apiService.getMessageUserDetail(mapOf("userId" to userId))
            .compose(SchedulerUtils.ioToMain()).compose(ResponseUtils.handleResult())

    /**
     * Both unread counts arrive in one ColleagueComment, in its unreadCount and systemUnreadCount
     * fields.
     */
    fun getUnreadCountFace(): Observable<ColleagueComment> =
        apiService.getUnreadCountFace().compose(SchedulerUtils.ioToMain()).compose(ResponseUtils.handleResult())
}
