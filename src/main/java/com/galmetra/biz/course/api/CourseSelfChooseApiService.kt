package com.galmetra.biz.course.api

import com.galmetra.biz.course.mvp.model.bean.CourseInfo
import com.galmetra.biz.course.mvp.model.bean.PageCourses
import com.galmetra.lib.base.net.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/** 自选课程: the courses the user chose to study. */
interface CourseSelfChooseApiService {

    /** one page; params: page {pageNo, pageSize}, queryCondition {courseStatus}, keyword */
    @POST("course/myStudyCourseList.do")
    fun myStudyCourseList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<PageCourses<CourseInfo>>>
}
