/*
 * Binds each user search result row to a round avatar loaded from faceUrl, falling back to the
 * default avatar, and to the user's name and organisation name.
 */
package com.galmetra.biz.endless.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.endless.R
import com.galmetra.biz.endless.mvp.model.bean.UserBean
import com.galmetra.lib.base.glide.ImageLoaderUtils

class EndlessSearchUserAdapter : BaseQuickAdapter<UserBean, BaseViewHolder> {


    constructor(data: MutableList<UserBean>) : super(
        R.layout.biz_endless_search_user_list_item_layout,
        data
    )

    override fun convert(holder: BaseViewHolder, item: UserBean) {
        // run makes the row's own view the receiver, so context and findViewById below refer to
        // itemView.
        holder.itemView.run {
            ImageLoaderUtils.loadImageCircle(
                context,
                findViewById<ImageView>(R.id.imEndlessSearchFaceUrl),
                item.faceUrl,
                R.drawable.ic_avatar_default
            )
            findViewById<TextView>(R.id.tvEndlessSearchUserName).text = item.userName
            // The organisation name is set on every bind, so a recycled row never keeps another
            // user's value.
            findViewById<TextView>(R.id.tvEndlessSearchOrganizeName).text = item.organizeName
        }
    }
}
