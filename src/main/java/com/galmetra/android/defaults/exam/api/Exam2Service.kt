package com.galmetra.android.defaults.exam.api

import com.galmetra.android.defaults.exam.domain.ExamPagerBean
import com.galmetra.lib.base.net.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 2.0的考试接口服务类
 */
interface Exam2Service {

    /**
     * 进入考试
     */
    @POST("exam/enterMyExamPaper.do")
    fun enterMyExamPaper(@Body body: Map<String, String>): Observable<BaseResponse<ExamPagerBean>>

    /**
     * 进入考试试卷
     */
    @POST("exam/myExamPaperView.do")
    fun myExamPaperView(@Body body: Map<String, String>): Observable<BaseResponse<ExamPagerBean>>

    /**
     * 进入练习试卷
     */
    @POST("exercise/enterMyExercisePaper.do")
    fun getEnterMyExercisePaper(@Body body: Map<String, String?>): Observable<BaseResponse<ExamPagerBean>>

    /**
     * 获取错题试卷
     */
    @POST("exercise/getExercisePaperErrorView.do")
    fun getExercisePaperErrorView(@Body body: Map<String, String?>): Observable<BaseResponse<ExamPagerBean>>


}
