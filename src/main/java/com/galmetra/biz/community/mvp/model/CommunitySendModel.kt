/*
 * Sends new, edited and short-video posts. Unlike CommunityModel, it does not unwrap the reply.
 * Every call goes through checked, which moves it to io and turns an unsuccessful reply into an
 * error, so subscribers get either the whole BaseResponse or an ApiException.
 */
package com.galmetra.biz.community.mvp.model

import com.galmetra.biz.community.api.CommunityApiService
import com.galmetra.biz.community.mvp.model.bean.OpenColleagueMessage
import com.galmetra.biz.community.mvp.model.bean.SendColleagueBean
import com.galmetra.biz.community.mvp.model.bean.ShortVideoBean
import com.galmetra.lib.base.net.BaseResponse
import com.galmetra.lib.base.net.RetrofitManager
import com.galmetra.lib.base.net.exception.ApiException
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import io.reactivex.rxjava3.core.Observable

/**
 * 发布同事圈: the reply comes whole (the presenter reads bizResult); a refused call is an error
 * with the server's message.
 */
class CommunitySendModel {
    private val apiService: CommunityApiService by lazy {
        RetrofitManager.createApiService(CommunityApiService::class.java)
    }

    fun sendColleague(bean: SendColleagueBean): Observable<BaseResponse<String>> =
        checked(apiService.sendColleague(bean))

    fun sendUpdateColleagueAndStatus(bean: OpenColleagueMessage): Observable<BaseResponse<String>> =
        checked(apiService.sendUpdateColleagueAndStatus(bean))

    fun saveMicroVideo(bean: ShortVideoBean): Observable<BaseResponse<String>> =
        checked(apiService.saveMicroVideo(bean))

    /**
     * ioToMain comes before flatMap, so the success check runs on the main thread. Example: a
     * reply with isSuccessful false ends as onError(ApiException(msg, code)), and onNext is never
     * called.
     */
    private fun <T> checked(call: Observable<BaseResponse<T>>): Observable<BaseResponse<T>> =
        call.compose(SchedulerUtils.ioToMain()).flatMap {
            if (it.isSuccessful) Observable.just(it) else Observable.error(ApiException(it.msg, it.code))
        }
}
