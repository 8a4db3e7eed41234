/*
 * Lets the user pick a reward amount from a list of coin values, where the last entry is a custom
 * amount typed into an EditText. selectPosition holds the single chosen row, and an item click
 * changes it and rebinds the whole list. convert then styles each row against it. The last data
 * element also stores the custom value, and a negative value there shows the "customize" label
 * instead of an amount. getCoinAmount reads the choice back, taking it from the text field when
 * the custom row is chosen.
 */
package com.galmetra.biz.community.ui.adapter

import android.view.View
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.community.R
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.utils.ResUtils
import kotlinx.android.synthetic.main.biz_community_reward_coin_item_layout.view.*

class CommunityRewardAdapter(data: MutableList<Int>)
    : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.biz_community_reward_coin_item_layout, data) {

    // The chosen row index starts at 0, so the first amount is selected before any click.
    private var selectPosition = 0

    override fun convert(holder: BaseViewHolder, item: Int) {
        with(holder.itemView) {
            tvCommunityRewardCommonName.text = GlobalData.getInstance().coinName
            tvCommunityRewardEditName.text = GlobalData.getInstance().coinName
            tvCommunityRewardCoin.text = item.toString()

            // The adapter-wide click listener is set again on every bind, and each call replaces
            // the previous one with the same behaviour.
            setOnItemClickListener { _, _, position ->
                if (selectPosition != position) {
                    selectPosition = position
                    //切换成普通选项时，需要给自定义选项保存之前输入的值
                    with(etCommunityRewardCoin.text.toString()) {
                        if (length > 0) {
                            data[data.lastIndex] = this.toInt()
                        }
                    }
                    notifyDataSetChanged()
                }
            }

            // The live adapter position is compared with selectPosition and lastIndex to pick one
            // of four row states.
            val curPosition = holder.adapterPosition

            if (selectPosition == curPosition) {
                rlCommunityRewardRoot.background = ResUtils.getDrawable(R.drawable.biz_community_reward_item_select_bg)
                // For the selected custom row, the fixed-amount and label views are hidden and the
                // field becomes focusable. A stored value of 0 or more is filled in with the
                // cursor at the end.
                if (curPosition == data.lastIndex) {
                    llCommunityRewardCommon.visibility = View.GONE
                    tvCommunityRewardCustomize.visibility = View.GONE
                    llCommunityRewardEdit.visibility = View.VISIBLE

                    etCommunityRewardCoin.isFocusable = true
                    etCommunityRewardCoin.isFocusableInTouchMode = true
                    etCommunityRewardCoin.requestFocus()
                    if (item >= 0) {
                        etCommunityRewardCoin.setText(item.toString())
                        etCommunityRewardCoin.setSelection(item.toString().length)
                    }

                } else {
                    switchCommonShow(this, true)
                }
            } else {
                rlCommunityRewardRoot.background = ResUtils.getDrawable(R.drawable.biz_community_reward_item_bg)
                if (curPosition == data.lastIndex) {
                    // For the unselected custom row, a negative value such as -1 means nothing has
                    // been entered and the label is shown. Otherwise the saved amount appears in a
                    // field that cannot take focus.
                    if (item < 0) {
                        llCommunityRewardCommon.visibility = View.GONE
                        tvCommunityRewardCustomize.visibility = View.VISIBLE
                        llCommunityRewardEdit.visibility = View.GONE
                    } else {
                        llCommunityRewardCommon.visibility = View.GONE
                        tvCommunityRewardCustomize.visibility = View.GONE
                        llCommunityRewardEdit.visibility = View.VISIBLE
                        etCommunityRewardCoin.isFocusable = false
                        etCommunityRewardCoin.isFocusableInTouchMode = false
                        etCommunityRewardCoin.setText(item.toString())
                    }
                } else {
                    switchCommonShow(this, false)
                }
            }
        }
    }

    // A normal row always shows the fixed-amount layout. The selected row gets the selected colour
    // and every other row is white.
    private fun switchCommonShow(itemView: View, isSelected: Boolean) {
        val textColor = if (isSelected) R.color.biz_community_reword_amount_text_selected_color else R.color.white
        itemView.llCommunityRewardCommon.visibility = View.VISIBLE
        itemView.tvCommunityRewardCustomize.visibility = View.GONE
        itemView.llCommunityRewardEdit.visibility = View.GONE

        itemView.tvCommunityRewardCoin.setTextColor(ResUtils.getColor(textColor))
        itemView.tvCommunityRewardCommonName.setTextColor(ResUtils.getColor(textColor))
    }

    // With data [10, 50, 100, -1] and index 1 chosen, the result is 50. With the custom row
    // chosen, an empty field gives -1, and otherwise the result is the parsed text.
    fun getCoinAmount(): Int {
        return if (selectPosition == data.lastIndex) {
            val etCommunityRewardCoin = getViewByPosition(selectPosition, R.id.etCommunityRewardCoin) as EditText
            return if (etCommunityRewardCoin.text.toString().isEmpty()) -1 else etCommunityRewardCoin.text.toString().toInt()
        } else {
            data[selectPosition]
        }
    }
}
