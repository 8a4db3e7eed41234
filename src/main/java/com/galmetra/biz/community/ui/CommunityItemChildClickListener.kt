/*
 * Handles taps on the child views of a community list row. It switches on the tapped view's id and
 * reads the row's WorkmateCircleItem from the activity's adapter data at the given position. Each
 * branch hands off to one place: a new activity, the activity's presenter, a component call
 * through CC, a popup or a confirmation dialog. Every data read casts to WorkmateCircleItem, so a
 * row of another type at that position would throw ClassCastException.
 */
package com.galmetra.biz.community.ui

import android.content.Intent
import android.view.View

import com.afollestad.materialdialogs.MaterialDialog
import com.billy.cc.core.component.CC
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.community.R
import com.galmetra.biz.community.mvp.model.bean.CommentConfig
import com.galmetra.biz.community.mvp.model.bean.WorkmateCircleItem
import com.galmetra.biz.community.ui.adapter.CommunityAdapter
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.utils.FunctionName
import com.galmetra.lib.base.utils.FunctionReleaseUtils
import com.galmetra.lib.base.utils.MaterialDialogUtils
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.utils.StringFormatUtils

/**
 *  空间点击事件(赞、评论、分享、删除)
 */
internal class CommunityItemChildClickListener(private val communityAdapter: CommunityAdapter, private val activity: CommunityActivity) : OnItemChildClickListener {
    override fun onItemChildClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.ivCommunityListItemUserAvatar,
            R.id.tvCommunityListItemUserName -> {
                // Avatar and name share one branch. When the post's creator id equals the
                // signed-in user's id, the history screen opens with the user's own profile fields
                // from GlobalData. For anyone else, the presenter fetches that user's details
                // instead.
                if ((activity.communityAdapter.data[position] as WorkmateCircleItem).createBy == GlobalData.getInstance().userInfo?.userId) {
                    val context = activity.mContext
                    context.startActivity(Intent(context, CommunityHistoryActivity::class.java).apply {
                        putExtra("createBy", GlobalData.getInstance().userInfo?.userId)
                        putExtra("name", GlobalData.getInstance().userInfo?.nickName)
                        putExtra("faceUrl", GlobalData.getInstance().userInfo?.faceUrl)
                        putExtra("bgUrl", GlobalData.getInstance().userInfo?.customClgBgUrl)
                    })
                } else {
                    activity.mPresenter.getUserDetail((activity.communityAdapter.data[position] as WorkmateCircleItem).createBy)
                }
            }
            R.id.llCommunityListItemContentShare -> {
                // Sends the post's share data to the share action of the community component,
                // serialized to JSON and passed without a key.
                CC.obtainBuilder("biz_community_provide")
                    .setActionName("community_intent_share_content")
                    .setParamWithNoKey(GsonUtils.toJson((activity.communityAdapter.data[position] as WorkmateCircleItem).imColleagueShare))
                    .setContext(activity.mContext)
                    .build()
                    .call()
            }
            R.id.tvCommunityListItemDelete -> {
                // Deletion waits for confirmation; the action reads the item's message id when it
                // is created, and that id is used when the user confirms.
                MaterialDialogUtils(activity.mContext)
                    .message(ResUtils.getString(R.string.biz_community_delete_message))
                    .positiveButton(StringFormatUtils.formatColorCharSequence(R.string.biz_community_delete, R.color.red_remind),
                        DeleteCommunityDialogAction(position))
                    .negativeButton(ResUtils.getString(R.string.biz_community_cancel))
                    .show()
            }
            R.id.ivCommunityListItemMicroAudio -> {//点击微语音评论
                // The audio popup does not depend on the tapped row, so position is not used here.
                activity.audioPopup.showPopupWindow()
            }
            R.id.ivCommunityListItemReward -> {//点击打赏
                // When the coin reward feature is not released, the tap does nothing; otherwise
                // the presenter looks up the user's coin count for this post.
                if (FunctionReleaseUtils.isReleaseFunction(FunctionName.TBC_COIN_REWARD)) {
                    activity.mPresenter.getUserTbcCoinCount((activity.communityAdapter.data[position] as WorkmateCircleItem).messageId)
                }
            }
            R.id.ivCommunityListItemLike -> {
                // The whole item goes to the presenter, which handles both adding and cancelling
                // the like.
                activity.mPresenter.addOrCancelLike(activity.communityAdapter.data[position] as WorkmateCircleItem)
            }
            R.id.ivCommunityListItemComment -> {
                // Looks up the laid-out view one past the adapter position. If that view is not on
                // screen, the comment box is still shown, but with a null config.
                val viewHost = activity.layoutManager.findViewByPosition(position + 1)
                val commentConfig = if (viewHost != null) CommentConfig("public", (communityAdapter.data[position] as WorkmateCircleItem).messageId,
                    viewHost, (communityAdapter.data[position] as WorkmateCircleItem).messageId) else null
                activity.updateEditTextBodyVisible(View.VISIBLE, commentConfig)
            }
            R.id.tvCommunityListItemRewardDesc -> {//点击打赏数量
                val context = activity.mContext
                context.startActivity(Intent(context, RewardDetailActivity::class.java).apply {
                    // The reward detail screen receives only the post's message id, under the key
                    // messageId.
                    putExtra("messageId", (activity.communityAdapter.data[position] as WorkmateCircleItem).messageId)
                })
            }
        }
    }

    /**
     * 删除空间动态 Dialog
     */
    private inner class DeleteCommunityDialogAction(private val position: Int) : (MaterialDialog) -> Unit {
        /**
         * Read once when the dialog action is built, so position must still index the adapter data
         * at that moment.
         */
        private val messageId = (activity.communityAdapter.data[position] as WorkmateCircleItem).messageId

        override fun invoke(p1: MaterialDialog) {
            // The message id was read when the dialog opened, so a list that changes while
            // the dialog is open does not change which item is deleted.
            activity.mPresenter.deleteCommunity(messageId)
        }
    }
}
