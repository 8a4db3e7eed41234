/*
 * Drives a sortable category screen with four row kinds: a header for own tags, the own tags, a
 * second header, and the other tags. A row's kind is derived from its position and the current
 * count of own tags, so every move must keep own tags contiguous right after the first header.
 * Clicks reach own tags only outside edit mode.
 */
package com.galmetra.biz.course.ui.adapter

import android.view.View

import androidx.recyclerview.widget.ItemTouchHelper

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.course.mvp.model.bean.CourseSortBean
import com.galmetra.biz.course.ui.adapter.provider.CourseSortMyHeadProvider
import com.galmetra.biz.course.ui.adapter.provider.CourseSortMyProvider
import com.galmetra.biz.course.ui.adapter.provider.CourseSortOtherHeadProvider
import com.galmetra.biz.course.ui.adapter.provider.CourseSortOtherProvider
import com.galmetra.biz.course.view.OnItemMoveListener
import com.galmetra.lib.base.utils.AnimUtils

class CourseIndexSortRcAdapter(
    sortList: MutableList<CourseSortBean>?,
    val selectedId: String,
    val mItemTouchHelper: ItemTouchHelper
) : BaseProviderMultiAdapter<CourseSortBean>(sortList), OnItemMoveListener {

    companion object {

        // 我的分类 之前的头部个数
        const val COUNT_PRE_MY_HEADER = 1

        // 推荐分类 之前的头部个数
        const val COUNT_PRE_OTHER_HEADER = 2

    }

    var isEditMode = false

    init {
        addItemProvider(CourseSortMyHeadProvider())
        addItemProvider(CourseSortMyProvider())
        addItemProvider(CourseSortOtherHeadProvider())
        addItemProvider(CourseSortOtherProvider())
    }

    private fun getMineTagCount(): Int {
        return data.count { it.itemType == 2 }
    }

    /**
     * Example with 3 own tags: position 0 is kind 1, positions 1 to 3 are kind 2, position 4 is
     * kind 3, and position 5 onward is kind 4. With no own tags, position 1 is already the second
     * header.
     */
    override fun getItemType(data: List<CourseSortBean>, position: Int): Int {
        return when (position) {
            0 -> {
                1
            }
            getMineTagCount() + COUNT_PRE_MY_HEADER -> {
                3
            }
            in 1 until getMineTagCount() + COUNT_PRE_MY_HEADER -> {
                2
            }
            else -> {
                4
            }
        }
    }

    override fun setOnItemClick(v: View, position: Int) {
        val bean = data[position]
        if (bean.itemType == 2 && !isEditMode) {
            super.setOnItemClick(v, position)
        }
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        val bean = data[fromPosition]
        data.removeAt(fromPosition)
        data.add(toPosition, bean)
        notifyItemMoved(fromPosition, toPosition)
    }

    fun startEditMode() {
        isEditMode = true
        notifyDataSetChanged()
    }

    fun cancelEditMode() {
        isEditMode = false
        notifyDataSetChanged()
    }

    fun startShakeAnimator(view: View) {
        AnimUtils.viewAnimShake(view)
    }

    fun endShakeAnimator(view: View) {
        view.clearAnimation()
    }

    fun moveMyToOther(holder: BaseViewHolder, bean: CourseSortBean) {
        val fromPosition = holder.adapterPosition
        // The target is computed before removal. With 3 own tags the target is 4, which after
        // removal is the first slot below the second header.
        val moveCount = getMineTagCount() + COUNT_PRE_OTHER_HEADER - 1
        data.removeAt(fromPosition)
        data.add(moveCount, bean)
        bean.type = 4
        notifyItemMoved(fromPosition, moveCount)
    }

    fun moveOtherToMy(holder: BaseViewHolder, bean: CourseSortBean) {
        val fromPosition = holder.adapterPosition
        // The incoming tag is not yet counted, so it is inserted at the end of the own section and
        // pushes the second header down by one.
        val moveCount = getMineTagCount() + COUNT_PRE_MY_HEADER
        data.removeAt(fromPosition)
        data.add(moveCount, bean)
        bean.type = 2
        notifyItemMoved(fromPosition, moveCount)
    }

}
