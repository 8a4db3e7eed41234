/*
 * Shows a bottom popup, two thirds of the screen tall, with audio items in a three-column grid.
 * Each item shows its image, its index out of the total and a play or stop icon. The nested
 * adapter holds the playing position and play flag. updateState changes them and, only while the
 * popup is showing, rebinds just the old and new rows. showPopupWindow rebinds everything, so
 * changes made while hidden still appear. Tapping an item dismisses the popup and then reports the
 * tapped position to the callback from the latest show call.
 */
package com.galmetra.biz.community.ui.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.community.R
import com.galmetra.biz.community.mvp.model.bean.AudioMicroRes
import com.galmetra.lib.base.glide.ImageLoaderUtils
import com.galmetra.lib.base.utils.ResUtils

import razerdp.basepopup.BasePopupWindow

/**
 * Description：播放列表弹窗
 */
class VoicePlayListPopup(context: Context, data: MutableList<AudioMicroRes>) : BasePopupWindow(context) {
    init { setContentView(onCreateContentView()) }

    /** item点击回调 */
    private var onItemClickMethod: ((position: Int) -> Unit)? = null

    /** 列表适配器 */
    private val listAdapter by lazy { VoicePlayListAdapter(data) }

    init {
        // The height is fixed when the popup is constructed, regardless of how many items the list
        // holds.
        height = ScreenUtils.getScreenHeight() * 2 / 3
        popupGravity = Gravity.BOTTOM
        setBackgroundColor(0x00000000)
        val rcCommunity = contentView.findViewById<RecyclerView>(R.id.rcCommunityVoicePopup)
        rcCommunity.adapter = listAdapter
        // With no item animator, the single-row rebinds from updateState swap icons and colours
        // without any change animation.
        rcCommunity.itemAnimator = null
        rcCommunity.layoutManager = GridLayoutManager(context, 3)
        contentView.findViewById<ImageView>(R.id.ivCommunityVoicePopupClose).setOnClickListener { dismiss() }
        // The popup is dismissed before the callback runs. With no callback set, a tap only closes
        // the popup.
        listAdapter.setOnItemClickListener { _, _, position ->
            dismiss()
            onItemClickMethod?.invoke(position)
        }
    }

    /**
     * 显示弹窗
     */
    fun showPopupWindow(onItemClick: ((position: Int) -> Unit)? = null) {
        super.showPopupWindow()
        // A full rebind is needed here because updateState sends no notifications while the popup
        // is hidden.
        listAdapter.notifyDataSetChanged()
        // The callback is replaced on every show, so calling without onItemClick clears any
        // earlier callback.
        onItemClickMethod = onItemClick
    }

    /**
     * 刷新播放 停止状态
     */
    fun updateState(position: Int, isPlay: Boolean) {
        // The old position is saved before it is overwritten, so both rows can be rebound. For
        // example, if item 2 is playing and updateState(5, true) is called, row 2 turns to the
        // stop icon in gray and row 5 to the play icon in the highlight colour. If both positions
        // are the same, that row is simply rebound twice.
        val prePosition = listAdapter.playPosition
        listAdapter.playPosition = position
        listAdapter.isPlay = isPlay
        if (isShowing) {
            listAdapter.notifyItemChanged(prePosition)
            listAdapter.notifyItemChanged(position)
        }
    }

    override fun onCreateShowAnimation(): Animation {
        // The popup starts one full height of its own below its resting place and slides up over
        // 150 ms. The dismiss animation runs the same path in reverse.
        return TranslateAnimation(Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F
                , Animation.RELATIVE_TO_SELF, 1F, Animation.RELATIVE_TO_SELF, 0F)
                .apply { duration = 150 }
    }

    override fun onCreateDismissAnimation(): Animation {
        return TranslateAnimation(Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F
                , Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 1F)
                .apply { duration = 150 }
    }

    fun onCreateContentView(): View {
        return createPopupById(R.layout.biz_community_voice_play_list_popup)
    }

    /**
     * 列表适配器
     */
    class VoicePlayListAdapter(data: MutableList<AudioMicroRes>)
        : BaseQuickAdapter<AudioMicroRes, BaseViewHolder>(R.layout.biz_community_voice_play_list_item, data) {

        /** 是否播放状态 */
        var isPlay = true
        /** 当前播放位置 */
        var playPosition = 0

        /**
         * playPosition starts at 0 and isPlay at true, so before any updateState call the first
         * item shows as playing. The page label is built from the holder's position plus one and
         * the list size.
         */
        override fun convert(holder: BaseViewHolder, item: AudioMicroRes) {
            val itemView = holder.itemView
            ImageLoaderUtils.loadImage(itemView.context, itemView.findViewById<ImageView>(R.id.ivCommunityVoiceItem),
                    item.imgUrl, radius = 4)
            itemView.findViewById<TextView>(R.id.tvCommunityVoiceItemPage).text =
                    ResUtils.getString(R.string.biz_community_voice_title_page, holder.adapterPosition + 1, data.size)
            /* 处理播放状态 */
            itemView.findViewById<ImageView>(R.id.ivCommunityVoiceItemPlay).setImageResource(
                    if (isPlay && playPosition == holder.adapterPosition) {
                        R.drawable.biz_community_voice_play_list_item_play_start
                    } else {
                        R.drawable.biz_community_voice_play_list_item_play_stop
                    })
            /* 处理字体样式 */
            itemView.findViewById<TextView>(R.id.tvCommunityVoiceItemPage).setTextColor(
                    if (playPosition == holder.adapterPosition) {
                        ResUtils.getColor(R.color.biz_community_comment_text_max)
                    } else {
                        ResUtils.getColor(R.color.gray_3)
                    })
        }
    }
}
