/*
 * Runs the two keyword searches, unwraps each response and delivers the result on the main thread.
 */
package com.galmetra.biz.endless.mvp.model

import com.galmetra.biz.endless.api.EndlessApiService
import com.galmetra.biz.endless.mvp.model.bean.UserListBean
import com.galmetra.biz.endless.mvp.model.bean.VideoListBean
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.net.BizResultNullable
import com.galmetra.lib.base.net.ResponseUtils
import com.galmetra.lib.base.net.RetrofitManager
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import io.reactivex.rxjava3.core.Observable

/**
 * Search of videos and of their authors by keyword; a search with no result completes without an item.
 */
class EndlessSearchVideoUserModel {
    /**
     * The Retrofit service is built on first use and kept for this model.
     */
    private val apiService: EndlessApiService by lazy { RetrofitManager.createApiService(EndlessApiService::class.java) }

    /**
     * The typed userName goes out as keyword. handleResultNullable runs first, so valueOrEmpty
     * receives the unwrapped result.
     */
    fun getVideoList(pageBean: PageBean, userName: String): Observable<VideoListBean> =
        apiService.searchVideoList(mapOf("pageNo" to pageBean.pageNo, "pageSize" to pageBean.pageSize, "keyword" to userName))
            .compose(ResponseUtils.handleResultNullable()).flatMap(::valueOrEmpty).compose(SchedulerUtils.ioToMain())

    fun getUserList(pageBean: PageBean, userName: String): Observable<UserListBean> =
        apiService.searchUserList(mapOf("pageNo" to pageBean.pageNo, "pageSize" to pageBean.pageSize, "keyword" to userName))
            .compose(ResponseUtils.handleResultNullable()).flatMap(::valueOrEmpty).compose(SchedulerUtils.ioToMain())

    /**
     * Turns a null value into an empty stream, so the subscriber gets onComplete with no onNext; a
     * search that finds nothing is an example.
     */
    private fun <T : Any> valueOrEmpty(result: BizResultNullable<T>): Observable<T> =
        result.value?.let { Observable.just(it) } ?: Observable.empty()
}
