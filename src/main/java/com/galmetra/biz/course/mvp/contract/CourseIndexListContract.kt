/*
 * Both requests are keyed by the category id string. getSecondarySortList answers with a list and
 * getCourseList with a page, and paging here is a bare page number rather than a PageBean.
 */
package com.galmetra.biz.course.mvp.contract

import com.galmetra.biz.course.mvp.model.bean.CourseIndicatorBean
import com.galmetra.biz.course.mvp.model.bean.CourseListBean
import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter

/**
 * A category's page of the catalogue: its second-level categories and one page of its courses
 * (null when the request failed).
 */
interface CourseIndexListContract {
    interface View : IBaseView {
        fun getSecondarySortListResult(list: List<CourseIndicatorBean>)
        fun getCourseListResult(result: CourseListBean?)
    }

    interface Presenter : IPresenter<View> {
        fun getCourseList(categoryId: String, pageNo: Int)
        fun getSecondarySortList(categoryId: String)
    }
}
