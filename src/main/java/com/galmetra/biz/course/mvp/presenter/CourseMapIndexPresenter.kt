/*
 * Loads one page of the user's learning road maps filtered by keywords, expiry and finish state,
 * passing the result's value to the view. A refresh animation runs around the request, and
 * failures become a short toast.
 */
package com.galmetra.biz.course.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.galmetra.biz.course.mvp.contract.CourseMapIndexListContract
import com.galmetra.biz.course.mvp.model.CourseMapIndexModel
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.bean.PageBean

class CourseMapIndexPresenter: BasePresenter<CourseMapIndexListContract.View>(),
	CourseMapIndexListContract.Presenter {

	private val courseMapIndexModel: CourseMapIndexModel by lazy {
		createCourseMapIndexModel()
	}

	/**
	 * isFinished may be null and is passed to the model unchanged.
	 */
	override fun getListMyLeanRoadMapByCondition(page: PageBean, keywords: String, isExpired: Boolean, isFinished: Boolean?) {
		addSubscription(
			courseMapIndexModel.getListMyLeanRoadMapByCondition(page, keywords, isExpired, isFinished)
				.doOnSubscribe {
					mRootView?.runRefreshAnimate()
				}
				.doFinally {
					// Only the refresh animation is stopped here, after success, error or
					// disposal; no load-more stop is issued.
					mRootView?.finishRefreshAnimate()
				}
				.subscribe (
					{
						it?.let {
							mRootView?.getListMyLeanRoadMapByConditionResult(
								it.value
							)
						}
					},
					{
						ToastUtils.showShort(it.message)
					}
			)
		)
	}
}
