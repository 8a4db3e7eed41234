/*
 * Backs the mine index screen with two kinds of calls: Rx requests through a lazily built
 * MineIndexModel, registered with addSubscription, and CC component calls to "biz_mine_provide"
 * for unread counts and sign state. Each result is forwarded to its own callback on the view, and
 * mRootView?. drops it when no view is attached. Sign saving and the service link wrap their
 * requests in a loading indicator. Among the Rx calls, only sign saving and the SSO list handle
 * errors.
 */
package com.galmetra.biz.mine.mvp.presenter

import com.billy.cc.core.component.CC
import com.galmetra.biz.mine.mvp.contract.MineIndexContract
import com.galmetra.biz.mine.mvp.model.MineIndexModel
import com.galmetra.lib.base.base.BaseFragment
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.net.exception.ExceptionHandle

class MineIndexPresenter :
    BasePresenter<MineIndexContract.View>(), MineIndexContract.Presenter {
    private val mineIndexModel: MineIndexModel by lazy { MineIndexModel() }

    override fun getUserBaseInfo() {
        val disposable = mineIndexModel.getUserBaseInfo()
                .subscribe {
                    mRootView?.getUserBaseInfoResult(it.bizResult)
                }
        addSubscription(disposable)
    }

    override fun getUserStatisticsInfo(userId: String) {
        val disposable = mineIndexModel.getUserStatisticsInfo(userId)
                .subscribe {
                    mRootView?.getUserStatisticsInfoResult(it.bizResult)
                }
        addSubscription(disposable)
    }

    override fun saveSign() {
        val disposable = mineIndexModel.saveSign()
                .doOnSubscribe {
                    // doOnSubscribe shows the spinner when the request starts, and doFinally hides
                    // it after success, error or disposal, so each of those ends clears it.
                    mRootView?.showLoading()
                }?.doFinally() {
                    mRootView?.dismissLoading()
                }
                ?.subscribe({
                    mRootView?.saveSignResult(it)
                }, {
                    // The error is turned into display text by ExceptionHandle.handleMessage and
                    // shown as a toast.
                    mRootView?.showToast(ExceptionHandle.handleMessage(it))
                })
        addSubscription(disposable)
    }

    override fun getUnreadCommunicationNoticeCount(fg: BaseFragment) {
        // cancelOnDestroyWith(fg) cancels the call when the fragment is destroyed, and the
        // callback runs on the main thread so it can update the view. isSuccess is not checked
        // here; the first data item, or 0 if there is none, is cast to Int.
        CC.obtainBuilder("biz_mine_provide")
            .setActionName("mine_unread_communication_notice_count_provide")
            .cancelOnDestroyWith(fg)
            .build()
            .callAsyncCallbackOnMainThread { _, result ->
                mRootView?.getUnreadCommunicationNoticeCountResult(result.getDataItemWithNoKey(0) as Int)
            }
    }

    override fun getUnreadAppNoticeCount(fg: BaseFragment) {
        CC.obtainBuilder("biz_mine_provide").setActionName("mine_unread_app_notice_count_provide")
            .cancelOnDestroyWith(fg).build()
            .callAsyncCallbackOnMainThread { _, result ->
                if (result.isSuccess) {
                    mRootView?.getUnreadAppNoticeCountResult(result.getDataItemWithNoKey(0) as Int)
                } else {
                    mRootView?.showMessage(result.errorMessage)
                }
            }
    }

    override fun getUserHaveSign(fg: BaseFragment) {
        CC.obtainBuilder("biz_mine_provide").setActionName("mine_have_sign_provide")
                .cancelOnDestroyWith(fg).build()
                .callAsyncCallbackOnMainThread { _, result ->
                    if (result.isSuccess) {
                        // A missing data item falls back to false.
                        mRootView?.getUserHaveSignResult(result.getDataItemWithNoKey(false) as Boolean)
                    } else {
                        mRootView?.showMessage(result.errorMessage)
                    }
                }
    }

    override fun getOnlineServiceLink() {
        val disposable = mineIndexModel.getOnlineService()
                .doOnSubscribe {
                    mRootView?.showLoading()
                }?.doFinally() {
                    mRootView?.dismissLoading()
                }
                ?.subscribe({
                    mRootView?.getOnlineServiceLinkResult(it.bizResult)
                })
        addSubscription(disposable)
    }

    override fun getGroupSsoList() {
        val disposable = mineIndexModel.getGroupSsoList()
                .subscribe({
                    mRootView?.getGroupSsoListResult(it)
                }, {
                    // On error the view receives null, so it gets exactly one callback whether or
                    // not the request succeeds.
                    mRootView?.getGroupSsoListResult(null)
                })
        addSubscription(disposable)
    }
}
