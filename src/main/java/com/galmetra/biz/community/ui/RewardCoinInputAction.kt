/*
 * Validates a reward amount entered in the reward popup against the coin balance passed in as
 * coinAmount. An invalid amount only shows a toast and leaves the popup open. A valid one closes
 * the popup and opens a confirmation dialog, whose confirm button sends the reward through
 * RewardConfirmDialogAction.
 */
package com.galmetra.biz.community.ui

import com.galmetra.biz.community.R
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.utils.MaterialDialogUtils
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.utils.StringFormatUtils
import com.blankj.utilcode.util.SpanUtils

/**
 * 打赏金币数量的回调
 */
internal class RewardCoinInputAction(private val activity: CommunityActivity, val coinAmount: Int,
                                     private val messageId: String) : (Int) -> Unit {
    override fun invoke(reward: Int) {
        when {
            // With coinAmount 10, inputs 0 or -3 hit this branch and 11 hits the next, while 10
            // passes because the upper bound is inclusive.
            reward <= 0 -> {
                activity.showToast(R.string.biz_community_reward_valid_input_tips)
            }
            reward > coinAmount -> {
                activity.showToast(ResUtils.getString(R.string.biz_community_reward_out_range_tips,
                    GlobalData.getInstance().coinName))
            }
            else -> {
                activity.rewardPopup.dismiss()
                // Builds the confirmation text in three spans: the gray prefix, the amount in red,
                // and the gray suffix that carries the coin name.
                val builder = SpanUtils()
                    .append(ResUtils.getString(R.string.biz_community_reward_dialog_confirm_tip_pre))
                    .setForegroundColor(
                        ResUtils.getColor(R.color.gray_3))
                    .append(reward.toString())
                    .setForegroundColor(ResUtils.getColor(R.color.red_remind))
                    .append(ResUtils.getString(R.string.biz_community_reward_dialog_confirm_tip_suf, GlobalData.getInstance()
                        .coinName))
                    .setForegroundColor(ResUtils.getColor(R.color.gray_3))
                    .create()
                MaterialDialogUtils(activity.mContext)
                    .message(builder)
                    .positiveButton(
                        StringFormatUtils.formatColorCharSequence(R.string.biz_community_confirm, R.color.red_remind),
                        RewardConfirmDialogAction(activity, messageId, reward))
                    .negativeButton(StringFormatUtils.formatColorCharSequence(R.string.biz_community_cancel, R.color.gray_9))
                    .show()
            }
        }
    }
}
