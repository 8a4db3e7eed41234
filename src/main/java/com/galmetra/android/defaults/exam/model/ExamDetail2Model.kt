/*
 * Wraps the exam and exercise endpoints of Exam2Service: each method packs its arguments into a
 * map sent as the POST body, calls the matching service method and applies
 * SchedulerUtils.ioToMain() to the returned Observable. The service is created once, on first use,
 * and all four methods share it.
 */
package com.galmetra.android.defaults.exam.model

import com.galmetra.android.defaults.exam.api.Exam2Service
import com.galmetra.android.defaults.exam.domain.ExamPagerBean
import com.galmetra.lib.base.net.BaseResponse
import com.galmetra.lib.base.net.RetrofitManager
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import io.reactivex.rxjava3.core.Observable

/**
 * 考试进入试卷的2.0model
 */
class ExamDetail2Model {

    /**
     * Built through RetrofitManager only when a method first runs; every later call reuses the
     * same instance.
     */
    private val apiService: Exam2Service by lazy { RetrofitManager.create(Exam2Service::class.java) }

    /**
     * 进入考试
     */
    fun enterMyExamPaper(confirmCode: String, examId: String): Observable<BaseResponse<ExamPagerBean>> {
        val map = mapOf(
                "confirmCode" to confirmCode,
                "examId" to examId)
        return apiService.enterMyExamPaper(map).compose(SchedulerUtils.ioToMain())
    }

    /**
     * 进入考试试卷
     */
    fun myExamPaperView(examId: String): Observable<BaseResponse<ExamPagerBean>> {
        val map = mapOf("examId" to examId)
        return apiService.myExamPaperView(map).compose(SchedulerUtils.ioToMain())
    }

    /**
     * 获取练习试卷
     */
    fun getEnterMyExercisePaper(exerciseId: String?, version: String?): Observable<BaseResponse<ExamPagerBean>> {
        // A null exerciseId or version stays in the map as a null value, which is why the service
        // method takes Map<String, String?>.
        val map = mapOf("exerciseId" to exerciseId, "version" to version)
        return apiService.getEnterMyExercisePaper(map).compose(SchedulerUtils.ioToMain())
    }

    /**
     * 获取错题试卷
     */
    fun getExercisePaperErrorView(exerciseId: String?, version: String?): Observable<BaseResponse<ExamPagerBean>> {
        // Sends the same body keys as getEnterMyExercisePaper; only the endpoint differs.
        val map = mapOf("exerciseId" to exerciseId, "version" to version)
        return apiService.getExercisePaperErrorView(map)
                .compose(SchedulerUtils.ioToMain())
    }

}
