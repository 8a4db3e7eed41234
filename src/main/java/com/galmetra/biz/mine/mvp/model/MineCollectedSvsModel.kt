/*
 * Wraps the video-collection endpoints. It fetches a page of collected videos and cancels
 * collections by id. Each call returns the Observable after SchedulerUtils.ioToMain, still wrapped
 * in BaseResponse.
 */
package com.galmetra.biz.mine.mvp.model

import com.galmetra.biz.mine.api.MineApiService
import com.galmetra.biz.mine.mvp.model.bean.SvBean
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.net.BaseResponse
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import io.reactivex.rxjava3.core.Observable

class MineCollectedSvsModel {
    /**
     * Built by apiServiceFactory on first use and shared by both calls.
     */
    private val apiService: MineApiService by lazy { apiServiceFactory() }

    fun getCollectionVideoList(page: PageBean): Observable<BaseResponse<List<SvBean>>>{
        return apiService.getCollectionVideoList(page)
            .compose(SchedulerUtils.ioToMain())
    }

    /**
     * courseIdList carries video ids here, posted under the key videoIds; an empty list is still
     * sent.
     */
    fun cancleCollection(courseIdList:ArrayList<String>):Observable<BaseResponse<String>>{
        return apiService.cancelVideoCollection(mapOf("videoIds" to courseIdList))
            .compose(SchedulerUtils.ioToMain())
    }
}
