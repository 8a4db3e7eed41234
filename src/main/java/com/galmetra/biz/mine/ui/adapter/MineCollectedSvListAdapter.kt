/*
 * Binds collected short videos into list rows with the same edit-mode selection scheme as the Q&A
 * list. convert fills like count and video name, shows the check box only in edit mode, and sets
 * its icon from item.isSelected. Unselected rows use the shadow variant of the unchecked icon. The
 * id-based helpers match against videoId even though their parameter is named questionId, and no
 * helper notifies the adapter, so the caller must refresh.
 */
package com.galmetra.biz.mine.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.mine.R
import com.galmetra.biz.mine.mvp.model.bean.SvBean
import kotlinx.android.synthetic.main.biz_mine_collection_sv_item_layout.view.*

class MineCollectedSvListAdapter(
    data: MutableList<SvBean>
) : BaseQuickAdapter<SvBean, BaseViewHolder>(R.layout.biz_mine_collection_sv_item_layout, data) {

    // Consulted on every bind; flipping it needs a refresh to affect visible rows.
    var mIsEditMode = false

    override fun convert(holder: BaseViewHolder, item: SvBean) {
        holder.itemView.apply {

            tvCollectionSvItemLikeCount.text = item.likeCount.toString()

            tvCollectionSvItemName.text = item.videoName

            ivColilectionItemCheckBox.visibility = if (mIsEditMode) View.VISIBLE else View.GONE

            setSelected(item.isSelected, ivColilectionItemCheckBox)
        }
    }

    // Leaving edit mode clears every selection; entering it keeps current flags.
    fun setEditMode(isEditMode: Boolean) {
        mIsEditMode = isEditMode
        if (!isEditMode) {
            //如果取消编辑则全部还原为未选中
            removeAllSelected()
        }
    }

    fun setSelected(isSelected: Boolean, checkBtn: ImageView) {
        if (isSelected) {
            checkBtn.setImageResource(R.drawable.biz_mine_ic_check_selected)
        } else {
            checkBtn.setImageResource(R.drawable.biz_mine_ic_check_unselected_shadow)
        }
    }

    // Compares against videoId and clears all matching items; with no match the list is untouched.
    fun removeSelectedById(questionId: String) {
        for (index in data.indices) {
            if (questionId == data[index].videoId) {
                data[index].isSelected = false
            }
        }
    }

    fun setSelectedById(questionId: String) {
        for (index in data.indices) {
            if (questionId == data[index].videoId) {
                data[index].isSelected = true

            }
        }
    }

    fun removeAllSelected() {
        for (index in data.indices) {
            data[index].isSelected = false
        }
    }

    // Only flags are set here; rows show the checked icon after the caller refreshes.
    fun setAllSelected() {
        for (index in data.indices) {
            data[index].isSelected = true
        }
    }
}
