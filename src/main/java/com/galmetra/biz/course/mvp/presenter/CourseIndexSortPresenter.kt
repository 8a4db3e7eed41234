/*
 * Builds the category-arrangement list from the selected and unselected category requests and
 * uploads the chosen order. zip combines the two, so the view receives a list only when both emit.
 * Marker entries of type 1 and 3 precede the selected rows (type 2) and the unselected rows (type
 * 4).
 */
package com.galmetra.biz.course.mvp.presenter

import com.galmetra.biz.course.mvp.contract.CourseIndexSortContract
import com.galmetra.biz.course.mvp.model.CourseIndexSortModel
import com.galmetra.biz.course.mvp.model.bean.CourseSortBean
import com.galmetra.biz.course.mvp.model.bean.SelectedListBean
import com.galmetra.biz.course.mvp.model.bean.UnselectedListBean
import com.galmetra.lib.base.base.BasePresenter

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction

import java.util.ArrayList

class CourseIndexSortPresenter : BasePresenter<CourseIndexSortContract.View>(), CourseIndexSortContract.Presenter
{
	private val model: CourseIndexSortModel by lazy {
		createCourseIndexSortModel()
	}

	override fun getList()
	{
		addSubscription(Observable.zip(model.getSelectedSortList(),model.getUnselectedSortList(),
			BiFunction { t1: List<SelectedListBean>, t2: List<UnselectedListBean> ->
				val l = ArrayList<CourseSortBean>()
				// For selected [A, B] and unselected [C], the result is type 1, A(2), B(2), type
				// 3, C(4).
				l.add(CourseSortBean(type = 1))
				t1.forEach { item ->
					l.add(CourseSortBean(item.categoryId,item.categoryName,item.recommend,2))
				}
				l.add(CourseSortBean(type = 3))
				t2.forEach { item ->
					l.add(CourseSortBean(item.categoryId,item.categoryName,false,4))
				}
				l
			}).subscribe({
				mRootView?.showList(it)
		}, {}))
	}

	override fun uploadList(selectedList: List<CourseSortBean>)
	{
		val l = ArrayList<String>()
		// Only type 2 rows that are not recommended are uploaded, in list order; for rows [type 1,
		// recommended R(2), X(2), type 3, Y(4)] the upload is just [X].
		selectedList.forEach{
			if (it.type == 2)
			{
				if (!it.recommend)
				{
					l.add(it.categoryId)
				}
			}
		}
		// Upload errors are ignored.
		addSubscription(model.uploadSortList(l).subscribe({}, {}))
	}
}
