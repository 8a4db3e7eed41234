/*
 * Shows the pictures of a post in three columns. In editable mode an empty-string entry is drawn
 * as a square "add" tile, and when not editable it is hidden. Entries whose text contains "http"
 * load as URLs and all others as local files. A cancel icon appears only on non-empty entries in
 * editable mode, and it is the only registered child click.
 */
package com.galmetra.biz.community.ui.adapter

import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.community.R
import kotlinx.android.synthetic.main.biz_community_publish_pic_layout.view.*

class PublishPicAdapter(data: MutableList<String>, private val isEditable: Boolean) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.biz_community_publish_pic_layout, data) {

    init {
        // Registering the cancel icon lets the host receive its taps through the adapter's child
        // click listener.
        addChildClickViewIds(R.id.ivCommunityPublishPicCancel)
    }

    //图片宽度为屏幕宽度减去4个12dp间距后除以3
    private val imageSize: Int by lazy {
        (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(12f) * 4) / 3
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        with(holder.itemView) {
            ivCommunityPublishPicCancel.visibility = if (isEditable && item.isNotEmpty()) View.VISIBLE else View.GONE
            if (item.isEmpty()) {
                if (isEditable) {
                    // With 1080px at 3x density, (1080 - 144) / 3 = 312, so the add tile is 312px
                    // square.
                    ivCommunityPublishPic.layoutParams = FrameLayout.LayoutParams(imageSize, imageSize)
                    ivCommunityPublishPic.setImageResource(R.drawable.biz_community_publish_pic_add_layer)
                } else {
                    this.visibility = View.GONE
                }
            } else {
                // Visibility is restored because a recycled view may have been hidden by an empty
                // entry.
                this.visibility = View.VISIBLE
                if (item.contains("http")) {
                    Glide.with(context).load(item)
                            .apply(RequestOptions().override(imageSize))
                            .into(ivCommunityPublishPic)
                } else {
                    Glide.with(context).load("file://$item")
                            .apply(RequestOptions().override(imageSize))
                            .into(ivCommunityPublishPic)
                }
            }
        }
    }

}
