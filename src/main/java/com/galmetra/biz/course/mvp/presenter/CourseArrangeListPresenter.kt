/*
 * Loads a page of study plans filtered by keyword and status and passes the result to the view,
 * starting its refresh animation on subscribe; a failure is shown as a short toast with the error
 * message.
 */
package com.galmetra.biz.course.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.galmetra.biz.course.mvp.contract.CourseArrangeListContract
import com.galmetra.biz.course.mvp.model.CourseArrangeModel
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.bean.PageBean

class CourseArrangeListPresenter : BasePresenter<CourseArrangeListContract.View>(),
    CourseArrangeListContract.Presenter {

	private val courseArrangeModel: CourseArrangeModel by lazy {
		createCourseArrangeModel()
	}

	override fun getListStudyPlans(
		page: PageBean,
		keyword: String,
		status: String,
	) {
		addSubscription(
			courseArrangeModel.getListStudyPlans(page = page, keyword = keyword, status = status)
				.doOnSubscribe {
					mRootView?.runRefreshAnimate()
				}
				.doFinally {
					mRootView?.finishRefreshAnimate()
					mRootView?.finishLoadMoreAnimate()
				}
				.subscribe({
					mRootView?.getListStudyPlansResult(it)
				}, {
					ToastUtils.showShort(it.message)
				})
		)
	}
}
