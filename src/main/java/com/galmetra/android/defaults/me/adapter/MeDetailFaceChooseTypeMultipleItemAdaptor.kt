/*
 * Shows avatar frames in sections: header rows show a String title, and each item row draws the
 * user's round avatar over the frame image, with the frame name below. The selected row comes from
 * the stored default frame: when it is set, rows whose url matches it are selected; when it is
 * null, the row named "不佩戴" is selected. Changing the default redraws all rows. Rows whose frame
 * is not clickable are drawn at half opacity.
 */
package com.galmetra.android.defaults.me.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.android.defaults.R
import com.galmetra.android.defaults.me.adapter.entity.MySection
import com.galmetra.android.defaults.me.api.bean.FaceFrameItem
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.glide.ImageLoaderUtils

class MeDetailFaceChooseTypeMultipleItemAdaptor(data:ArrayList<MySection>) : BaseSectionQuickAdapter<MySection, BaseViewHolder>(R.layout.activity_me_detail_face_choose_type_section_item,R.layout.activity_me_detail_face_choose_type_avatar_item,data) {

    /**
     * Null means no frame is chosen, so the "不佩戴" row is shown as selected.
     */
    private var frameItemDefaultSelected: FaceFrameItem? = null

    fun getFrameItemDefaultSelected() = frameItemDefaultSelected

    fun setFrameItemDefaultSelected(value: FaceFrameItem?) {
        frameItemDefaultSelected = value
        // Selection is worked out in convert and not stored per row, so every row must be bound
        // again.
        notifyDataSetChanged()
    }

    init {
        /**item布局ID   */
        setNormalLayout(R.layout.activity_me_detail_face_choose_type_avatar_item)
    }

    override fun convertHeader(helper: BaseViewHolder, item: MySection) {
        // Other obj types leave whatever text the header view already has.
        if (item.obj is String) {
            helper.setText(R.id.header, item.obj as String?)
        }
    }

    
    override fun convert(holder: BaseViewHolder, item: MySection) {
        // Item sections must hold a FaceFrameItem; any other obj type throws a ClassCastException
        // here.
        val faceFrameItem = item.obj as FaceFrameItem
        val levelCommItemView = holder.itemView

        //外层点击背景框
        var cl_select = levelCommItemView.findViewById<ConstraintLayout>(R.id.clMeDetailFaceChooseTypeParent)
        // Cleared first because views are reused, so a recycled row would otherwise keep its old
        // selection.
        cl_select.isSelected = false

        frameItemDefaultSelected?.let {
            // Matches by url, not id, so frames that share a url are all highlighted.
            if(it.url == faceFrameItem.url){
                cl_select.isSelected = true
            }
        } ?: run {
            if(faceFrameItem.name == "不佩戴") {
                cl_select.isSelected = true
            }
        }


        //可点击
        levelCommItemView.alpha = if (faceFrameItem.isClickable) 1f else 0.5f

        //用户头像
        ImageLoaderUtils.loadImageCircle(levelCommItemView.context,levelCommItemView.findViewById(R.id.ivMeDetailFaceChooseTypeAvatar),GlobalData.getInstance().getUserInfo()?.faceUrl,R.drawable.ic_avatar_default)

        //头像背景
        ImageLoaderUtils.loadImage(levelCommItemView.context,levelCommItemView.findViewById(R.id.iMeDetailFaceChooseTypeAvatarBg),faceFrameItem.url)

        //内容
        var content = faceFrameItem.name
        levelCommItemView.findViewById<TextView>(R.id.tvMeDetailFaceChooseTypeText).setText(content)
    }
}
