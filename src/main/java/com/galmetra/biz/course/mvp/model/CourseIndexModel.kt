/*
 * Supplies the course-center home screen with Observables for the user's selected categories, the
 * subcategories of one category, a page of courses and promotion data. Every call goes through the
 * same lazily created service, then the same scheduler and result-unwrapping transformers.
 * getCourseList chooses its endpoint and query from the categoryId value, and treats "hot",
 * "excellent" and "latest" specially.
 */
package com.galmetra.biz.course.mvp.model

import com.galmetra.biz.course.api.CourseIndexService
import com.galmetra.biz.course.mvp.model.bean.CourseBannerBean
import com.galmetra.biz.course.mvp.model.bean.CourseIndicatorBean
import com.galmetra.biz.course.mvp.model.bean.CourseListBean
import com.galmetra.biz.course.mvp.model.bean.CourseListQueryBean
import com.galmetra.biz.course.mvp.model.bean.SelectedListBean
import com.galmetra.lib.base.net.ResponseUtils
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import io.reactivex.rxjava3.core.Observable

/**
 * @description: 课程中心
 */
class CourseIndexModel {
    private val apiService: CourseIndexService by lazy {
        createCourseIndexApiService()
    }

    /**
     * 获取我的精选
     */
    fun getSelectedSortList(): Observable<List<SelectedListBean>> {
        return apiService.getSelectedSortList()
            .compose(SchedulerUtils.ioToMain())
            .compose(ResponseUtils.handleResult())
    }

    /**
     * 获取二级分类
     */
    fun getSecondarySortList(categoryId: String): Observable<List<CourseIndicatorBean>> {
        return apiService.getSecondarySortList(mapOf("categoryId" to categoryId))
            .compose(SchedulerUtils.ioToMain())
            .compose(ResponseUtils.handleResult())
    }

    /**
     * 获取课程列表
     * 如果类型是热门则调用根据分类查询课程接口
     * 否则调用查询所有分类下课程接口
     */
    fun getCourseList(
        categoryId: String,
        pageNo: Int,
        pageSize: Int,
        sortName: String
    ): Observable<CourseListBean> {
        // Only "hot" uses the by-category endpoint; every other id, including "excellent" and
        // "latest", goes to the other endpoint.
        return if ("hot" == categoryId) {
            apiService.listCourseByCategory(
                CourseListQueryBean(
                    CourseListQueryBean.OpenPage(sortName, pageNo = pageNo, pageSize = pageSize),
                    CourseListQueryBean.QueryCondition(),
                    categoryId = categoryId
                )
            )
                .compose(SchedulerUtils.ioToMain())
                .compose(ResponseUtils.handleResult())
                .flatMap { Observable.just(CourseListBean(records = it, total = it.size)) }
        } else {
            apiService.listCourseByEmptyCategory(
                CourseListQueryBean(
                    CourseListQueryBean.OpenPage(sortName, pageNo = pageNo, pageSize = pageSize),
                    if ("excellent" == categoryId || "latest" == categoryId) CourseListQueryBean.QueryCondition(
                        ""
                    ) else CourseListQueryBean.QueryCondition(categoryId),
                    categoryId = if ("excellent" == categoryId) categoryId else ""
                )
            )
                .compose(SchedulerUtils.ioToMain())
                .compose(ResponseUtils.handleResult())
        }
    }

    /**
     * 获取推广信息
     */
    fun getCourseBanner(): Observable<CourseBannerBean> {
        return apiService.getPopularizeDataForWxAndApp()
            .compose(SchedulerUtils.ioToMain())
            .compose(ResponseUtils.handleResult())
    }
}
