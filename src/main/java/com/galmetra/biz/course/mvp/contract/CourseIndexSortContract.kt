/*
 * getList answers through showList with a mutable list, so the view can reorder rows in place;
 * uploadList takes only the selected rows.
 */
package com.galmetra.biz.course.mvp.contract

import com.galmetra.biz.course.mvp.model.bean.CourseSortBean
import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter

/**
 * 分类排序: the presenter loads the user's and the other categories as one list of rows, and saves
 * the user's categories in the order shown.
 */
interface CourseIndexSortContract {
    interface View : IBaseView {
        fun showList(data: MutableList<CourseSortBean>)
    }

    interface Presenter : IPresenter<View> {
        fun getList()
        fun uploadList(selectedList: List<CourseSortBean>)
    }
}
