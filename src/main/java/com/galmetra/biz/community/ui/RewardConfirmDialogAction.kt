/*
 * Confirm-button callback that sends a reward of the stored amount for the stored message id to
 * the activity's presenter; the dialog argument is not used.
 */
package com.galmetra.biz.community.ui

import com.afollestad.materialdialogs.MaterialDialog
import com.galmetra.biz.community.mvp.model.bean.RewardInfoBean

/**
 * 确认打赏数量Dialog回调
 */
internal class RewardConfirmDialogAction(private val activity: CommunityActivity, private val messageId: String,
                                         private val reward: Int) : (MaterialDialog) -> Unit {
    override fun invoke(p1: MaterialDialog) {
        activity.mPresenter.imReward(RewardInfoBean(messageId, reward))
    }
}
