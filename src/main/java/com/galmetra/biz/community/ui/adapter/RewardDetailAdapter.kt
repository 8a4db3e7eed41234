/*
 * Lists the rewards received, one row per bean, showing a circular avatar with a default drawable,
 * the nickname, the amount with the coin name, and the time. It keeps no state of its own.
 */
package com.galmetra.biz.community.ui.adapter

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.community.R
import com.galmetra.biz.community.mvp.model.bean.RewardDetailBean
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.glide.ImageLoaderUtils
import com.galmetra.lib.base.utils.ResUtils
import kotlinx.android.synthetic.main.biz_community_reward_detail_item_layout.view.*

class RewardDetailAdapter(data: MutableList<RewardDetailBean>) : BaseQuickAdapter<RewardDetailBean, BaseViewHolder>(R.layout.biz_community_reward_detail_item_layout, data) {

    override fun convert(holder: BaseViewHolder, item: RewardDetailBean) {
        with(holder.itemView) {
            ImageLoaderUtils.loadImageCircle(context, ivCommunityRewardAvatar, item.faceUrl, R.drawable.ic_avatar_default)
            tvCommunityRewardName.text = item.nickName
            // The amount and the coin name are passed as format arguments to the string resource.
            tvCommunityRewardCoin.text = ResUtils.getString(R.string.biz_community_reward_detail_coin, item.coinAmount, GlobalData.getInstance().coinName)
            // createTime is read as epoch milliseconds and shown as month-day and time, without
            // the year.
            tvCommunityRewardDate.text = TimeUtils.millis2String(item.createTime, "MM-dd HH:mm:ss")
        }
    }
}
