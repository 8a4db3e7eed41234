/*
 * Requests a page of the user's learning roadmaps that match keywords and completion filters. It
 * uses the nullable result handler, so callers get a BizResultNullable wrapper rather than a bare
 * list.
 */
package com.galmetra.biz.course.mvp.model

import com.galmetra.biz.course.api.CourseMapIndexApiService
import com.galmetra.biz.course.mvp.model.bean.CourseMapIndexBean
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.net.BizResultNullable
import com.galmetra.lib.base.net.ResponseUtils
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import io.reactivex.rxjava3.core.Observable

class CourseMapIndexModel {
    private val apiService: CourseMapIndexApiService by lazy {
        createCourseMapIndexApiService()
    }

    fun getListMyLeanRoadMapByCondition(
        page: PageBean,
        keywords: String,
        isExpired: Boolean,
        isFinished: Boolean?
    ): Observable<BizResultNullable<List<CourseMapIndexBean>>> {
        return apiService.listMyLeanRoadMapByCondition(
            mapOf(
                "pageNo" to page.pageNo,
                "pageSize" to page.pageSize,
                "keywords" to keywords,
                "hssRmProject" to mapOf(
                    "roadMapSort" to if (isExpired) "sortStudy" else "",
                    "finished" to isFinished
                )
            )
        )
            .compose(SchedulerUtils.ioToMain())
            .compose(ResponseUtils.handleResultNullable())
    }
}
