/*
 * Shows album images as a grid of thumbnails, each with a selected or unselected mark, and
 * collects the paths of the marked images. convert loads each image file through Glide at a fixed
 * thumbnail size and takes the mark from the bean's isSelected, while selectedPic reads the same
 * flags back from the adapter's data.
 */
package com.galmetra.biz.community.ui.adapter

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.community.R
import com.galmetra.biz.community.mvp.model.bean.AlbumImageBean
import kotlinx.android.synthetic.main.biz_community_album_scan_item.view.*
import java.io.File

class AlbumScanAdapter(data: MutableList<AlbumImageBean>) : BaseQuickAdapter<AlbumImageBean, BaseViewHolder>(R.layout.biz_community_album_scan_item, data) {

    /**
     * Four columns fit the width left after two 10dp outer margins and three 5dp gaps; e.g. 1080px
     * at 3x density gives (1080 - 60 - 45) / 4 = 243. It is lazy, so it is computed once on first
     * bind.
     */
    private val imageSize: Int by lazy {
        (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(10f)*2 - SizeUtils.dp2px(5f)*3)/4
    }

    override fun convert(holder: BaseViewHolder, item: AlbumImageBean) {
        with(holder.itemView) {
            Glide.with(context).load(File(item.path))
                    .apply(RequestOptions().override(imageSize))
                    .into(ivAlbumScanItemPic)
            // The mark only follows isSelected at bind time, so changing the flag needs a notify
            // call before it shows.
            ivAlbumScanItemLogo.setImageResource(if (item.isSelected) R.mipmap.biz_community_ic_pic_selected else R.mipmap.biz_community_ic_pic_not_selected)
        }
    }

    /**
     * A new list is built on every read, in data order, and is empty when nothing is selected.
     */
    val selectedPic: ArrayList<String> get() {
        val result = arrayListOf<String>()
        data.forEach {
            if (it.isSelected) {
                result.add(it.path)
            }
        }
        return result
    }
}
