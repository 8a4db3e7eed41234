/*
 * Binds each tile of a user's published videos: the cover is loaded as an uncropped image, not a
 * circle, with a default cover as its placeholder, and the like count is shown as text.
 */
package com.galmetra.biz.endless.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.endless.R
import com.galmetra.biz.endless.mvp.model.bean.VideoInfoBean
import com.galmetra.lib.base.glide.ImageLoaderUtils

/**
 * @Des：无极用户发布视频Item 适配器
 */
class EndlessUserVideoItemAdapter : BaseQuickAdapter<VideoInfoBean, BaseViewHolder> {


    constructor(data: MutableList<VideoInfoBean>) : super(
        R.layout.biz_endless_user_video_item_layout,
        data
    )

    override fun convert(holder: BaseViewHolder, item: VideoInfoBean) {
        // run makes itemView the receiver, so context and findViewById resolve against the tile.
        holder.itemView.run {
            ImageLoaderUtils.loadImage(
                context,
                findViewById<ImageView>(R.id.ivEndlessUserVideoItemCover),
                item.videoCover,
                R.drawable.biz_endless_img_svideo_cover_default
            )
            // The count is shown as its plain string form with no abbreviation, so 12000 appears
            // as "12000".
            findViewById<TextView>(R.id.tvEndlessUserVideoItemAgreeCount).text = item.likeCount.toString()
        }
    }

}
