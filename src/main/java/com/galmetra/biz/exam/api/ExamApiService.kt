package com.galmetra.biz.exam.api

import com.galmetra.biz.exam.mvp.model.bean.ExamInvigilateInfoBean
import com.galmetra.biz.exam.mvp.model.bean.ExamPagerBean
import com.galmetra.biz.exam.mvp.model.bean.ExamScoreInfoBean
import com.galmetra.lib.base.net.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * What the exam and exercise pages send while they are answered. The answers are the page's own
 * JSON: examId, resultId and examResultDetailList (itemId and userAnswer of each question).
 */
interface ExamApiService {

    /** Keeps the answers so far on the server; true once kept. */
    @POST("exam/saveMyExam.do")
    fun saveMyExam(@Body examInfo: Any): Observable<BaseResponse<Boolean>>

    /** Hands the paper in for marking; true once accepted. */
    @POST("exam/submitMyExam.do")
    fun submitMyExam(@Body examInfo: Any): Observable<BaseResponse<Boolean>>

    /** Whether the invigilator has had the paper handed in. */
    @POST("exam/getInvigilateInfo.do")
    fun getInvigilateInfo(@Body body: Map<String, String>): Observable<BaseResponse<ExamInvigilateInfoBean>>

    /** The mark of a handed-in paper, by its resultId. */
    @POST("exam/viewSubmitExamScore.do")
    fun viewSubmitExamScore(@Body body: Map<String, String>): Observable<BaseResponse<ExamScoreInfoBean>>

    /** Marks an exercise's answers and gives the paper back with each question's result. */
    @POST("exercise/submitMyExercise.do")
    fun submitMyExercise(@Body exerInfo: Any): Observable<BaseResponse<ExamPagerBean>>
}
