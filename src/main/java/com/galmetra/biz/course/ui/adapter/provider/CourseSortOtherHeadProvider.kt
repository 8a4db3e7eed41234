/*
 * Draws the header above the categories the user has not chosen. It reuses the first header's
 * layout with the edit button hidden and has no click handling.
 */
package com.galmetra.biz.course.ui.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.course.R
import com.galmetra.biz.course.mvp.model.bean.CourseSortBean

/** Header of the categories the user has not chosen. */
class CourseSortOtherHeadProvider : BaseItemProvider<CourseSortBean>() {

    /**
     * Matches CourseSortBean.type 3.
     */
    override val itemViewType: Int = 3

    override val layoutId: Int = R.layout.biz_course_index_sort_head_item

    override fun convert(helper: BaseViewHolder, item: CourseSortBean) {
        helper.setText(R.id.tvCourseSortHeadTitle, R.string.biz_course_sort_other_title)
        helper.setVisible(R.id.tvCourseSortHeadEdit, false)
    }
}
