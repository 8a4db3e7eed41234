/*
 * Supplies the tab strip of a pager indicator: one title view per position plus a gradient line
 * drawn under the selected tab. The tab count is one more than the channel list. Position 0 shows
 * an icon, position data.size shows blank padding text, and the positions in between show
 * data[index].channelName. Every tab reports its own position through onClick, and the caller
 * decides what a click does.
 */
package com.galmetra.biz.task.ui.adapter

import android.content.Context
import android.view.View
import com.galmetra.biz.task.R
import com.galmetra.biz.task.mvp.model.bean.HeadlineChannel
import com.galmetra.lib.base.utils.ResUtils
import kotlinx.android.synthetic.main.biz_task_headline_indicator_title_layout.view.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class TaskHeadlineNavigatorAdapter(
    val data: List<HeadlineChannel>,
    private val onClick: (Int) -> Unit
) : CommonNavigatorAdapter() {

    /**
     * With 4 channels this returns 5: the icon at 0, the names of data[1] to data[3] at 1 to 3,
     * and the blank spacer at 4.
     */
    override fun getCount(): Int {
        return data.size + 1
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {

        val titleView = CommonPagerTitleView(context)

        titleView.setContentView(R.layout.biz_task_headline_indicator_title_layout)
        if (index == 0) {// first tab shows an icon instead of a channel name
            titleView.ivTaskHeadlineIndicator.visibility = View.VISIBLE
            titleView.tvTaskHeadlineIndicator.visibility = View.GONE
        } else {
            titleView.ivTaskHeadlineIndicator.visibility = View.GONE
            titleView.tvTaskHeadlineIndicator.visibility = View.VISIBLE
            // index equals data.size only for the final tab, which has no channel of its own, so
            // reading data[index] there would go out of bounds.
            if (index == data.size) {
                titleView.tvTaskHeadlineIndicator.text = "　　"
            } else
                titleView.tvTaskHeadlineIndicator.text = data[index].channelName
            // Only text tabs get this listener, so the icon tab never changes colour. Text turns
            // black when selected and gray_6 when deselected, with no fading in between while
            // swiping.
            titleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                override fun onSelected(index: Int, totalCount: Int) {
                    titleView.tvTaskHeadlineIndicator.setTextColor(ResUtils.getColor(R.color.black))
                }

                override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

                }

                override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

                }

                override fun onDeselected(index: Int, totalCount: Int) {
                    titleView.tvTaskHeadlineIndicator.setTextColor(ResUtils.getColor(R.color.gray_6))
                }

            })
        }
        // Set on every tab, the icon tab included, and it passes the indicator position rather
        // than a channel index.
        titleView.setOnClickListener {
            onClick(index)
        }
        return titleView
    }

    override fun getIndicator(context: Context?): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            this.lineWidth = ResUtils.getDimension(R.dimen.mc_dp_24)
            this.lineHeight = ResUtils.getDimension(R.dimen.mc_dp_3)
            this.yOffset = ResUtils.getDimension(R.dimen.mc_dp_6)
            this.setColors(
                ResUtils.getColor(R.color.biz_task_headline_indicator_start_color),
                ResUtils.getColor(R.color.biz_task_headline_indicator_end_color)
            )
            this.roundRadius = 100f
            // MODE_EXACTLY keeps the line at the fixed lineWidth instead of fitting it to the
            // title width, and a radius of 100 is far above half the line height, so the line ends
            // are fully rounded.
            this.mode = LinePagerIndicator.MODE_EXACTLY
        }
    }
}
