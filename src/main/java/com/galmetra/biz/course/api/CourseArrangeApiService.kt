package com.galmetra.biz.course.api

import com.galmetra.biz.course.mvp.model.bean.CourseArrangeBean
import com.galmetra.biz.course.mvp.model.bean.PageCourses
import com.galmetra.lib.base.net.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/** 安排课程: the user's study plans. */
interface CourseArrangeApiService {

    /** 学习计划, one page; params: pageNo, pageSize, keyword, status ("" all, COMPLETED, INCOMPLETE) */
    @POST("course/listStudyPlans.do")
    fun listStudyPlans(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<PageCourses<CourseArrangeBean>>>
}
