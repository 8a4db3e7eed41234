/*
 * Presents the main community feed: it loads pages, likes, comments, deletes, rewards, user
 * details and unread counts through CommunityModel, and delegates the coin balance and the
 * background upload to CC components. Each Rx result is forwarded to the view through mRootView?,
 * so it is skipped when no view is attached, and each disposable is passed to addSubscription.
 * Several methods pass the request's own input (messageId, comment config, reward amount) back to
 * the view alongside the server result, so the view can update the matching item in place.
 */
package com.galmetra.biz.community.mvp.presenter

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponentCallback
import com.galmetra.biz.community.mvp.contract.CommunityContract
import com.galmetra.biz.community.mvp.model.CommunityModel
import com.galmetra.biz.community.mvp.model.bean.CommentConfig
import com.galmetra.biz.community.mvp.model.bean.RewardInfoBean
import com.galmetra.biz.community.mvp.model.bean.WorkmateCircleItem
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.net.exception.ExceptionHandle
import java.util.Date

class CommunityPresenter : BasePresenter<CommunityContract.View>(), CommunityContract.Presenter {
    private val model = CommunityModel()

    override fun getCommunityList(bean: PageBean) {
        val disposable = model
            .getCommunityList(bean)
            .subscribe(
                { response ->
                    mRootView?.getCommunityListResult(response)
                },
                { throwable ->
                    mRootView?.showToast(ExceptionHandle.handleMessage(throwable))
                }
            )
        addSubscription(disposable)
    }

    /**
     * Loading is shown before the CC call and dismissed first thing in the callback, whatever the
     * result. messageId is not sent to the component; it only rides along to the result so the
     * view knows which post the balance check belongs to.
     */
    override fun getUserTbcCoinCount(messageId: String) {
        mRootView?.showLoading()
        // The coin balance comes from the mine component
        CC.obtainBuilder("biz_mine")
            .setActionName("mine_user_tbc_coin_count")
            .build()
            .callAsyncCallbackOnMainThread(object : IComponentCallback {
                override fun onResult(cc: CC?, result: CCResult) {
                    mRootView?.dismissLoading()
                    if (result.isSuccess) {
                        // The unkeyed data item is read with 0 as its default and cast to Int.
                        mRootView?.getUserTbcCoinCountResult(result.getDataItemWithNoKey<Int>(0) as Int, messageId)
                    } else {
                        mRootView?.showToast(result.errorMessage)
                    }
                }

            })
    }

    override fun deleteCommunity(messageId: String) {
        val disposable = model
            .fakeDeleteMessage(messageId)
            .doOnSubscribe {
                mRootView?.showLoading()
            }
            .doFinally {
                mRootView?.dismissLoading()
            }
            .subscribe(
                { isSucceed->
                    if(isSucceed){
                        mRootView?.deleteCommunityResult(messageId)
                    }else{
                        mRootView?.showMessage("删除失败")
                    }
                },
                { throwable ->
                    mRootView?.showToast(ExceptionHandle.handleMessage(throwable))
                }
            )
        addSubscription(disposable)
    }

    override fun addOrCancelLike(item: WorkmateCircleItem) {
        // The action is the opposite of the current state: an item with myAgree true sends
        // "CANCEL_AGREE", and one with myAgree false sends "AGREE".
        val agreeOrCancel = if (item.myAgree) "CANCEL_AGREE" else "AGREE"
        val disposable = model
            .agreeOrCancelMsg(item.messageId, agreeOrCancel)
            .subscribe(
                {
                    // The response body is ignored. The view receives the messageId and the action
                    // that was sent, and uses them to flip that item's like state.
                    mRootView?.addOrCancelLikeResult(item.messageId, agreeOrCancel)
                },
                { throwable ->
                    mRootView?.showToast(ExceptionHandle.handleMessage(throwable))
                }
            )
        addSubscription(disposable)
    }

    override fun addMessageComment(commentConfig: CommentConfig, commentContent: String) {
        val colleagueComment = WorkmateCircleItem().ColleagueComment()
        colleagueComment.messageId = commentConfig.messageId
        colleagueComment.content = commentContent
        // originalCommentId comes from the config's commentId, which links this comment to the one
        // it answers.
        colleagueComment.originalCommentId = commentConfig.commentId

        val disposable = model
            .addMessageComment(colleagueComment)
            .subscribe(
                { commentId->
                    mRootView?.addMessageCommentResult(colleagueComment.apply {
                        commentIsMy = "true"
                        this.commentId = commentId
                        createTime = Date().time
                        faceUrl = GlobalData.getInstance().userInfo?.faceUrl
                        nickName = GlobalData.getInstance().userInfo?.nickName

                        orgNickName = commentConfig.nickName
                    })
                },
                { throwable ->
                    mRootView?.showToast(ExceptionHandle.handleMessage(throwable))
                }
            )
        addSubscription(disposable)
    }

    override fun deleteComment(
        commentConfig: CommentConfig
    ) {
        val disposable = model
            .deleteComment(commentConfig.commentId)
            .doOnSubscribe {
                mRootView?.showLoading()
            }
            .doFinally {
                mRootView?.dismissLoading()
            }
            .subscribe(
                { response ->
                    mRootView?.deleteCommentResult(commentConfig)
                },
                { throwable ->
                    mRootView?.showToast(ExceptionHandle.handleMessage(throwable))
                }
            )
        addSubscription(disposable)
    }

    override fun imReward(rewardInfoBean: RewardInfoBean) {
        val disposable = model
            .imReward(rewardInfoBean)
            .doOnSubscribe {
                mRootView?.showLoading()
            }
            .doFinally {
                mRootView?.dismissLoading()
            }
            .subscribe(
                { item->
                    mRootView?.imRewardResult(item.persons,rewardInfoBean.rewardAmount,item.messageId)
                },
                { throwable ->
                    mRootView?.showToast(ExceptionHandle.handleMessage(throwable))
                }
            )
        addSubscription(disposable)
    }

    override fun uploadBgImage(localPath: String) {
        // The upload is handled by the community provider component
        CC.obtainBuilder("biz_community_provide")
                .setActionName("community_upload_custom_bg_provide")
                .setParamWithNoKey(localPath)
                .build()
                .callAsyncCallbackOnMainThread(object : IComponentCallback{
                    override fun onResult(cc: CC?, result: CCResult) {
                        // Same handling as the history screen: the unkeyed String item on success,
                        // the error message as a toast otherwise.
                        if (result.isSuccess){
                            mRootView?.uploadBgImageResult(result.getDataItemWithNoKey<String>("") as String)
                        }else{
                            mRootView?.showToast(result.errorMessage)
                        }
                    }

                })
    }

    /**
     * Neither this lookup nor the unread-count query shows a loading indicator; both pass the
     * response through unchanged.
     */
    override fun getUserDetail(id: String) {
        val disposable = model
                .getMessageUserDetail(id)
                .subscribe(
                        { response ->
                            mRootView?.getUserDetailResult(response)
                        },
                        { throwable ->
                            mRootView?.showToast(ExceptionHandle.handleMessage(throwable))
                        }
                )
        addSubscription(disposable)
    }

    override fun getUnreadMsg() {
        val disposable = model
                .getUnreadCountFace()
                .subscribe(
                        { response ->
                            mRootView?.getUnreadMsg(response)
                        },
                        { throwable ->
                            mRootView?.showToast(ExceptionHandle.handleMessage(throwable))
                        }
                )
        addSubscription(disposable)
    }
}
