/*
 * Paging works like the study plans contract: the presenter takes a PageBean with a QueryCondition
 * and a keyword. The view gets the page plus separate calls to start refresh and to stop refresh
 * or load-more.
 */
package com.galmetra.biz.course.mvp.contract

import com.galmetra.biz.course.mvp.model.bean.CourseInfo
import com.galmetra.biz.course.mvp.model.bean.PageCourses
import com.galmetra.biz.course.mvp.model.bean.QueryCondition
import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter
import com.galmetra.lib.base.bean.PageBean

/**
 * 自选课程: one page of the courses the user chose, by status and keyword.
 */
interface CourseSelfChooseListContract {
    interface View : IBaseView {
        fun getMyStudyCourseListResult(pageResult: PageCourses<CourseInfo>)
        fun runRefreshAnimate()
        fun finishRefreshAnimate()
        fun finishLoadMoreAnimate()
    }

    interface Presenter : IPresenter<View> {
        fun getMyStudyCourseList(page: PageBean, queryCondition: QueryCondition, keyword: String)
    }
}
