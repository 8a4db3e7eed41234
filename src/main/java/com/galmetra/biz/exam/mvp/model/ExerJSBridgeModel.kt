/*
 * Submits an exercise's answers through submitMyExercise with ioToMain. It returns the raw
 * BaseResponse holding the marked paper, and the service is created on first use.
 */
package com.galmetra.biz.exam.mvp.model

import com.galmetra.biz.exam.api.ExamApiService
import com.galmetra.biz.exam.mvp.model.bean.ExamPagerBean
import com.galmetra.lib.base.net.BaseResponse
import com.galmetra.lib.base.net.RetrofitManager
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import io.reactivex.rxjava3.core.Observable

class ExerJSBridgeModel {

    private val apiService: ExamApiService by lazy { RetrofitManager.createApiService(ExamApiService::class.java) }

    fun submitExer(exerInfo: Any): Observable<BaseResponse<ExamPagerBean>> =
        apiService.submitMyExercise(exerInfo).compose(SchedulerUtils.ioToMain())
}
