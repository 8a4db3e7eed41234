/*
 * Draws a category of the other group (type 4). A tap on its name asks the sort adapter to move it
 * into the user's group.
 */
package com.galmetra.biz.course.ui.adapter.provider

import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.course.R
import com.galmetra.biz.course.mvp.model.bean.CourseSortBean
import com.galmetra.biz.course.ui.adapter.CourseIndexSortRcAdapter

/** A category the user has not chosen; a tap adds it at the end of the user's categories. */
class CourseSortOtherProvider : BaseItemProvider<CourseSortBean>() {

    override val itemViewType: Int = 4

    override val layoutId: Int = R.layout.biz_course_index_sort_item

    init {
        // The name view is the clickable part, since this row shows no remove mark.
        addChildClickViewIds(R.id.tvCourseSortItemName)
    }

    override fun convert(helper: BaseViewHolder, item: CourseSortBean) {
        helper.setText(R.id.tvCourseSortItemName, "+ " + item.categoryName)
        helper.setBackgroundResource(R.id.tvCourseSortItemName, R.drawable.biz_course_index_expand_normal_shape)
        // Hides the remove mark of the shared item layout in every mode.
        helper.setGone(R.id.tvCourseSortItemMark, true)
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: CourseSortBean, position: Int) {
        val adapter = getAdapter() as CourseIndexSortRcAdapter
        adapter.moveOtherToMy(helper, data)
        // Redraws the row at the holder's current adapter position after the move.
        adapter.notifyItemChanged(helper.adapterPosition)
    }
}
