/*
 * Draws the header row of the user's categories and toggles the sort adapter's edit mode from its
 * button. The adapter's isEditMode is the state that this header and the row providers all read.
 */
package com.galmetra.biz.course.ui.adapter.provider

import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.course.R
import com.galmetra.biz.course.mvp.model.bean.CourseSortBean
import com.galmetra.biz.course.ui.adapter.CourseIndexSortRcAdapter

/** Header of the user's categories, with the button that starts and ends the edit mode. */
class CourseSortMyHeadProvider : BaseItemProvider<CourseSortBean>() {

    /**
     * Matches CourseSortBean.type 1, so the adapter picks this provider for that header row.
     */
    override val itemViewType: Int = 1

    override val layoutId: Int = R.layout.biz_course_index_sort_head_item

    init {
        // Registers the edit button so that its taps reach onChildClick.
        addChildClickViewIds(R.id.tvCourseSortHeadEdit)
    }

    override fun convert(helper: BaseViewHolder, item: CourseSortBean) {
        val adapter = getAdapter() as CourseIndexSortRcAdapter
        helper.setText(R.id.tvCourseSortHeadTitle, R.string.biz_course_sort_my_title)
        // The label follows isEditMode only when convert runs, so the header has to be redrawn
        // after the mode changes to show the other word.
        helper.setText(R.id.tvCourseSortHeadEdit,
            if (adapter.isEditMode) R.string.biz_course_sort_done else R.string.biz_course_sort_edit)
        helper.setVisible(R.id.tvCourseSortHeadEdit, true)
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: CourseSortBean, position: Int) {
        val adapter = getAdapter() as CourseIndexSortRcAdapter
        if (adapter.isEditMode) adapter.cancelEditMode() else adapter.startEditMode()
    }
}
