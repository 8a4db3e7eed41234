/*
 * Fetches a category's courses page by page and its secondary categories, passing each result to
 * the view.
 */
package com.galmetra.biz.course.mvp.presenter

import com.galmetra.biz.course.mvp.contract.CourseIndexListContract
import com.galmetra.biz.course.mvp.model.CourseIndexModel
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.net.exception.ExceptionHandle

class CourseIndexListPresenter : BasePresenter<CourseIndexListContract.View>(), CourseIndexListContract.Presenter
{
	private val model: CourseIndexModel by lazy {
		createCourseIndexListModel()
	}

	override fun getCourseList(categoryId: String, pageNo: Int)
	{
		// Page size 10 and the publishDate sort key are fixed here, so callers choose only the
		// category and page number.
		addSubscription(model.getCourseList(categoryId,pageNo,10,"publishDate")
			.subscribe({
				mRootView?.getCourseListResult(it)
			},{ e ->
				mRootView?.let {
					// A failed page still reaches getCourseListResult, as null, before the error
					// message is shown.
					it.getCourseListResult(null)
					it.showToast(ExceptionHandle.handleMessage(e))
				}
			}))
	}

	override fun getSecondarySortList(categoryId: String)
	{
		addSubscription(model.getSecondarySortList(categoryId)
			.subscribe({
				mRootView?.getSecondarySortListResult(it)
			},{
				// Errors become an empty list, so the view cannot tell a failure from a category
				// with no subcategories.
				mRootView?.getSecondarySortListResult(emptyList())
			}))
	}

}
