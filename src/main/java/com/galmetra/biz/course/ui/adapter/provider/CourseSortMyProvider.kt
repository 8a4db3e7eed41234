/*
 * Draws one of the user's categories (type 2) and handles its long press and remove mark. It calls
 * the sort adapter to switch mode, start a drag or move the row to the other group.
 */
package com.galmetra.biz.course.ui.adapter.provider

import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.course.R
import com.galmetra.biz.course.mvp.model.bean.CourseSortBean
import com.galmetra.biz.course.ui.adapter.CourseIndexSortRcAdapter

/**
 * One of the user's categories. A long press starts the edit mode and drags it; in the edit mode
 * its remove mark moves it to the other categories. Recommended ones can neither move nor go.
 */
class CourseSortMyProvider : BaseItemProvider<CourseSortBean>() {

    override val itemViewType: Int = 2

    override val layoutId: Int = R.layout.biz_course_index_sort_item

    init {
        addChildClickViewIds(R.id.tvCourseSortItemMark)
    }

    override fun convert(helper: BaseViewHolder, item: CourseSortBean) {
        val adapter = getAdapter() as CourseIndexSortRcAdapter
        helper.setText(R.id.tvCourseSortItemName, item.categoryName)
        helper.setText(R.id.tvCourseSortItemMark, "×")
        // The mark shows only in edit mode and never on a recommended category, so recommended
        // ones cannot be removed from here.
        helper.setGone(R.id.tvCourseSortItemMark, !adapter.isEditMode || item.recommend)
        // The category whose id equals the adapter's selectedId gets the selected background;
        // every other row gets the normal one.
        helper.setBackgroundResource(R.id.tvCourseSortItemName,
                if (item.categoryId == adapter.selectedId) R.drawable.biz_course_index_expand_selected_shape
                else R.drawable.biz_course_index_expand_normal_shape)
    }

    override fun onLongClick(helper: BaseViewHolder, view: View, data: CourseSortBean, position: Int): Boolean {
        // Returning false leaves a recommended row's long press unconsumed, so no drag starts.
        if (data.recommend) return false
        val adapter = getAdapter() as CourseIndexSortRcAdapter
        if (!adapter.isEditMode) adapter.startEditMode()
        // The drag is started by hand here because the drag callback turns long-press dragging
        // off.
        adapter.mItemTouchHelper.startDrag(helper)
        return true
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: CourseSortBean, position: Int) {
        val adapter = getAdapter() as CourseIndexSortRcAdapter
        if (adapter.isEditMode && !data.recommend) {
            adapter.moveMyToOther(helper, data)
            adapter.notifyItemChanged(helper.adapterPosition)
        }
    }
}
