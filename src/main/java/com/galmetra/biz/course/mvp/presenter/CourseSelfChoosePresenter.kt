/*
 * Fetches one page of the user's in-progress course list through the model and hands it to the
 * attached view. The refresh animation starts on subscribe, and both refresh and load-more
 * animations stop when the request ends.
 */
package com.galmetra.biz.course.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.galmetra.biz.course.mvp.contract.CourseSelfChooseListContract
import com.galmetra.biz.course.mvp.model.CourseSelfChooseModel
import com.galmetra.biz.course.mvp.model.bean.QueryCondition
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.bean.PageBean

class CourseSelfChoosePresenter : BasePresenter<CourseSelfChooseListContract.View>(), CourseSelfChooseListContract.Presenter  {

    /**
     * Created on first use, so the model is built only when a query is made.
     */
    private val courseSelfChooseModel : CourseSelfChooseModel by lazy { CourseSelfChooseModel() }

    /**
     * 查询我的学习中课程列表
     */
    override fun getMyStudyCourseList(page : PageBean, queryCondition: QueryCondition, keyword:String) {
        addSubscription(
            courseSelfChooseModel.getMyStudyCourseList(page, queryCondition, keyword)
                .doOnSubscribe {
                    mRootView?.runRefreshAnimate()
                }
                .doFinally {
                    // Runs after success or error, so the animations stop even when the request
                    // fails.
                    mRootView?.finishRefreshAnimate()
                    mRootView?.finishLoadMoreAnimate()
                }
                .subscribe({
                    mRootView?.getMyStudyCourseListResult(it)
                },{
                    // On failure the view gets no result callback, only a toast with the error
                    // message.
                    ToastUtils.showShort(it.message)
                })
        )
    }
}
