/*
 * Binds news items into a plain list row that shows the title, release date, comment count and
 * view count, plus a badge chosen by priority. The divider line is hidden only under the row at
 * the last position.
 */
package com.galmetra.biz.task.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.task.R
import com.galmetra.biz.task.mvp.model.bean.HeadlineNewsBean
import com.galmetra.lib.base.utils.DateUtils
import kotlinx.android.synthetic.main.biz_task_headline_list_normal_item_layout.view.*

class TaskHeadlineNormalAdapter(data: MutableList<HeadlineNewsBean>) :
    BaseQuickAdapter<HeadlineNewsBean, BaseViewHolder>(R.layout.biz_task_headline_list_normal_item_layout, data) {

    override fun convert(holder: BaseViewHolder, item: HeadlineNewsBean) {
        holder.itemView.run {
            // Priority 1 hides the badge, 2 shows the excellent icon and 3 shows the top icon. Any
            // other value sets neither, so the view keeps the visibility and image left from its
            // previous binding.
            when (item.priority) {
                1 -> this.ivTaskHeadlineListNormalPriority.visibility = View.GONE
                2 -> {
                    this.ivTaskHeadlineListNormalPriority.visibility = View.VISIBLE
                    this.ivTaskHeadlineListNormalPriority.setImageResource(R.drawable.biz_task_ic_headline_list_excellent)
                }
                3 -> {
                    this.ivTaskHeadlineListNormalPriority.visibility = View.VISIBLE
                    this.ivTaskHeadlineListNormalPriority.setImageResource(R.drawable.biz_task_ic_headline_list_top)
                }
            }
            this.tvTaskHeadlineListNormalTitle.text = item.title
            // releaseDate is read as a long timestamp and shown as a date only, with no time of
            // day.
            this.tvTaskHeadlineListNormalDate.text = DateUtils.transferLongToDate("yyyy-MM-dd", item.releaseDate)
            this.tvTaskHeadlineListNormalComment.text = item.commentCount.toString()
            this.tvTaskHeadlineListNormalCount.text = item.viewCount.toString()
            // With 5 items, only position 4 hides its divider.
            if (holder.adapterPosition == data.size - 1) {
                this.viewTaskHeadlineListNormalLine.visibility = View.GONE
            } else {
                this.viewTaskHeadlineListNormalLine.visibility = View.VISIBLE
            }
        }
    }
}
