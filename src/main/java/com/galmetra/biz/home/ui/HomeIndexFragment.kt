/*
 * Shows the home tab as a web page in a BridgeWebView inside a pull-to-refresh layout, with
 * title-bar buttons that call other CC components. startLoad builds the home URL from the template
 * type stored in GlobalData, loads it and registers the JS bridge handlers. When the page calls
 * resetHomeTemplateType, the new type is stored and an automatic refresh starts. The refresh
 * listener then rebuilds the URL and either reloads the page or navigates to the new URL.
 */
package com.galmetra.biz.home.ui

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.billy.cc.core.component.CC
import com.blankj.utilcode.util.GsonUtils
import com.gyf.immersionbar.ImmersionBar
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.galmetra.biz.home.R
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.base.BaseFragment
import com.galmetra.lib.base.utils.FunctionName
import com.galmetra.lib.base.utils.FunctionReleaseUtils
import com.galmetra.lib.base.utils.WebUrlUtils
import com.galmetra.lib.jsbridge.BridgeHandler
import com.galmetra.lib.jsbridge.BridgeWebView
import com.galmetra.lib.jsbridge.CallBackFunction
import com.galmetra.lib.jsbridge.utils.JSBridgeHandlerUtils

class HomeIndexFragment : BaseFragment() {
    override fun layoutId(): Int = R.layout.biz_home_index_fragment

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .apply {
                //状态栏字体是深色
                statusBarDarkFont(true)
                // Passing the title container to titleBar lets ImmersionBar offset it by the
                // status bar height, so the title does not sit under the status bar.
                titleBar(requireView().findViewById<ConstraintLayout>(R.id.clHomeTitle))
            }
            .init()
    }

    override fun initView() {
        // The UGC button is hidden only when all three features are unreleased, and it stays
        // visible if any one of them is released.
        if (!FunctionReleaseUtils.isReleaseFunction(FunctionName.ENABLE_NEW_QA)
            && !FunctionReleaseUtils.isReleaseFunction(FunctionName.COMMUNITY)
            && !FunctionReleaseUtils.isReleaseFunction(FunctionName.ENABLE_CREATE_LIVE)
        ) {
            requireView().findViewById<ImageView>(R.id.ivHomeUgc).visibility = View.GONE
        }

        // The click listener is attached even when the button is hidden. It asks the biz_index
        // component to show its add popup, using this fragment's context.
        requireView().findViewById<ImageView>(R.id.ivHomeUgc).setOnClickListener {
            CC.obtainBuilder("biz_index")
                .setActionName("index_intent_ugc_popup")
                .setContext(mContext)
                .build()
                .call()
        }

        requireView().findViewById<ImageView>(R.id.ivHomeScan).setOnClickListener {
            CC
                .obtainBuilder("biz_task_provide")
                .setActionName("task_click_scan_provide")
                .setContext(mContext)
                .build()
                .call()
        }

        // Load-more is turned off, so pull-down refresh is the only gesture this layout handles.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshHomeWebLayout)
            .setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshHomeWebLayout)
            .setOnRefreshListener {
                Logger.t("HomeIndexFragment").d("refreshHomeWebLayout.setOnRefreshListener")

                // The URL is rebuilt on every refresh, so a template type changed by the bridge
                // handler below takes effect here.
                val webUrl = WebUrlUtils.appendURLParam(
                    WebUrlUtils.getCustomHomePageURL(GlobalData.getInstance().appBaseInfo.homeTemplateType)
                )
                Logger.t("HomeIndexFragment").d("webUrl = $webUrl")

                val bridgeWebView = requireView().findViewById<BridgeWebView>(R.id.wvHome)
                // An unchanged URL is reloaded to fetch fresh content, while a changed one is
                // navigated to directly.
                if (webUrl == bridgeWebView.url) {
                    bridgeWebView.reload()
                } else {
                    bridgeWebView.loadUrl(webUrl)
                }

                // The refresh indicator closes after 800 ms whether or not the page has finished
                // loading.
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshHomeWebLayout)
                    .finishRefresh(800)
            }
    }

    override fun startLoad() {
        val webUrl = WebUrlUtils.appendURLParam(
            WebUrlUtils.getCustomHomePageURL(GlobalData.getInstance().appBaseInfo.homeTemplateType)
        )
        Logger.t("HomeIndexFragment").d("webUrl = $webUrl")
        requireView().findViewById<BridgeWebView>(R.id.wvHome).loadUrl(webUrl)

        // Shared open-URL and open-module handlers are registered on the same web view the page
        // runs in.
        JSBridgeHandlerUtils.jsOpenUrlRegister(requireView().findViewById(R.id.wvHome))
        JSBridgeHandlerUtils.jsOpenModuleRegister(requireView().findViewById(R.id.wvHome))
        requireView().findViewById<BridgeWebView>(R.id.wvHome).registerHandler(
            "resetHomeTemplateType",
            object : BridgeHandler<HomeTemplateTypeJSBridgeDataBean, Any> {
                override fun handler(data: HomeTemplateTypeJSBridgeDataBean?, function: CallBackFunction<out Any>) {
                    Logger.t("HomeIndexFragment").d("JSBridge${GsonUtils.toJson(data)}")
                    // If the page sends no data, homeTemplateType is set to null.
                    GlobalData.getInstance().appBaseInfo.homeTemplateType = data?.homeTemplateType
                    // autoRefresh runs the refresh listener from initView, which loads the page
                    // for the new template type.
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshHomeWebLayout)
                        .autoRefresh()
                }
            })
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The status bar style is reapplied every time the fragment becomes visible again.
        initImmersionBar()
    }

    /**
     * This is the shape of the resetHomeTemplateType bridge payload, deserialized from the page's
     * data into a single homeTemplateType string.
     */
    data class HomeTemplateTypeJSBridgeDataBean(
        val homeTemplateType: String
    )
}
