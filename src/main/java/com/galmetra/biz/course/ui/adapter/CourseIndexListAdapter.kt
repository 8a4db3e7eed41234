/*
 * Binds each course into a row with its title, a description built from period and score, and a
 * cover image loaded with a default placeholder. Two markers follow from the bean: one shown for
 * studied courses and a tip shown unless the course supports Android.
 */
package com.galmetra.biz.course.ui.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.course.R
import com.galmetra.biz.course.mvp.model.bean.CourseListBean
import com.galmetra.lib.base.glide.ImageLoaderUtils
import com.galmetra.lib.base.utils.ResUtils
import kotlinx.android.synthetic.main.biz_course_index_fragment_list_item.view.*

/**
 * Describe 课程索引下的 课程列表适配器
 */
class CourseIndexListAdapter(data: ArrayList<CourseListBean.CourseListDetail>) :
    BaseQuickAdapter<CourseListBean.CourseListDetail, BaseViewHolder>(
        R.layout.biz_course_index_fragment_list_item, data
    ) {

    override fun convert(holder: BaseViewHolder, item: CourseListBean.CourseListDetail) {

        holder.itemView.apply {
            tvCourseIndexListItemName.text = item.courseTitle
            // Period and score are converted to strings and passed as the two format arguments of
            // the description resource.
            tvCourseIndexListItemDesc.text = ResUtils.getString(
                R.string.biz_course_index_list_des, item.coursePeriod.toString(),
                item.score.toString()
            )
            ImageLoaderUtils.loadImage(
                context, ivCourseIndexListItemPic, item.coverImgUrl,
                R.drawable.biz_course_list_img_default, 6
            )
            //是否学习过 展示标记
            tvCourseIndexListItemType.visibility =
                if (item.courseStatus == "FINISHED" || item.courseStatus == "SELECTED" ||
                    item.courseStatus == "IN_PROGESS"
                ) {
                    // The status must equal one of three exact strings; any other value, including
                    // null, hides the marker.
                    View.VISIBLE
                } else {
                    View.GONE
                }

            //支持安卓终端时隐藏提示，否则展示提示
            tvCourseIndexListItemPCTips.visibility = if (!item.terminal.isNullOrEmpty() &&
                item.terminal.contains("ANDROID")
            ) {
                // The tip is hidden only when terminal is non-empty and contains ANDROID as a
                // substring; a null or empty terminal leaves it visible.
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }
}
