/*
 * Fetches a page of the user's studied courses by sending the whole PageBean and QueryCondition
 * objects, along with the keyword, nested in the request map, then unwraps the result to
 * PageCourses.
 */
package com.galmetra.biz.course.mvp.model

import com.galmetra.biz.course.api.CourseSelfChooseApiService
import com.galmetra.biz.course.mvp.model.bean.CourseInfo
import com.galmetra.biz.course.mvp.model.bean.PageCourses
import com.galmetra.biz.course.mvp.model.bean.QueryCondition
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.net.ResponseUtils
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import io.reactivex.rxjava3.core.Observable

class CourseSelfChooseModel {
    private val apiService: CourseSelfChooseApiService by lazy {
        createCourseSelfChooseApiService()
    }

    /**
     * 获取我的学习课程列表
     */
    fun getMyStudyCourseList(
        page: PageBean,
        queryCondition: QueryCondition,
        keyword: String?
    ):
            Observable<PageCourses<CourseInfo>> {
        // Unlike the flat pageNo and pageSize maps in the other models, page is sent as a nested
        // object here, and a null keyword goes into the map unchanged.
        return apiService.myStudyCourseList(
            mapOf(
                "page" to page,
                "queryCondition" to queryCondition,
                "keyword" to keyword
            )
        )
            .compose(SchedulerUtils.ioToMain())
            .compose(ResponseUtils.handleResult())
    }

}
