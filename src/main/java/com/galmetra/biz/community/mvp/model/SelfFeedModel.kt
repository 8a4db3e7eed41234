/*
 * Serves both notice lists, their deletion and the post behind a notice. The own and system lists
 * take the same RequestSelfFeedBean and differ only in endpoint. Every call goes through ioToMain,
 * then handleResult for payloads, or handleResultNullable for the two deletions, whose replies
 * stay wrapped in BizResultNullable.
 */
package com.galmetra.biz.community.mvp.model

import com.galmetra.biz.community.api.CommunityApiService
import com.galmetra.biz.community.mvp.model.bean.ColleagueComment
import com.galmetra.biz.community.mvp.model.bean.OpenPage
import com.galmetra.biz.community.mvp.model.bean.RequestSelfFeedBean
import com.galmetra.biz.community.mvp.model.bean.WorkmateCircleItem
import com.galmetra.lib.base.net.BizResultNullable
import com.galmetra.lib.base.net.ResponseUtils
import com.galmetra.lib.base.net.RetrofitManager
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import io.reactivex.rxjava3.core.Observable

/**
 * 消息通知: the user's own and the system's notices, deleting them, and the post a notice is about.
 */
class SelfFeedModel {
    private val apiService: CommunityApiService by lazy {
        RetrofitManager.createApiService(CommunityApiService::class.java)
    }

    fun requestSelfFeed(bean: RequestSelfFeedBean): Observable<OpenPage<ColleagueComment>> =
        apiService.listSelfFeed(bean).compose(SchedulerUtils.ioToMain()).compose(ResponseUtils.handleResult())

    fun requestSystemFeed(bean: RequestSelfFeedBean): Observable<OpenPage<ColleagueComment>> =
        apiService.listSystemFeed(bean).compose(SchedulerUtils.ioToMain()).compose(ResponseUtils.handleResult())

    /**
     * commentId may be null and goes into the map as it is; which row to remove is tracked by the
     * caller through its position, not here.
     */
    fun deleteSingleItem(commentId: String?): Observable<BizResultNullable<Any>> =
        apiService.deleteSelfFeed(mapOf("commentId" to commentId))
            .compose(SchedulerUtils.ioToMain()).compose(ResponseUtils.handleResultNullable())

    /**
     * Sends no parameters; SelfFeedsActivity reaches it through the presenter from its clear
     * button and then empties its whole list.
     */
    fun deleteAll(): Observable<BizResultNullable<Any>> =
        apiService.deleteAllSelfFeed().compose(SchedulerUtils.ioToMain()).compose(ResponseUtils.handleResultNullable())

    /** The post a notice is about; commentId is the notice's message id. */
    fun getColleagueDetail(messageId: String?): Observable<WorkmateCircleItem> =
        apiService.getColleagueDetail(mapOf("messageId" to messageId))
            .compose(SchedulerUtils.ioToMain()).compose(ResponseUtils.handleResult())
}
