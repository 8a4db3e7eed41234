/*
 * Binds news items into a ranked list. The rank number comes from the row's position in the
 * adapter, not from any field of the item. The first three rows get a highlight colour and a
 * larger number, and the divider line is hidden under the final row.
 */
package com.galmetra.biz.task.ui.adapter

import android.util.TypedValue
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.task.R
import com.galmetra.biz.task.mvp.model.bean.HeadlineNewsBean
import com.galmetra.lib.base.utils.ResUtils
import kotlinx.android.synthetic.main.biz_task_headline_list_news_item_layout.view.*

class TaskHeadlineNewsAdapter(data: MutableList<HeadlineNewsBean>) :
    BaseQuickAdapter<HeadlineNewsBean, BaseViewHolder>(R.layout.biz_task_headline_list_news_item_layout, data) {

    override fun convert(holder: BaseViewHolder, item: HeadlineNewsBean) {
        // Position 0 shows rank "1", position 2 shows "3" in the highlight style, and position 3
        // shows "4" in the normal style.
        val index = holder.adapterPosition
        holder.itemView.run {
            this.tvTaskHeadlineListNewsRank.text = (index + 1).toString()
            if (index < 3) {
                this.tvTaskHeadlineListNewsRank.setTextColor(
                    ResUtils.getColor(R.color.biz_task_headline_news_item_top_color)
                )
                // The unit is set to pixels, so the value returned by getDimension is applied as a
                // pixel size directly.
                this.tvTaskHeadlineListNewsRank.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ResUtils.getDimension(R.dimen.mc_dp_16)
                )
            } else {
                this.tvTaskHeadlineListNewsRank.setTextColor(
                    ResUtils.getColor(R.color.biz_task_headline_new_item_normal_color)
                )
                this.tvTaskHeadlineListNewsRank.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ResUtils.getDimension(R.dimen.mc_dp_14)
                )
            }

            this.tvTaskHeadlineListNewsTitle.text = item.title
            this.tvTaskHeadlineListNewsName.text = item.channelName
            this.tvTaskHeadlineListNewsCount.text = item.viewCount.toString()
            // Only the row at the last position of the current list hides its divider, so with 10
            // items that is position 9.
            if (index == data.size - 1) {
                this.viewTaskHeadlineListNewsLine.visibility = View.GONE
            } else {
                this.viewTaskHeadlineListNewsLine.visibility = View.VISIBLE
            }
        }
    }
}
