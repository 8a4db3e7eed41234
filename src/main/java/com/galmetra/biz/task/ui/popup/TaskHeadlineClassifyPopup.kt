/*
 * Shows headline channels as flowing tags in a popup that slides up from the bottom; tapping a tag
 * closes it and reports the tapped position to the caller. The first init block sets the content
 * view so the second one can find the close button and recycler on contentView, creating the lazy
 * list and adapter there. Each showPopupWindow call refills the list and replaces the click
 * callback.
 */
package com.galmetra.biz.task.ui.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.task.R
import com.galmetra.biz.task.mvp.model.bean.HeadlineChannel
import com.galmetra.biz.task.utils.FlowLayoutManager
import kotlinx.android.synthetic.main.biz_task_headline_classify_popup_item_layout.view.*
import kotlinx.android.synthetic.main.biz_task_headline_classify_popup_layout.view.*
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * 类描述：头条的分类弹窗
 */
class TaskHeadlineClassifyPopup(context: Context) : BasePopupWindow(context) {
    /**
     * This must run before the later init block, which reads its views from contentView.
     */
    init { setContentView(onCreateContentView()) }
    /**
     * 适配器中的数据
     */
    private val listData by lazy { ArrayList<HeadlineChannel>() }

    /**
     * 适配器对象
     */
    private val listAdapter by lazy { ClassifyAdapter(listData) }

    /**
     * 点击选项的回调方法
     */
    private var onClickMethod: ((Int) -> Unit)? = null

    init {
        setPopupGravity(Gravity.BOTTOM)
        // Touches outside are ignored, so only the close button or choosing an item closes the
        // popup.
        setOutSideDismiss(false)
        contentView.ivTaskHeadlineClassifyClose.setOnClickListener {
            dismiss()
        }
        contentView.rcTaskHeadlineClassify.layoutManager = FlowLayoutManager()
        // The popup is dismissed before the callback runs, and the position indexes the list from
        // the latest showPopupWindow call.
        listAdapter.setOnItemClickListener { _, _, position ->
            dismiss()
            onClickMethod?.let {
                it(position)
            }
        }
        contentView.rcTaskHeadlineClassify.adapter = listAdapter
    }

    /**
     * 方法描述：展示弹窗
     * @param [data] 数据列表
     * @param [onClick] 点击选项
     */
    fun showPopupWindow(data: List<HeadlineChannel>, onClick: (Int) -> Unit) {
        super.showPopupWindow()
        listData.clear()
        listData.addAll(data)
        listAdapter.notifyDataSetChanged()
        // Each call replaces the previous callback, so only the latest caller hears about a tap.
        onClickMethod = onClick
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM)
                .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM)
                .toDismiss()
    }

    fun onCreateContentView(): View =
            createPopupById(R.layout.biz_task_headline_classify_popup_layout)

    /**
     * Each tag shows only the channel name.
     */
    private class ClassifyAdapter(data: MutableList<HeadlineChannel>) : BaseQuickAdapter<HeadlineChannel, BaseViewHolder>(R.layout.biz_task_headline_classify_popup_item_layout, data) {
        override fun convert(holder: BaseViewHolder, item: HeadlineChannel) {
            holder.itemView.tvTaskHeadlineClassifyItemName.text = item.channelName
        }
    }
}
