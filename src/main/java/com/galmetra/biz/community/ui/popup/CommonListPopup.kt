/*
 * Shows a centred popup that lists the given strings and hands back the chosen one with its index.
 * The first init block sets the content view, so the second one can find the RecyclerView in it
 * and attach the adapter. Each call to showPopupWindow replaces the item click handler. That
 * handler closes the popup and then passes data[position] and position to the caller. A row's
 * background depends on the list size and the row's position.
 */
package com.galmetra.biz.community.ui.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.community.R
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.weiget.RecycleViewDivider
import razerdp.basepopup.BasePopupWindow

class CommonListPopup(context: Context, val data: MutableList<String>) :
  BasePopupWindow(context) {
  init { setContentView(onCreateContentView()) }

  /**
   * Lazy, so it is first built in the second init block, after the content view exists.
   */
  private val rcAdapter: CommonListAdapter by lazy { CommonListAdapter(data) }

  init {
    popupGravity = Gravity.CENTER
    contentView.apply {
      findViewById<RecyclerView>(R.id.rcCommunityPopupCommonList).apply {
        adapter = rcAdapter
        layoutManager = LinearLayoutManager(context)
        addItemDecoration(RecycleViewDivider())
      }
    }
  }

  fun onCreateContentView(): View =
    createPopupById(R.layout.biz_community_common_list_popup)

  fun showPopupWindow(onClick: (String, Int) -> Unit) {
    super.showPopupWindow()
    rcAdapter.setOnItemClickListener { _, _, position ->
      dismiss()
      onClick(data[position], position)
    }
  }

  private class CommonListAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.biz_community_common_list_popup_item, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
      holder.itemView.apply {
        // first and last rows get rounded corners; a single row is rounded on all sides
        if (data.size > 1) {
          // With three items, position 0 gets the top-corner drawable, position 2 the
          // bottom-corner one and position 1 plain white. With two items, only the top and bottom
          // cases occur.
          when (holder.adapterPosition) {
            0 -> findViewById<TextView>(R.id.tvCommunityPopupCommonListItemTitle)
              .background = ResUtils.getDrawable(R.drawable.biz_community_list_top_corner)
            data.size - 1 -> findViewById<TextView>(R.id.tvCommunityPopupCommonListItemTitle)
              .background = ResUtils.getDrawable(R.drawable.biz_community_list_bottom_corner)
            else -> findViewById<TextView>(R.id.tvCommunityPopupCommonListItemTitle)
              .background = ResUtils.getDrawable(R.color.white)
          }
        } else {
          findViewById<TextView>(R.id.tvCommunityPopupCommonListItemTitle)
            .background = ResUtils.getDrawable(R.drawable.biz_community_list_corner)
        }

        findViewById<TextView>(R.id.tvCommunityPopupCommonListItemTitle).text = item
      }
    }
  }
}
