/*
 * Builds a bottom-anchored popup that lists text actions, each with its own colour, above a cancel
 * button, and reports which action was tapped. Callers collect items and an optional listener
 * through Builder, and build() passes them to the private constructor. The constructor's init
 * blocks then inflate the layout and connect a RecyclerView to ActionSheetAdapter. Tapping a row
 * or cancel closes the popup, which slides in from the bottom edge and slides back out to it.
 */
package com.galmetra.biz.endless.ui.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.endless.R
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.weiget.RecycleViewDivider
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class BottomActionSheetPopup private constructor(
    context: Context,
    list: List<ActionSheetItem>,
    onActionClickListener: OnActionClickListener?
) : BasePopupWindow(context) {
    /**
     * This block must run before the next one, because init() looks up views in contentView;
     * Kotlin runs init blocks in the order they are declared.
     */
    init { setContentView(onCreateContentView()) }

    init {
        setPopupGravity(Gravity.BOTTOM)
        init(list, onActionClickListener)
    }

    private fun init(list: List<ActionSheetItem>, onActionClickListener: OnActionClickListener?) {
        getContentView()
        // Cancel only dismisses the popup and never calls the action listener.
        contentView.findViewById<TextView>(R.id.tvBottomActionSheetCancel).setOnClickListener { dismiss() }
        contentView.findViewById<RecyclerView>(R.id.rvBottomActionSheet).run {
            layoutManager = LinearLayoutManager(this@BottomActionSheetPopup.context)
            addItemDecoration(RecycleViewDivider(2))
            val adapter = ActionSheetAdapter(list)
            // The popup is dismissed before the listener is notified. The text comes from the list
            // passed in here, while the adapter shows its own list built by toMutableList. With no
            // listener set, a tap only closes the popup.
            adapter.setOnItemClickListener(OnItemClickListener { _, _, p ->
                dismiss()
                onActionClickListener?.onActionClick(list[p].text, p)
            })
            this.adapter = adapter
        }
    }

    fun onCreateContentView(): View =
        createPopupById(R.layout.biz_endless_bottom_action_sheet_popup)

    override fun onCreateShowAnimation(): Animation =
        AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM)
            .toShow()

    override fun onCreateDismissAnimation(): Animation =
        AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM)
            .toDismiss()

    class Builder(private val context: Context) {
        private val items = ArrayList<ActionSheetItem>()
        private var onActionClickListener: OnActionClickListener? = null

        // JvmOverloads lets Java callers pass only the text; in that case the default colour is
        // looked up again on each call.
        @JvmOverloads
        fun addItem(text: String, textColor: Int = ResUtils.getColor(R.color.gray_6)): Builder {
            items.add(ActionSheetItem(text, textColor))
            return this
        }

        fun setOnActionClickListener(onActionClickListener: OnActionClickListener): Builder {
            this.onActionClickListener = onActionClickListener
            return this
        }

        fun build() = BottomActionSheetPopup(context, items, onActionClickListener)
    }

    interface OnActionClickListener {
        fun onActionClick(actionText: String, position: Int)
    }

    //item数据
    class ActionSheetItem(val text: String, @ColorInt val textColor: Int)

    //ActionSheet数据适配器
    class ActionSheetAdapter(data: List<ActionSheetItem>) :
        BaseQuickAdapter<ActionSheetItem, BaseViewHolder>(R.layout.biz_endless_bottom_action_sheet_item_layout, data.toMutableList()) {

        /**
         * Binds each row's label and colour; textColor is an already-resolved colour int, not a
         * resource id.
         */
        override fun convert(holder: BaseViewHolder, item: ActionSheetItem) {
            holder.setText(R.id.tvBottomActionSheetItem, item.text)
            holder.setTextColor(R.id.tvBottomActionSheetItem, item.textColor)
        }
    }
}
