/*
 * Loads one page of an author's video list and hands back the whole response on the main thread.
 */
package com.galmetra.biz.endless.mvp.model

import com.galmetra.biz.endless.api.EndlessApiService
import com.galmetra.biz.endless.mvp.model.bean.UserVideoListBean
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.net.BaseResponse
import com.galmetra.lib.base.net.RetrofitManager
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import io.reactivex.rxjava3.core.Observable

/**
 * An author's page: a page of the author's own videos (type 0) or of the videos the author liked (type 1).
 */
class EndlessUserModel {
    private val apiService: EndlessApiService by lazy { RetrofitManager.createApiService(EndlessApiService::class.java) }

    /**
     * Unlike the search model, this does not unwrap the BaseResponse, so the caller sees the
     * server's wrapper as it is.
     */
    fun getUserVideoList(pageBean: PageBean, type: Int, userId: String): Observable<BaseResponse<UserVideoListBean>> =
        apiService.getUserVideoList(mapOf("pageNo" to pageBean.pageNo, "pageSize" to pageBean.pageSize, "type" to type, "userId" to userId))
            .compose(SchedulerUtils.ioToMain())
}
