/*
 * Renders a row of collection tabs, showing each name and a cursor under the selected tab;
 * setSelected marks a single position and redraws the whole list.
 */
package com.galmetra.biz.mine.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.mine.R
import com.galmetra.biz.mine.mvp.model.bean.TabBean
import kotlinx.android.synthetic.main.biz_mine_tab_item.view.*

class MineCollectionsIndexTabsAdapter(
    data: MutableList<TabBean>
) : BaseQuickAdapter<TabBean, BaseViewHolder>(R.layout.biz_mine_tab_item, data) {

    override fun convert(holder: BaseViewHolder, item: TabBean) {
        holder.itemView.apply {
            //更新标题名称
            tvTabName.text = item.tabName
            //根据item是否选中更新指示快的显示状态
            ivTabCursor.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
        }
    }

    // For position 1 of three tabs the flags become false, true, false; a position outside the
    // list leaves every tab unselected.
    fun setSelected(position: Int) {
        if (data.isNotEmpty()) {
            for (index in data.indices) {
                //将当前position设置为选中，其余设置为非选中
                data[index].isSelected = index == position
            }
        }
        // Runs even for an empty list.
        notifyDataSetChanged()
    }
}
