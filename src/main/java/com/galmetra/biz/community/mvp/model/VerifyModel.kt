/*
 * Fetches one page of the user's posts under review or refused from listVerifyMessage. The call is
 * moved to io and unwrapped by handleResult to the OpenPage the review list shows. It reuses
 * RequestSelfFeedBean, whose ColleagueComment condition carries statusType.
 */
package com.galmetra.biz.community.mvp.model

import com.galmetra.biz.community.api.CommunityApiService
import com.galmetra.biz.community.mvp.model.bean.ColleagueComment
import com.galmetra.biz.community.mvp.model.bean.OpenPage
import com.galmetra.biz.community.mvp.model.bean.RequestSelfFeedBean
import com.galmetra.lib.base.net.ResponseUtils
import com.galmetra.lib.base.net.RetrofitManager
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import io.reactivex.rxjava3.core.Observable

/**
 * 认证朋友圈: the user's posts under review or refused, a page at a time.
 */
class VerifyModel {
    /**
     * Created on the first request, then reused.
     */
    private val apiService: CommunityApiService by lazy {
        RetrofitManager.createApiService(CommunityApiService::class.java)
    }

    fun requestSelfFeed(bean: RequestSelfFeedBean): Observable<OpenPage<ColleagueComment>> =
        apiService.listVerifyMessage(bean).compose(SchedulerUtils.ioToMain()).compose(ResponseUtils.handleResult())
}
