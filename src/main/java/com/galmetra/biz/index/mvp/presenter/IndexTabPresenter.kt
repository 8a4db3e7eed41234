/*
 * Runs the home tab's startup work: it saves two server flags to shared preferences and collects
 * the popups to show when the tab opens. getAllPopUpInfo zips the app-version check, an optional
 * auto sign-in request to the "biz_mine" component and the popup info into one stream. It then
 * sorts the results by type and passes each one to the view. Every subscription goes through
 * addSubscription, so the base presenter can dispose of it.
 */
package com.galmetra.biz.index.mvp.presenter

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponentCallback
import com.blankj.utilcode.util.AppUtils
import com.galmetra.biz.index.mvp.contract.IndexTabContract
import com.galmetra.biz.index.mvp.model.IndexTabModel
import com.galmetra.biz.index.mvp.model.bean.AppVersionBean
import com.galmetra.biz.index.mvp.model.bean.PopUpInfoBean
import com.galmetra.biz.index.ui.IndexTabActivity
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.net.BizResultNullable
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import com.galmetra.lib.base.utils.TbcSPUtils
import io.reactivex.rxjava3.core.Observable
import razerdp.basepopup.BasePopupWindow
import java.util.concurrent.TimeUnit

class IndexTabPresenter :
    BasePresenter<IndexTabContract.View>(),
    IndexTabContract.Presenter {

    private val model: IndexTabModel = IndexTabModel()

    /**
     * Lazy, so the component call is built once per presenter. mRootView must be an
     * IndexTabActivity when this is subscribed, or the cast throws. A failed call or a missing
     * popup still emits an empty wrapper so the zip can go on. If no result arrives within 10
     * seconds, the stream errors instead.
     */
    private val autoSignInObservable: Observable<BizResultNullable<BasePopupWindow?>> by lazy {
        Observable.create<BizResultNullable<BasePopupWindow?>> { emitter ->
            CC.obtainBuilder("biz_mine")
                .setActionName("mine_auto_sign_in")
                .setContext(mRootView as IndexTabActivity)
                .build()
                .callAsyncCallbackOnMainThread(object : IComponentCallback {
                    override fun onResult(cc: CC, result: CCResult) {
                        // Skips emitting once the subscriber has been disposed, for example after
                        // the zip is torn down.
                        if (!emitter.isDisposed) {
                            if (result.isSuccess) {
                                val popupWindow =
                                    result.getDataItemWithNoKey<BasePopupWindow?>()
                                if (popupWindow != null) {
                                    emitter.onNext(BizResultNullable(popupWindow))
                                } else {
                                    emitter.onNext(BizResultNullable(null))
                                }
                            } else {
                                emitter.onNext(BizResultNullable(null))
                            }
                        }
                    }
                })
        }.timeout(10, TimeUnit.SECONDS, Observable.error(Throwable("超时")))
    }

    override fun loadJudgeInfo() {
        // Each flag is saved under its own key as soon as it arrives, and neither request waits
        // for the other.
        val showEndlessDisposable = model.isShowEndless()
            .subscribe {
                TbcSPUtils.getSP().put("show_endless", it)
            }
        addSubscription(showEndlessDisposable)
        val liveWaterMarkDisposable = model.getEnableLiveWaterMark()
            .subscribe {
                TbcSPUtils.getSP().put("enable_live_water_mark", it)
            }
        addSubscription(liveWaterMarkDisposable)
    }

    override fun getAllPopUpInfo() {
        val observableList = arrayListOf<Observable<*>>()
        observableList.add(
            model.getLatestAppVersion(
                channel = "canon",
                platform = "Android",
                versionName = AppUtils.getAppVersionName()
            )
        )
        // Auto sign-in is requested only when both cloud switches are on; otherwise the zip
        // combines just two sources.
        if (GlobalData.getInstance().getCloudSetting().sign &&
            GlobalData.getInstance().getCloudSetting().autoSign
        ) {
            observableList.add(autoSignInObservable)
        }
        observableList.add(model.getPopUpInfo())
        // Waits for every source, then shows the update dialog, sign-in popup and promotion popup in turn
        val disposable = Observable.zip(
            observableList
        ) { t ->
            var appVersionBean: AppVersionBean? = null
            var popUpInfoBean: PopUpInfoBean? = null
            var addPointWindow: BasePopupWindow? = null
            // Results are matched by type rather than by position, because the list holds two or
            // three sources depending on the sign-in switches.
            t.forEach {
                when (it) {
                    is AppVersionBean -> {
                        appVersionBean = it
                    }

                    is BizResultNullable<*> -> {
                        // A wrapped BasePopupWindow is the sign-in popup and a wrapped List is
                        // taken as popup info. A null value falls to the empty branch and shows
                        // nothing.
                        when (val result: Any? = it.value) {
                            is BasePopupWindow -> {
                                addPointWindow = result
                            }

                            is List<*> -> {
                                result?.let {
                                    // Only the first entry of a non-empty list is shown, and only
                                    // if it is a PopUpInfoBean.
                                    if (result.isNotEmpty() && result[0] is PopUpInfoBean) {
                                        popUpInfoBean = result[0] as PopUpInfoBean
                                    }
                                }
                            }

                            else -> {

                            }
                        }
                    }
                }
            }
            appVersionBean?.let {
                mRootView?.showAppUpdateDialog(it)
            }
            addPointWindow?.let {
                mRootView?.showAutoSignInPopup(it)
            }
            popUpInfoBean?.let {
                mRootView?.showPopularizePopup(it)
            }
            true
        }.compose(SchedulerUtils.ioToMain())
            .subscribe({ }, { })
        addSubscription(disposable)
    }
}
