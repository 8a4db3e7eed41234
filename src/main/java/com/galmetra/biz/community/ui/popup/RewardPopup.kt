/*
 * Shows a centered dialog with a three-column grid of reward amounts and the balance passed in at
 * show time; it scales in and out from the center. The content view is set in the first init
 * block, so the second init block can look up the grid, the close icon and the confirm button. The
 * confirm button hands the adapter's current amount to the callback from the latest
 * showPopupWindow call.
 */
package com.galmetra.biz.community.ui.popup

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.galmetra.biz.community.R
import com.galmetra.biz.community.ui.adapter.CommunityRewardAdapter
import com.galmetra.lib.base.utils.ResUtils

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * 动态打赏弹窗
 */
class RewardPopup(context: Context) : BasePopupWindow(context) {
    /**
     * This must run before the later init block, because that block reads contentView to wire up
     * its views.
     */
    init { setContentView(onCreateContentView()) }

    /** 打赏回调接口 */
    private var onRewardMethod: ((gold: Int) -> Unit)? = null
    /** 打赏list adapter */
    private val rcAdapter: CommunityRewardAdapter by lazy { createRcAdapter() }

    /** 布局的宽度 */
    private val rcWidth: Int by lazy { SizeUtils.dp2px(330f) }
    /** item的宽度 */
    private val itemWidth: Int by lazy { SizeUtils.dp2px(90f) }
    /** item的间距 */
    private val space: Int by lazy { SizeUtils.dp2px(10f) }
    /** 第一个item的左边距 */
    private val firstPadding: Int by lazy { (rcWidth - space * 2 - itemWidth * 3) / 2 }
    /** 第二个item的左边距 */
    private val secondPadding: Int by lazy { (rcWidth / 3 - itemWidth) / 2 }
    /** 第三个item的左边距 */
    private val thirdPadding: Int by lazy { rcWidth / 3 - (itemWidth + firstPadding) }

    init {
        popupGravity = Gravity.CENTER
        setBackgroundColor(0x00000000)
        val rcCommunity = contentView.findViewById<RecyclerView>(R.id.rcCommunityReward)
        rcCommunity.adapter = rcAdapter
        // Three spans per row set each column's width to rcWidth / 3. The padding fields below are
        // computed against that width.
        rcCommunity.layoutManager = GridLayoutManager(context, 3)
        rcCommunity.addItemDecoration(object : RecyclerView.ItemDecoration() {

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                // In dp terms, the width is 330, items are 90 and spacing is 10, so each column is
                // 110 wide. Column 0 gets a left offset of (330 - 20 - 270) / 2 = 20. Column 1
                // gets (110 - 90) / 2 = 10. Column 2 gets 110 - (90 + 20) = 0.
                val mod = position % 3
                if (mod == 0) outRect.left = firstPadding
                if (mod == 1) outRect.left = secondPadding
                if (mod == 2) outRect.left = thirdPadding
                // Every row after the first gets the spacing above it. With six amounts, positions
                // 3 to 5 form the second row and get this top offset.
                if (position / 3 > 0) outRect.top = space
            }
        })
        contentView.findViewById<ImageView>(R.id.ivDisRewardDialogCancel).setOnClickListener { dismiss() }
        contentView.findViewById<Button>(R.id.btnCommunityReward).setOnClickListener {
            // Without a callback this click does nothing. The listener never dismisses the popup,
            // so the caller must close it if it should close after a reward.
            onRewardMethod?.invoke(rcAdapter.getCoinAmount())
        }
    }

    /**
     * 显示弹窗
     *
     * @param count 余额
     * @param onReward 打赏回调接口
     */
    fun showPopupWindow(count: Int, onReward: ((gold: Int) -> Unit)? = null) {
        super.showPopupWindow()
        contentView.findViewById<TextView>(R.id.tvCommunityRewardBalanceNum)
                .text = ResUtils.getString(R.string.biz_community_reward_amount_text, count)
        // The callback is replaced on every show, so calling without onReward clears any callback
        // from an earlier show.
        onRewardMethod = onReward
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toDismiss()
    }

    fun onCreateContentView(): View {
        return createPopupById(R.layout.biz_community_reward_popup)
    }

    /**
     * 创建打赏adapter: the fixed amounts, then the custom one (-1 until entered)
     */
    private fun createRcAdapter(): CommunityRewardAdapter {
        // The six entries fill exactly two rows of the three-column grid.
        return CommunityRewardAdapter(arrayListOf(1, 5, 10, 20, 50, -1))
    }
}
