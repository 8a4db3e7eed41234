package com.galmetra.biz.mine.mvp.contract

import com.galmetra.biz.mine.mvp.model.bean.ElsCourseBean
import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter
import com.galmetra.lib.base.bean.PageBean

/**
 * 收藏的课程: one page of the list at a time, and cancelling the collection of the chosen items.
 */
interface MineCollectedCoursesContract {
    interface View : IBaseView {
        /**
         * The page asked for last; null when the reply carried no list.
         */
        fun showMyCollectedCourses(courses: List<ElsCourseBean>?)

        /**
         * The collection of the chosen items was cancelled, so the list is loaded again.
         */
        fun refreshCollectedCourses()
    }

    interface Presenter : IPresenter<View> {
        fun getMyCollectionCourse(page: PageBean)
        fun cancelCollection(courseInfoList: List<ElsCourseBean>)
    }
}
