/*
 * Loads the top-level course categories, with a loading indicator for the duration of the request,
 * and separately the course banner, handing each to the view; errors in either are dropped
 * silently.
 */
package com.galmetra.biz.course.mvp.presenter

import com.galmetra.biz.course.mvp.contract.CourseIndexContract
import com.galmetra.biz.course.mvp.model.CourseIndexModel
import com.galmetra.biz.course.mvp.model.bean.CourseIndicatorBean
import com.galmetra.lib.base.base.BasePresenter

import java.util.ArrayList

class CourseIndexPresenter : BasePresenter<CourseIndexContract.View>(), CourseIndexContract.Presenter
{
	private val model: CourseIndexModel by lazy {
		createCourseIndexModel()
	}

	override fun getPrimarySort()
	{
		addSubscription(
			model.getSelectedSortList()
				.doOnSubscribe { mRootView?.showLoading() }
				.doFinally {
					mRootView?.dismissLoading()
				}.subscribe({
					// Each category is copied into a CourseIndicatorBean holding only its id and
					// name, in the order received.
					val l = ArrayList<CourseIndicatorBean>()
					it.forEach{ i ->
						l.add(CourseIndicatorBean(i.categoryId,i.categoryName))
					}
					mRootView?.getPrimarySortResult(l)
				},{
				})
		)
	}

	override fun getCourseBanner()
	{
		addSubscription(model.getCourseBanner()
			.subscribe({
				// Only the banner's resourceRels list is passed on.
				mRootView?.getCourseBannerResult(it.resourceRels)
			}, {
			}))
	}

}
