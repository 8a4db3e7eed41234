/*
 * Loads the mobile-app list for the app square screen through the model and shows the view's
 * loading indicator while the request runs. On success, the raw result is serialized to JSON and
 * handed to the "biz_discover_provide" component's save action, and then the view is told to
 * redraw. On failure, the view shows a toast built from the error. The resulting subscription is
 * registered with the base presenter.
 */
package com.galmetra.discover.mvp.presenter

import android.content.Context

import com.billy.cc.core.component.CC
import com.blankj.utilcode.util.GsonUtils
import com.galmetra.discover.mvp.contract.AppSquareContract
import com.galmetra.discover.mvp.model.AppSquareModel
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.net.exception.ExceptionHandle

class AppSquarePresenter : BasePresenter<AppSquareContract.View>(), AppSquareContract.Presenter {
    private val appSquareModel = AppSquareModel()
    override fun getListMobileAppByConditionNew(
        showWhere: String,
        platform: String,
        cloudVersion: String
    ) {
        val appSquareDisposable = appSquareModel.getListMobileAppByConditionNew(
            showWhere,
            platform,
            cloudVersion
        )
            .doOnSubscribe {
                mRootView?.showLoading()
            }
            .doFinally {
                mRootView?.dismissLoading()
            }
            .subscribe(
                {
                    // CC's call() runs synchronously, so the save action finishes before
                    // showMobileApps runs. mRootView must be a Context here, or the cast throws.
                    CC.obtainBuilder("biz_discover_provide")
                        .setActionName("discover_request_savematerialinfo_and_mobileapp")
                        .setContext(mRootView as Context)
                        .setParamWithNoKey(GsonUtils.toJson(it))
                        .build()
                        .call()
                    mRootView?.showMobileApps()
                },
                {
                    mRootView?.showToast(ExceptionHandle.handleMessage(it))
                }
            )
        addSubscription(appSquareDisposable)
    }
}
