/*
 * Turns a page request for a study plan into a listPlanCourse call with a flat parameter map, and
 * hands back the unwrapped OpenPage of courses.
 */
package com.galmetra.biz.task.mvp.model

import com.galmetra.biz.task.api.TaskApiService
import com.galmetra.biz.task.mvp.model.bean.OldTaskCourseBean
import com.galmetra.biz.task.mvp.model.bean.OpenPage
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.net.ResponseUtils
import com.galmetra.lib.base.net.RetrofitManager
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import io.reactivex.rxjava3.core.Observable

/**
 * 学习计划详情
 */
class StudyPlansDetailModel {
    private val apiService: TaskApiService by lazy {
        RetrofitManager.createApiService(TaskApiService::class.java)
    }

    /**
     * One page of the plan's courses. completeStatus filters them by completion; "" asks for all.
     */
    fun getPlanCourseList(page: PageBean, studyPlanId: String, completeStatus: String): Observable<OpenPage<OldTaskCourseBean>> {
        // The PageBean is flattened into pageNo and pageSize next to the plan id and the status,
        // so the body carries exactly these four keys, with Int and String values mixed in one
        // map.
        return apiService.listPlanCourse(
            mapOf(
                "pageNo" to page.pageNo,
                "pageSize" to page.pageSize,
                "studyPlanId" to studyPlanId,
                "completeStatus" to completeStatus
            )
        )
            .compose(SchedulerUtils.ioToMain())
            .compose(ResponseUtils.handleResult())
    }
}
