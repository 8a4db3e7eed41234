/*
 * Fetches a web link from the discover service and opens it in the in-app web page, with a loading
 * indicator shown while the request runs.
 */
package com.galmetra.android.defaults.dis.util

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.galmetra.android.defaults.R
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil
import com.galmetra.android.defaults.app.core.net.util.ServiceManager
import com.galmetra.android.defaults.dis.api.DiscoverService
import com.galmetra.lib.base.constant.WebBizConstant
import com.galmetra.lib.base.intent2TbcWeb
import com.galmetra.lib.base.utils.LoadingUtils
import com.galmetra.lib.base.utils.ResUtils
import rx.Observer

/**
 * @Description: QtkRouter
 *
 */

object QtkRouter {

    @JvmStatic
    fun getLinkAndNavigate(context: Context) {
        // The indicator is shown before subscribing, and onNext and onError each dismiss it.
        LoadingUtils.showLoading(context)
        ServiceManager.getService(DiscoverService::class.java).getXmlyUrl()
            .compose(RxJavaUtil.applySchedulersAndHandleError())
            .subscribe(object : Observer<String> {
            override fun onCompleted() {}
            override fun onNext(t: String) {
                LoadingUtils.dismissLoading()
                // The received string is used as the page URL, and the title comes from resources.
                context.intent2TbcWeb(
                    ResUtils.getString(R.string.qtk_index_title),
                    t,
                    WebBizConstant.WebType.PLAY_BACKSTAGE
                )
            }

            override fun onError(e: Throwable) {
                LoadingUtils.dismissLoading()
                // The error is converted to app error info, and its cause is shown as a short
                // toast.
                ToastUtils.showShort(ThrowableUtil.throwableToAppErrorInfo(e).cause)
            }

        })
    }
}
