/*
 * Connects a feed screen to SelfFeedModel: each view request becomes one model call whose stream
 * is subscribed and reported back to the attached view. All five methods share one pattern: show
 * loading when the stream is subscribed, dismiss it in doFinally, then pass the result to a
 * matching view callback. On error, each method shows the message from ExceptionHandle as a toast
 * and ends the refresh animation on the activity's SmartRefreshLayout. Every subscription goes
 * through addSubscription from BasePresenter.
 */
package com.galmetra.biz.community.mvp.presenter

import android.content.Context
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.galmetra.biz.community.R
import com.galmetra.biz.community.mvp.contract.SelfFeedContract
import com.galmetra.biz.community.mvp.model.SelfFeedModel
import com.galmetra.biz.community.mvp.model.bean.RequestSelfFeedBean
import com.galmetra.biz.community.ui.SelfFeedsActivity
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.net.exception.ExceptionHandle

class SelfFeedPresenter : BasePresenter<SelfFeedContract.View>(), SelfFeedContract.Presenter {

    /**
     * A single model instance, created with the presenter and used by every request below.
     */
    private val selfFeedModel = SelfFeedModel()

    /**
     * Fetches one item by commentId. On success it hands the item to the view together with the
     * caller's context and from value, both passed through unchanged.
     */
    override fun getToDetail(commentId: String?, context: Context, from: String) {
        addSubscription(selfFeedModel.getColleagueDetail(commentId)
            .doOnSubscribe {
                mRootView?.showLoading()
            }
            .doFinally {
                mRootView?.dismissLoading()
            }
            .subscribe({ workmateCircleItem ->
                mRootView?.getToDetailSuccess(workmateCircleItem, context, from)
            }, { throwable ->
                mRootView?.showToast(ExceptionHandle.handleMessage(throwable))
                // the view is always the hosting activity
                (mRootView as SelfFeedsActivity).findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).finishRefresh();
            })
        )
    }

    /**
     * The position is never sent to the model. It is only echoed to deleteSingleItemSuccess, so
     * the view can tell which row the delete was for.
     */
    override fun deleteSingleItem(commentId: String?, position: Int) {
        addSubscription(selfFeedModel.deleteSingleItem(commentId)
            .doOnSubscribe {
                mRootView?.showLoading()
            }
            .doFinally {
                mRootView?.dismissLoading()
            }
            .subscribe({ response ->
                mRootView?.deleteSingleItemSuccess(position)
            }, { throwable ->
                mRootView?.showToast(ExceptionHandle.handleMessage(throwable))
                (mRootView as SelfFeedsActivity).findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).finishRefresh();
            })
        )
    }

    /**
     * Takes no arguments. Success only triggers deleteAllSuccess, and the response content is not
     * read.
     */
    override fun deleteAll() {
        addSubscription(selfFeedModel.deleteAll()
            .doOnSubscribe {
                mRootView?.showLoading()
            }
            .doFinally {
                mRootView?.dismissLoading()
            }
            .subscribe({ response ->
                mRootView?.deleteAllSuccess()
            }, { throwable ->
                mRootView?.showToast(ExceptionHandle.handleMessage(throwable))
                (mRootView as SelfFeedsActivity).findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).finishRefresh();
            })
        )
    }

    /**
     * The request bean goes to the model's requestSystemFeed. The refresh flag is not sent and
     * only travels with the resulting page to responseSystemFeed.
     */
    override fun requestSystemFeed(requestSelfFeedBean: RequestSelfFeedBean, refresh: Boolean) {
        addSubscription(selfFeedModel.requestSystemFeed(requestSelfFeedBean)
            .doOnSubscribe {
                mRootView?.showLoading()
            }
            .doFinally {
                mRootView?.dismissLoading()
            }
            .subscribe({ page ->
                mRootView?.responseSystemFeed(page, refresh)
            }, { throwable ->
                mRootView?.showToast(ExceptionHandle.handleMessage(throwable))
                (mRootView as SelfFeedsActivity).findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).finishRefresh();
            })
        )
    }

    /**
     * Same flow as requestSystemFeed, but through the model's requestSelfFeed, with the page
     * reported to responseSelfFeedSuccess.
     */
    override fun requestSelfFeed(requestSelfFeedBean: RequestSelfFeedBean, refresh: Boolean) {
        addSubscription(selfFeedModel.requestSelfFeed(requestSelfFeedBean)
            .doOnSubscribe {
                mRootView?.showLoading()
            }
            .doFinally {
                mRootView?.dismissLoading()
            }
            .subscribe({ page ->
                mRootView?.responseSelfFeedSuccess(page, refresh)
            }, { throwable ->
                mRootView?.showToast(ExceptionHandle.handleMessage(throwable))
                (mRootView as SelfFeedsActivity).findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).finishRefresh();
            })
        )
    }
}
