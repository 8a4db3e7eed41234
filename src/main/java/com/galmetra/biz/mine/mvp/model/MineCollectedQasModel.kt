/*
 * Wraps the question-collection endpoints. It fetches a page of collected questions and cancels
 * collections by id. Both calls return the Observable after SchedulerUtils.ioToMain, still wrapped
 * in BaseResponse.
 */
package com.galmetra.biz.mine.mvp.model

import com.galmetra.biz.mine.api.MineApiService
import com.galmetra.biz.mine.mvp.model.bean.QaBean
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.net.BaseResponse
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import io.reactivex.rxjava3.core.Observable

class MineCollectedQasModel {
    /**
     * Built by apiServiceFactory on first use and shared by both calls.
     */
    private val apiService: MineApiService by lazy { apiServiceFactory() }

    fun getMyCollectionQuestions(page: PageBean): Observable<BaseResponse<List<QaBean>>>{
        return apiService.searchMyCollectionQa(page)
            .compose(SchedulerUtils.ioToMain())
    }

    /**
     * courseIdList carries question ids here, posted under the key questionIds; an empty list is
     * still sent.
     */
    fun cancleCollection(courseIdList:ArrayList<String>):Observable<BaseResponse<String>>{
        return apiService.cancelCollectionQuestion(mapOf("questionIds" to courseIdList))
            .compose(SchedulerUtils.ioToMain())
    }
}
