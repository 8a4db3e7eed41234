/*
 * Serves a history screen of community posts: each request method calls CommunityModel or a CC
 * component, then reports to the view held in mRootView. Model calls are Rx streams whose
 * disposables go to addSubscription. The background upload runs as a CC call whose callback is
 * delivered on the main thread. Errors become toast text through ExceptionHandle.handleMessage.
 */
package com.galmetra.biz.community.mvp.presenter

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponentCallback
import com.galmetra.biz.community.mvp.contract.CommunityHistoryContract
import com.galmetra.biz.community.mvp.model.CommunityModel
import com.galmetra.biz.community.mvp.model.bean.RequestHistoryBean
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.net.exception.ExceptionHandle

class CommunityHistoryPresenter : BasePresenter<CommunityHistoryContract.View>(), CommunityHistoryContract.Presenter {
    private val model = CommunityModel()

    /**
     * Fetches one page for the given request bean with no loading indicator, and passes the
     * response to the view unchanged.
     */
    override fun getCommunityList(bean: RequestHistoryBean) {
        val disposable = model
            .searchUserMessagePage(bean)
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

    override fun uploadBgImage(localPath: String) {
        // The upload is handled by the community provider component
        CC.obtainBuilder("biz_community_provide")
            .setActionName("community_upload_custom_bg_provide")
            .setParamWithNoKey(localPath)
            .build()
            .callAsyncCallbackOnMainThread(object : IComponentCallback{
                override fun onResult(cc: CC?, result: CCResult) {
                    // On success, the single unkeyed data item is cast to String and handed to the
                    // view as the upload result; on failure, the component's error message is
                    // toasted.
                    if (result.isSuccess){
                        mRootView?.uploadBgImageResult(result.getDataItemWithNoKey<String>("") as String)
                    }else{
                        mRootView?.showToast(result.errorMessage)
                    }
                }

            })
    }

    override fun getCommunityDetail(messageId: String) {
        val disposable = model
            .getColleagueDetail(messageId)
            .doOnSubscribe {
                mRootView?.showLoading()
            }
            .doFinally {
                mRootView?.dismissLoading()
            }
            .subscribe(
                { response ->
                    mRootView?.getCommunityDetailResult(response)
                },
                { throwable ->
                    mRootView?.showToast(ExceptionHandle.handleMessage(throwable))
                }
            )
        addSubscription(disposable)
    }
}
