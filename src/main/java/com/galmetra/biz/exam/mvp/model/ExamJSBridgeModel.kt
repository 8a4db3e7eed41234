/*
 * Network side of the exam page. Each method calls one endpoint and composes
 * SchedulerUtils.ioToMain, so the request runs off the main thread and its BaseResponse arrives on
 * the main thread. Nothing is unwrapped here, so callers check the response themselves.
 */
package com.galmetra.biz.exam.mvp.model

import com.galmetra.biz.exam.api.BDCApiService
import com.galmetra.biz.exam.api.ExamApiService
import com.galmetra.biz.exam.mvp.model.bean.ExamInvigilateInfoBean
import com.galmetra.biz.exam.mvp.model.bean.ExamScoreInfoBean
import com.galmetra.lib.base.net.BaseResponse
import com.galmetra.lib.base.net.RetrofitManager
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import io.reactivex.rxjava3.core.Observable

class ExamJSBridgeModel {

    /**
     * Both services are created lazily from RetrofitManager on first use.
     */
    private val apiService: ExamApiService by lazy { RetrofitManager.createApiService(ExamApiService::class.java) }
    private val bdcApiService: BDCApiService by lazy { RetrofitManager.createApiService(BDCApiService::class.java) }

    fun saveMyExam(examInfo: Any): Observable<BaseResponse<Boolean>> =
        apiService.saveMyExam(examInfo).compose(SchedulerUtils.ioToMain())

    fun submitExam(examInfo: Any): Observable<BaseResponse<Boolean>> =
        apiService.submitMyExam(examInfo).compose(SchedulerUtils.ioToMain())

    /**
     * Goes through its own service. A BDC record is a separate request from the exam save.
     */
    fun saveExamData2BDC(bean: BDCApiService.BDCExamDataBean): Observable<BaseResponse<Boolean>> =
        bdcApiService.saveExamRecord(bean).compose(SchedulerUtils.ioToMain())

    /**
     * The id is sent as a one-entry JSON map body, {"examId": examId}.
     */
    fun invigilateInfo(examId: String): Observable<BaseResponse<ExamInvigilateInfoBean>> =
        apiService.getInvigilateInfo(mapOf("examId" to examId)).compose(SchedulerUtils.ioToMain())

    fun viewSubmitExamScore(resultId: String): Observable<BaseResponse<ExamScoreInfoBean>> =
        apiService.viewSubmitExamScore(mapOf("resultId" to resultId)).compose(SchedulerUtils.ioToMain())
}
