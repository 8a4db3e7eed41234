/*
 * Wraps the knowledge-collection endpoints. It fetches a page of collected knowledge items and
 * cancels collections by id. Each result is returned after SchedulerUtils.ioToMain and stays
 * wrapped in BaseResponse.
 */
package com.galmetra.biz.mine.mvp.model

import com.galmetra.biz.mine.api.MineApiService
import com.galmetra.biz.mine.mvp.model.bean.KmBean
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.net.BaseResponse
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import io.reactivex.rxjava3.core.Observable

class MineCollectedKmsModel {
    /**
     * Built by apiServiceFactory on first use and shared by both calls.
     */
    private val apiService: MineApiService by lazy { apiServiceFactory() }

    fun getMyCollectionKnowledges(page: PageBean): Observable<BaseResponse<List<KmBean>>>{
        return apiService.searchMyCollectionKnowledge(page)
            .compose(SchedulerUtils.ioToMain())
    }

    /**
     * Despite its name, courseIdList holds knowledge ids here; they are posted under the key
     * knowledgeIds.
     */
    fun cancleCollection(courseIdList:ArrayList<String>):Observable<BaseResponse<String>>{
        return apiService.cancelCollectionKnowledge(mapOf("knowledgeIds" to courseIdList))
            .compose(SchedulerUtils.ioToMain())
    }
}
