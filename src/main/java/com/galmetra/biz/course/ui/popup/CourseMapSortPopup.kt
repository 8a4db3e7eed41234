/*
 * Shows a popup at the bottom that lists sort options in a RecyclerView and colours the currently
 * selected row. showPopupWindow shows it against an anchor view, records the given index as the
 * selection, redraws the list and installs a click listener. A click dismisses the popup and, only
 * when a different row was tapped, reports that row's position to the caller. The adapter is an
 * inner class that reads currentPosition, so changing that field and calling notifyDataSetChanged
 * is what recolours the rows.
 */
package com.galmetra.biz.course.ui.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.course.R
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.weiget.RecycleViewDivider
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * 课程地图排序弹窗
 */
class CourseMapSortPopup(context: Context, val data: MutableList<String>) :
    BasePopupWindow(context) {
    init { setContentView(onCreateContentView()) }

    private val rcAdapter by lazy { SortListAdapter(data) }

    /**
     * This is the index of the highlighted row, 0 until the first show, and each show overwrites
     * it with its index argument.
     */
    private var currentPosition = 0

    init {
        popupGravity = Gravity.BOTTOM
        setAlignBackground(true)
        contentView.findViewById<RecyclerView>(R.id.rcMapSortPopup).apply {
            adapter = rcAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(RecycleViewDivider())
        }
    }

    fun onCreateContentView(): View {
        return createPopupById(R.layout.biz_course_map_sort_popup)
    }


    fun showPopupWindow(anchorView: View, index: Int, listener: (position: Int) -> Unit) {
        super.showPopupWindow(anchorView)
        currentPosition = index
        rcAdapter.notifyDataSetChanged()
        // The click listener is replaced on every show, so only the latest caller's listener
        // receives positions.
        rcAdapter.setOnItemClickListener { _, _, position ->
            dismiss()
            // Tapping the row that is already selected only closes the popup, without a callback.
            if (position != currentPosition) {
                rcAdapter.notifyDataSetChanged()
                listener.invoke(position)
            }
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toShow()
    }

    /**
     * The adapter is inner so that convert can read the popup's currentPosition.
     */
    inner class SortListAdapter(data: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.biz_course_map_sort_popup_item,
            data
        ) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.itemView.apply {
                findViewById<TextView>(R.id.tvMapSortPopupTitle).text = item
                // For example, after showPopupWindow(anchor, 2, ...), the third row gets the
                // indicator end colour and every other row gets gray_3.
                if (holder.adapterPosition == currentPosition) {
                    //当前选中
                    findViewById<TextView>(R.id.tvMapSortPopupTitle).setTextColor(
                        ResUtils.getColor(
                            R.color.biz_course_index_indicator_end_color
                        )
                    )
                } else {
                    findViewById<TextView>(R.id.tvMapSortPopupTitle).setTextColor(ResUtils.getColor(R.color.gray_3))
                }
            }
        }
    }
}
