/*
 * Declares the two sides of the community feed and detail screens. The Presenter, bound to a View
 * through IPresenter, takes the screen's requests, and the View's methods receive the outcomes.
 * Results carry the messageId or CommentConfig that a screen needs to find the affected post or
 * comment.
 */
package com.galmetra.biz.community.mvp.contract

import com.galmetra.biz.community.mvp.model.bean.ColleagueComment
import com.galmetra.biz.community.mvp.model.bean.CommentConfig
import com.galmetra.biz.community.mvp.model.bean.CommunityListBean
import com.galmetra.biz.community.mvp.model.bean.RewardInfoBean
import com.galmetra.biz.community.mvp.model.bean.WorkmateCircleItem
import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.bean.UserInfoBean

/**
 * 社区首页 and 详情: the feed, likes, comments, deletion, rewards, the custom background and the
 * unread notices.
 */
interface CommunityContract {
    interface View : IBaseView {
        /** Title of the screen's bar; none by default. */
        val titleName: String?
            get() = null

        fun getCommunityListResult(bean: CommunityListBean)
        fun getUserTbcCoinCountResult(coinAmount: Int, messageId: String)
        fun imRewardResult(rewardCount: Int, coinAmount: Int, messageId: String)
        fun deleteCommunityResult(messageId: String)
        /**
         * optType names the operation that was done, like the optType sent to agreeOrCancelMsg.
         */
        fun addOrCancelLikeResult(messageId: String, optType: String)
        fun addMessageCommentResult(colleagueComment: WorkmateCircleItem.ColleagueComment)
        fun deleteCommentResult(commentConfig: CommentConfig)
        fun uploadBgImageResult(imageUrl: String)
        fun getUserDetailResult(userInfoBean: UserInfoBean)
        fun getUnreadMsg(colleagueComment: ColleagueComment)
    }

    interface Presenter : IPresenter<View> {
        fun getCommunityList(bean: PageBean)
        fun getUserTbcCoinCount(messageId: String)
        fun deleteCommunity(messageId: String)
        fun addOrCancelLike(item: WorkmateCircleItem)
        fun addMessageComment(commentConfig: CommentConfig, commentContent: String)
        fun deleteComment(commentConfig: CommentConfig)
        fun imReward(rewardInfoBean: RewardInfoBean)
        /**
         * Takes a local file path rather than an uploaded file's id.
         */
        fun uploadBgImage(localPath: String)
        fun getUserDetail(id: String)
        fun getUnreadMsg()
    }
}
