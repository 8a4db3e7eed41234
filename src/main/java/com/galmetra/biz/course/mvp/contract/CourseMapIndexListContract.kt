/*
 * Defines the MVP contract for the roadmap list screen: the presenter takes a page, a keyword and
 * filter flags, and the view receives a possibly null list plus callbacks to start and stop the
 * refresh and load-more animations.
 */
package com.galmetra.biz.course.mvp.contract

import com.galmetra.biz.course.mvp.model.bean.CourseMapIndexBean
import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter
import com.galmetra.lib.base.bean.PageBean

/**
 * describe: 行学地图列表接口
 */
interface CourseMapIndexListContract{
    interface View : IBaseView {
        fun getListMyLeanRoadMapByConditionResult(mapIndexList: List<CourseMapIndexBean>?)
        fun finishLoadMoreAnimate()
        fun finishRefreshAnimate()
        fun runRefreshAnimate()
    }

    interface Presenter : IPresenter<View>{
        fun getListMyLeanRoadMapByCondition(page: PageBean, keyword: String,isExpired:Boolean,isFinished:Boolean?=null)
    }

}
