/*
 * Binds collected Q&A entries into list rows and keeps a per-item selection flag for an edit mode.
 * convert fills title, author nickname and answer count, shows the check box only while
 * mIsEditMode is true, and picks its icon from item.isSelected. The selection helpers only change
 * isSelected on the backing data and never call a notify method, so the caller must refresh the
 * list before rows redraw. Leaving edit mode clears every flag.
 */
package com.galmetra.biz.mine.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.mine.R
import com.galmetra.biz.mine.mvp.model.bean.QaBean
import kotlinx.android.synthetic.main.biz_mine_collection_qa_item_layout.view.*

class MineCollectedQaListAdapter(
    data: MutableList<QaBean>
) : BaseQuickAdapter<QaBean, BaseViewHolder>(R.layout.biz_mine_collection_qa_item_layout, data) {

    // Read on each bind, so changing it alone leaves rows already on screen unchanged until they
    // are rebound or notified.
    var mIsEditMode = false

    override fun convert(holder: BaseViewHolder, item: QaBean) {
        holder.itemView.apply {

            tvCollectionQaItemName.text = item.title

            tvCollectionQaItemCreatby.text = item.nickName

            tvCollectionQaItemViewCount.text = item.answerCount.toString()

            ivColilectionItemCheckBox.visibility = if (mIsEditMode) View.VISIBLE else View.GONE

            // Views are recycled, so the icon is set on every bind in both branches; otherwise a
            // reused row would keep the previous item's check state.
            setSelected(item.isSelected, ivColilectionItemCheckBox)
        }
    }

    fun setEditMode(isEditMode: Boolean) {
        mIsEditMode = isEditMode
        // Turning edit mode on keeps existing flags, and turning it off resets them all so the
        // next edit session starts empty.
        if (!isEditMode) {
            //如果取消编辑则全部还原为未选中
            removeAllSelected()
        }
    }

    fun setSelected(isSelected: Boolean, checkBtn: ImageView) {
        if (isSelected) {
            checkBtn.setImageResource(R.drawable.biz_mine_ic_check_selected)
        } else {
            checkBtn.setImageResource(R.drawable.biz_mine_ic_check_unselected)
        }
    }

    // Scans the whole list and clears every match, so duplicate ids are all cleared; an unknown id
    // changes nothing.
    fun removeSelectedById(questionId: String) {
        for (index in data.indices) {
            if (questionId == data[index].questionId) {
                data[index].isSelected = false
            }
        }
    }

    fun setSelectedById(questionId: String) {
        for (index in data.indices) {
            if (questionId == data[index].questionId) {
                data[index].isSelected = true

            }
        }
    }

    fun removeAllSelected() {
        for (index in data.indices) {
            data[index].isSelected = false
        }
    }

    fun setAllSelected() {
        for (index in data.indices) {
            data[index].isSelected = true
        }
    }
}
