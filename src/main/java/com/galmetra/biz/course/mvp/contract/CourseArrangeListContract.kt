/*
 * The view is given the page of study plans and has separate calls to start the refresh animation
 * and to stop the refresh or load-more one. The presenter takes the PageBean to fetch plus the
 * keyword and status filters.
 */
package com.galmetra.biz.course.mvp.contract

import com.galmetra.biz.course.mvp.model.bean.CourseArrangeBean
import com.galmetra.biz.course.mvp.model.bean.PageCourses
import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter
import com.galmetra.lib.base.bean.PageBean

/**
 * 安排课程: one page of the user's study plans, by keyword and status.
 */
interface CourseArrangeListContract {
    interface View : IBaseView {
        fun getListStudyPlansResult(studyPlansResult: PageCourses<CourseArrangeBean>)
        fun runRefreshAnimate()
        fun finishRefreshAnimate()
        fun finishLoadMoreAnimate()
    }

    interface Presenter : IPresenter<View> {
        fun getListStudyPlans(page: PageBean, keyword: String, status: String)
    }
}
