/*
 * Loads one page of study plans filtered by keyword and status, returning an Observable that
 * passes the response through the shared scheduler and result-handling transformers.
 */
package com.galmetra.biz.course.mvp.model

import com.galmetra.biz.course.api.CourseArrangeApiService
import com.galmetra.biz.course.mvp.model.bean.CourseArrangeBean
import com.galmetra.biz.course.mvp.model.bean.PageCourses
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.net.ResponseUtils
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import io.reactivex.rxjava3.core.Observable

class CourseArrangeModel {
    /**
     * The API service is created on first use and reused by later calls.
     */
    private val apiService: CourseArrangeApiService by lazy { createCourseArrangeApiService() }

    /**
     * 获取学习计划列表
     */
    fun getListStudyPlans(page: PageBean, keyword: String, status: String): Observable<PageCourses<CourseArrangeBean>> {
        // Query keys are sent as a flat map, and pageNo and pageSize are copied straight from the
        // PageBean without adjustment.
        return apiService.listStudyPlans(
            mapOf(
                "pageNo" to page.pageNo,
                "pageSize" to page.pageSize,
                "keyword" to keyword,
                "status" to status
            )
        )
            .compose(SchedulerUtils.ioToMain())
            .compose(ResponseUtils.handleResult())
    }
}
