/*
 * Each presenter call has its own view callback: getPrimarySort pairs with getPrimarySortResult
 * and getCourseBanner with getCourseBannerResult. Both callbacks deliver ArrayLists.
 */
package com.galmetra.biz.course.mvp.contract

import com.galmetra.biz.course.mvp.model.bean.CourseBannerBean
import com.galmetra.biz.course.mvp.model.bean.CourseIndicatorBean
import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter

/**
 * 课程中心: the presenter loads the user's categories (the tabs) and the banner.
 */
interface CourseIndexContract {
    interface View : IBaseView {
        fun getPrimarySortResult(list: ArrayList<CourseIndicatorBean>)
        fun getCourseBannerResult(banner: ArrayList<CourseBannerBean.BannerBean>)
    }

    interface Presenter : IPresenter<View> {
        fun getPrimarySort()
        fun getCourseBanner()
    }
}
