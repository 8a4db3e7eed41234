/*
 * Shows a popup at the bottom of the screen listing groups, with the current user's group tinted
 * in the primary color and the rest gray. The first init block sets the content view before the
 * second one looks up the RecyclerView inside it; init blocks and the lazy adapter run in
 * declaration order, so that order matters. showPopupWindow(anchor, listener) shows the window and
 * then installs a click handler that dismisses it and passes the tapped GroupBean. Showing slides
 * in from the top and dismissing slides back up.
 */
package com.galmetra.biz.mine.ui.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.mine.R
import com.galmetra.biz.mine.mvp.model.bean.GroupBean
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.weiget.RecycleViewDivider
import kotlinx.android.synthetic.main.biz_mine_group_popup.view.*
import kotlinx.android.synthetic.main.biz_mine_group_popup_item.view.*
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class MineGroupPopup(context: Context, val data: MutableList<GroupBean>) : BasePopupWindow(context) {
    /**
     * Must stay above the second init block, which reads contentView.rcMineGroupPopup.
     */
    init { setContentView(onCreateContentView()) }

    /**
     * Created on first access in the second init and shares the data list, so click positions
     * index straight into data.
     */
    private val rcAdapter by lazy { GroupListAdapter(data) }

    init {
        setPopupGravity(Gravity.BOTTOM)

        setAlignBackground(true)

        contentView.rcMineGroupPopup.apply {
            adapter = rcAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(RecycleViewDivider())
        }
    }

    fun showPopupWindow(anchorView: View, listener: (groupBean: GroupBean) -> Unit) {
        showPopupWindow(anchorView)
        // Replaces any earlier listener, so only the callback from the latest call fires; the
        // popup is dismissed before the callback runs.
        rcAdapter.setOnItemClickListener { _, _, position ->
            dismiss()
            listener.invoke(data[position])
        }

    }

    fun onCreateContentView(): View {
        return createPopupById(R.layout.biz_mine_group_popup)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_TOP)
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_TOP)
            .toShow()
    }

    private class GroupListAdapter(
        data: MutableList<GroupBean>
    ) : BaseQuickAdapter<GroupBean, BaseViewHolder>(R.layout.biz_mine_group_popup_item, data) {

        override fun convert(holder: BaseViewHolder, item: GroupBean) {
            holder.itemView.apply {

                // With no user info the left side is null, so a row turns primary only if its
                // corpCode is also null.
                if (GlobalData.getInstance().userInfo?.corpCode == item.corpCode) {
                    tvMineGroupPopupTitle.setTextColor(ResUtils.getColor(R.color.colorPrimary))
                }else{
                    // Views are recycled, so the gray color must be reset here or a reused row
                    // could stay highlighted.
                    tvMineGroupPopupTitle.setTextColor(ResUtils.getColor(R.color.gray_3))
                }

                tvMineGroupPopupTitle.text = item.corpName
            }
        }
    }
}
