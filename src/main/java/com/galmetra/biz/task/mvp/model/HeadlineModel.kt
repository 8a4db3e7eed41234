/*
 * Wraps three headline requests of TaskApiService. Each observable goes through
 * SchedulerUtils.ioToMain() and then ResponseUtils.handleResult(), so a subscriber gets the
 * unwrapped payload.
 */
package com.galmetra.biz.task.mvp.model

import com.galmetra.biz.task.api.TaskApiService
import com.galmetra.biz.task.mvp.model.bean.HeadlineChannel
import com.galmetra.biz.task.mvp.model.bean.HeadlineNewsBean
import com.galmetra.biz.task.mvp.model.bean.HeadlineNewsQueryBean
import com.galmetra.biz.task.mvp.model.bean.OpenPage
import com.galmetra.lib.base.net.ResponseUtils
import com.galmetra.lib.base.net.RetrofitManager
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import io.reactivex.rxjava3.core.Observable

/**
 * 头条. Results are unwrapped with ResponseUtils.handleResult(), so a server refusal arrives as an
 * ApiException in the caller's error handler.
 */
class HeadlineModel {
    /**
     * Created by RetrofitManager on the first request, not when the model is constructed.
     */
    private val apiService: TaskApiService by lazy {
        RetrofitManager.createApiService(TaskApiService::class.java)
    }

    /** 一级栏目 */
    fun listFirstChannel(): Observable<List<HeadlineChannel>> {
        return apiService.listFirstChannel()
            .compose(SchedulerUtils.ioToMain())
            .compose(ResponseUtils.handleResult())
    }

    /** 最新资讯 (the "main_news" channel, not paged) */
    fun listLatestInfoContent(): Observable<List<HeadlineNewsBean>> {
        return apiService.listLatestInfoContent()
            .compose(SchedulerUtils.ioToMain())
            .compose(ResponseUtils.handleResult())
            .map<List<HeadlineNewsBean>> { it }
    }

    /** 栏目下的资讯, one page */
    fun getAvailableContents(query: HeadlineNewsQueryBean): Observable<OpenPage<HeadlineNewsBean>> {
        // The query object becomes the JSON body as it is, with the page and channelId together.
        return apiService.getAvailableContents(query)
            .compose(SchedulerUtils.ioToMain())
            .compose(ResponseUtils.handleResult())
    }
}
