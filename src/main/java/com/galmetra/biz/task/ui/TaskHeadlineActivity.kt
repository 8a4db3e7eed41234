/*
 * Shows a headline screen where a tab indicator, a ViewPager2 and a channel-picker popup all read
 * one shared, mutable channel list. initView wires the indicator and pager to adapters built over
 * that list, and startLoad asks the presenter for channels. When the result arrives, a fixed news
 * channel is put first, the loaded channels follow, and both adapters are notified, so tabs and
 * pages appear only after loading. Tapping a tab or choosing in the popup moves the pager without
 * animation.
 */
package com.galmetra.biz.task.ui

import com.galmetra.biz.task.R
import com.galmetra.biz.task.mvp.contract.HeadlineContract
import com.galmetra.biz.task.mvp.model.bean.HeadlineChannel
import com.galmetra.biz.task.mvp.presenter.HeadlinePresenter
import com.galmetra.biz.task.ui.adapter.TaskHeadlineNavigatorAdapter
import com.galmetra.biz.task.ui.adapter.TaskHeadlineVpAdapter
import com.galmetra.biz.task.ui.popup.TaskHeadlineClassifyPopup
import com.galmetra.biz.task.utils.Viewpager2Helper
import com.galmetra.lib.base.base.BaseMvpActivity
import com.galmetra.lib.base.utils.ResUtils
import kotlinx.android.synthetic.main.biz_task_headline_activity.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 头条页面
 */
class TaskHeadlineActivity : BaseMvpActivity<HeadlinePresenter>(), HeadlineContract.View {

    /**栏目List*/
    internal val channelData by lazy { arrayListOf<HeadlineChannel>() }

    /**选择栏目弹窗*/
    internal var classifyPopup: TaskHeadlineClassifyPopup? = null

    /**导航Indicator adapter*/
    private val navigatorAdapter: TaskHeadlineNavigatorAdapter by lazy {
        // The tab index is a position in channelData, which the pager also uses, so tab i maps
        // directly to page i.
        TaskHeadlineNavigatorAdapter(channelData) { i ->
            vpTaskHeadline.setCurrentItem(i, false)
        }
    }

    private val vpAdapter: TaskHeadlineVpAdapter by lazy { TaskHeadlineVpAdapter(channelData, this) }

    override fun createPresenter(): HeadlinePresenter {
        return HeadlinePresenter()
    }

    override fun layoutId(): Int {
        return R.layout.biz_task_headline_activity
    }

    override fun initView() {
        setActTitle(ResUtils.getString(R.string.biz_task_headline_title))
        setLeftViewShowAndListener(R.drawable.ic_arrow_left_black)

        ivTaskHeadlineClassify.setOnClickListener {
            // The popup is built on the first tap and reused after that.
            if (classifyPopup == null)
                classifyPopup = TaskHeadlineClassifyPopup(mContext)

            classifyPopup?.showPopupWindow(channelData) {
                // Skips re-selecting the page already shown.
                if (vpTaskHeadline.currentItem != it) {
                    vpTaskHeadline.setCurrentItem(it, false)
                }
            }
        }

        // 绑定导航栏、viewPager.
        indicatorTaskHeadline.navigator = CommonNavigator(mContext).apply { adapter = navigatorAdapter }
        vpTaskHeadline.adapter = vpAdapter

        Viewpager2Helper.bind(indicatorTaskHeadline, vpTaskHeadline)
    }

    override fun startLoad() {
        mPresenter.getHeadlineChannel()
    }

    override fun getHeadlineChannelResult(list: List<HeadlineChannel>) {
        // An empty result leaves the list empty, so the fixed news tab is not added either.
        if (list.isEmpty()) {
            return
        }
        // Inserted at index 0 before addAll so it comes first: three loaded channels give four
        // tabs, with news at position 0.
        channelData.add(0, HeadlineChannel(ResUtils.getString(
                R.string.biz_task_headline_news_indicator_name), "main_news"))
        channelData.addAll(list)
        navigatorAdapter.notifyDataSetChanged()
        vpAdapter.notifyDataSetChanged()
    }
}
