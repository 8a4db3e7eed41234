/*
 * Shows category names as chips and highlights exactly one of them: the chip whose adapter
 * position equals the stored selected position. That chip gets the selected shape and white text,
 * and every other chip gets the normal shape and grey text.
 */
package com.galmetra.biz.course.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.course.R
import com.galmetra.biz.course.mvp.model.bean.CourseIndicatorBean
import com.galmetra.lib.base.utils.ResUtils
import kotlinx.android.synthetic.main.biz_course_index_expand_classify_item.view.*

/**
 * Describe 课程索引 展开的 工具档分类适配器
 */
class CourseIndexExpandAdapter(data: MutableList<CourseIndicatorBean>) :
    BaseQuickAdapter<CourseIndicatorBean, BaseViewHolder>(
        R.layout.biz_course_index_expand_classify_item,
        data
    ) {

    private var selectedPosition: Int = 0

    // Only stores the index, defaulting to the first item. Nothing is redrawn here, so the caller
    // must trigger a rebind before the highlight moves.
    fun selectPosition(position: Int = 0) {
        this.selectedPosition = position
    }

    override fun convert(holder: BaseViewHolder, item: CourseIndicatorBean) {

        holder.itemView.apply {
            tvCourseIndexExpendItem.text = item.categoryName
            if (selectedPosition == holder.adapterPosition){
                tvCourseIndexExpendItem.background = ResUtils.getDrawable(R.drawable.biz_course_index_expand_selected_shape)
                tvCourseIndexExpendItem.setTextColor(ResUtils.getColor(R.color.white))
            }else{
                tvCourseIndexExpendItem.background = ResUtils.getDrawable(R.drawable.biz_course_index_expand_normal_shape)
                tvCourseIndexExpendItem.setTextColor(ResUtils.getColor(R.color.gray_6))
            }
        }

    }
}
