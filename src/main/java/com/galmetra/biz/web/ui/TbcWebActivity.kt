/*
 * Hosts a web page in a bridge-enabled web view with a native toolbar whose look the page controls
 * through JS bridge handlers. The URL and an optional title come from the intent's bundle.
 * initView wires up the toolbar buttons, the page's file chooser (camera permission, then a
 * Matisse picker), title updates and every bridge handler. startLoad then loads the formatted URL
 * whether or not storage permission is granted. The lifecycle callbacks forward resume, pause and
 * destroy to the web view, and back presses walk the page history before closing.
 */
package com.galmetra.biz.web.ui

import android.content.pm.ActivityInfo
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import com.billy.cc.core.component.CC
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.orhanobut.logger.Logger
import com.parfoismeng.override.callback.start4Callback
import com.galmetra.biz.web.R
import com.galmetra.lib.base.base.BaseActivity
import com.galmetra.lib.base.bean.ShareDataBean
import com.galmetra.lib.base.doDestroy
import com.galmetra.lib.base.utils.PermissionUtils
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.utils.WebUrlUtils
import com.galmetra.lib.jsbridge.BridgeHandler
import com.galmetra.lib.jsbridge.CallBackFunction
import com.galmetra.lib.jsbridge.utils.JSBridgeHandlerUtils
import com.tencent.smtt.sdk.WebChromeClient
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import kotlinx.android.synthetic.main.biz_web_tbc_activity.*

open class TbcWebActivity : BaseActivity() {

    // Protected so subclasses can read extra fields from the same bundle. It is read lazily, on
    // first access, once the intent exists.
    protected val dataBundle: Bundle? by lazy { intent.getBundleExtra("web_intent_data") }

    // A null title means the header follows the page's own title, which the received-title
    // listener fills in.
    private val webTitle: String? by lazy { dataBundle?.getString("web_intent_data_title") }

    // The raw URL is never loaded directly. startLoad always passes it through formatWebUrl first.
    private val webUrl: String by lazy { dataBundle?.getString("web_intent_data_url").toString() }

    override fun layoutId() = R.layout.biz_web_tbc_activity

    // titleBar(toolbar) pads the toolbar below the status bar, and the dark font and icons suit
    // the white toolbar used by default.
    override fun initImmersionBar() {
        with(ImmersionBar.with(this)) {
            titleBar(toolbar)
            statusBarDarkFont(true)
            navigationBarDarkIcon(true)
            init()
        }
    }

    override fun initData() {
        window.setFormat(PixelFormat.TRANSLUCENT)
    }

    // The back arrow goes through onBackPressedSupport, so it steps back in page history. The
    // close label finishes the activity at once.
    override fun initView() {
        tvTbcWebTitle.text = webTitle
        ivTbcWebBack.setOnClickListener { onBackPressedSupport() }
        tvTbcWebClose.setOnClickListener { finish() }

        //处理文件选择
        val mimeTypesFor = { acceptTypes: Array<String> ->
            var image = false
            var video = false
            acceptTypes.forEach {
                if (MimeType.isImage(it)) {
                    image = true
                }
                if (MimeType.isVideo(it)) {
                    video = true
                }
            }
            if (image && video) {
                MimeType.ofAll()
            } else if (video) {
                MimeType.ofVideo()
            } else {
                MimeType.ofImage()
            }
        }
        // The page's file request is answered only after camera permission, because the picker
        // below also offers capture.
        bridgeWebView.setOnShowFileChooserListener { _, filePathCallback, fileChooserParams ->
            val multiple = fileChooserParams.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE
            PermissionUtils.requestCamera(
                {
                    // The first lambda gets a fragment and request code to start Matisse. The
                    // second gets the result Intent for that request. maxSelectable is 9 only when
                    // the page asked for multiple files.
                    this@TbcWebActivity.start4Callback(
                        { fragment, requestCode ->
                            Matisse.from(fragment)
                                .choose(mimeTypesFor(fileChooserParams.acceptTypes))
                                .showSingleMediaType(true)
                                .theme(R.style.Matisse_TBC)
                                .capture(true)
                                .maxSelectable(if (multiple) 9 else 1)
                                .captureStrategy(CaptureStrategy(true, "${packageName}.FileProvider"))
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .forResult(requestCode)
                        }, { _, data ->
                            val selectedUriList: Array<Uri>? = data?.let { Matisse.obtainResult(it).toTypedArray() }
                            // A cancelled picker gives null data, so null is sent back. The page's
                            // pending request is answered on every path.
                            filePathCallback.onReceiveValue(selectedUriList)
                        })
                    //选择图片
                },
                {
                    // On denial the request is still answered, with null, and the user is asked to
                    // grant permission.
                    filePathCallback.onReceiveValue(null)
                    ToastUtils.showShort("请授权相关权限")
                }
            )
            // Returning true tells the web view that this listener owns the chooser request.
            true
        }

        //设置标题监听
        bridgeWebView.setOnReceivedTitleListener { _, title ->
            if (webTitle == null) {
                // Only used when no title came in the intent. A title the page sends later through
                // the bridge overwrites this as well.
                tvTbcWebTitle.text = title
            }
        }

        //设置JSBridge
        setupJSBridgeWithWebType()
    }

    // init reads formatWebUrl at call time, so a subclass override applies.
    override fun startLoad() {
        //无论是否授予存储权限都加载网页
        val init = {
            val url = formatWebUrl()
            Logger.t("TbcWebActivity").d("webTitle = $webTitle\nwebUrl = $url")
            bridgeWebView.loadUrl(url)
        }
        // Both the grant and the deny callback run init, so the page loads once either way.
        PermissionUtils.requestStorage({ init() }, { init() })
    }

    // Page history is consumed before the activity handles back.
    override fun onBackPressedSupport() {
        if (bridgeWebView.canGoBack())
            bridgeWebView.goBack()
        else
            super.onBackPressedSupport()
    }

    override fun onResume() {
        super.onResume()
        // The web view is resumed and paused together with the activity.
        bridgeWebView.onResume()
    }

    override fun onPause() {
        super.onPause()
        bridgeWebView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroyed after super.onDestroy, as the last step of teardown.
        bridgeWebView.doDestroy()
    }

    // Open for subclasses to change the final URL. By default it appends common parameters to
    // webUrl through WebUrlUtils.
    open fun formatWebUrl(): String {
        return WebUrlUtils.appendURLParam(webUrl)
    }

    // Each register call binds a named handler on bridgeWebView so the page can call into native
    // code. The three handlers written out below change the toolbar in place.
    private fun setupJSBridgeWithWebType() {

        //设置沉浸状态栏
        JSBridgeHandlerUtils.setTitleStatusBarRegister(bridgeWebView, object : BridgeHandler<Int, Any> {
            override fun handler(data: Int?, function: CallBackFunction<Any>) {
                Logger.t("JSBridge").d(GsonUtils.toJson(data))
                // 1 makes the toolbar transparent, hides the title and divider, and extends the
                // web view to the parent top under the toolbar. 2 only hides the toolbar and
                // leaves the constraints as they are. Any other value, null included, restores the
                // white toolbar with the web view below it.
                when (data) {
                    1 -> {
                        toolbar.visibility = View.VISIBLE
                        toolbar.setBackgroundResource(0)
                        ivTbcWebBack.setImageResource(R.drawable.ic_arrow_left_shadow)
                        tvTbcWebTitle.visibility = View.GONE
                        viewTbcWebLine.visibility = View.GONE
                        //过渡动画
                        TransitionManager.beginDelayedTransition(clTbcWebLayout)
                        // Cloning copies every current constraint, so only the web view's top edge
                        // changes. beginDelayedTransition runs first, so applyTo animates the
                        // move.
                        val set = ConstraintSet()
                        //克隆当前布局
                        set.clone(clTbcWebLayout)
                        //断开bridgeWebView顶部的约束
                        set.clear(bridgeWebView.id, ConstraintSet.TOP)
                        //bridgeWebView依赖与父view顶部
                        set.connect(bridgeWebView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        //重新应用现在的设置
                        set.applyTo(clTbcWebLayout)
                    }
                    // Visibility is the only change here, so the web view keeps whatever top
                    // constraint an earlier call left.
                    2 -> {
                        toolbar.visibility = View.GONE
                    }
                    else -> {
                        toolbar.visibility = View.VISIBLE
                        toolbar.setBackgroundResource(R.color.white)
                        ivTbcWebBack.setImageResource(R.drawable.ic_arrow_left_black)
                        tvTbcWebTitle.visibility = View.VISIBLE
                        viewTbcWebLine.visibility = View.VISIBLE
                        //过渡动画
                        TransitionManager.beginDelayedTransition(clTbcWebLayout)
                        val set = ConstraintSet()
                        //克隆当前布局
                        set.clone(clTbcWebLayout)
                        //断开bridgeWebView顶部的约束
                        set.clear(bridgeWebView.id, ConstraintSet.TOP)
                        //bridgeWebView依赖与toolbar下面
                        set.connect(bridgeWebView.id, ConstraintSet.TOP, toolbar.id, ConstraintSet.BOTTOM)
                        //重新应用现在的设置
                        set.applyTo(clTbcWebLayout)
                    }
                }
                // Every branch replies with the status bar height, so the page can lay out around
                // the overlaid bar.
                function.onCallBack(BarUtils.getStatusBarHeight())
            }
        })
        //设置标题内容
        JSBridgeHandlerUtils.setTitleTextRegister(bridgeWebView, object : BridgeHandler<String, Any> {
            // A title sent by the page replaces both the intent title and the received page title.
            // No reply is sent back.
            override fun handler(data: String?, function: CallBackFunction<Any>) {
                tvTbcWebTitle.text = data
            }
        })
        //设置右侧按钮
        JSBridgeHandlerUtils.setTitleRightBtnRegister(bridgeWebView, object : BridgeHandler<Int, Any> {
            // Each call replaces the right-hand icon or text and its click listener, so the last
            // value sent by the page decides the button.
            override fun handler(data: Int?, function: CallBackFunction<Any>) {
                when (data) {
                    1 -> {//显示分享按钮
                        ivTbcWebRight.visibility = View.VISIBLE
                        ivTbcWebRight.setImageResource(R.drawable.ic_share_black)
                        ivTbcWebRight.setOnClickListener {
                            // On tap the page's share data comes back through getShareData and
                            // goes to the CC share action as JSON.
                            bridgeWebView.callHandler("getShareData", null, object : CallBackFunction<ShareDataBean> {
                                override fun onCallBack(data: ShareDataBean?) {
                                    CC.obtainBuilder("child_provide")
                                        .setActionName("child_share_socialize_provide")
                                        .setContext(mContext)
                                        .setParamWithNoKey(GsonUtils.toJson(data))
                                        .build().call()
                                }
                            })
                        }
                        tvTbcWebRight.visibility = View.GONE
                    }
                    2, 3 -> {//显示音频按钮（2开启状态，3关闭状态）
                        // The state lives in the click closure. For example, with 2 the icon shows
                        // music-open and isPlaying starts false. The first tap sends false, flips
                        // isPlaying to true and shows music-close.
                        var isPlaying = data == 3
                        ivTbcWebRight.visibility = View.VISIBLE
                        ivTbcWebRight.setImageResource(
                            if (data == 2) R.drawable.ic_music_open else R.drawable.ic_music_close
                        )
                        ivTbcWebRight.setOnClickListener {
                            bridgeWebView.callHandler(
                                "toggleAudioPlay",
                                isPlaying,
                                object : CallBackFunction<Any> {
                                    override fun onCallBack(data: Any?) {
                                    }
                                }
                            )
                            // Flipped after sending, so the page gets the state from before the
                            // tap. Another handler call with 2 or 3 installs a new listener with a
                            // fresh state.
                            isPlaying = !isPlaying
                            ivTbcWebRight.setImageResource(
                                if (isPlaying) R.drawable.ic_music_close else R.drawable.ic_music_open
                            )
                        }
                        tvTbcWebRight.visibility = View.GONE
                    }
                    // A text button replaces the icon. Its tap only asks the page to show its rank
                    // rules, and the reply is ignored.
                    4 -> {//排行榜说明
                        ivTbcWebRight.visibility = View.GONE
                        tvTbcWebRight.visibility = View.VISIBLE
                        tvTbcWebRight.text = ResUtils.getString(R.string.biz_web_rank_rule)
                        tvTbcWebRight.setOnClickListener {
                            bridgeWebView.callHandler(
                                "showRankRule",
                                null,
                                object : CallBackFunction<Any> {
                                    override fun onCallBack(data: Any?) {
                                    }
                                }
                            )
                        }
                    }
                    else -> {//什么都不显示
                        // Null and unknown values hide both right-hand controls, but the earlier
                        // click listeners stay attached.
                        ivTbcWebRight.visibility = View.GONE
                        tvTbcWebRight.visibility = View.GONE
                    }
                }
            }
        })
        //扫码结果
        JSBridgeHandlerUtils.scanQRCodeForResultRegister(bridgeWebView)
        //保存图片
        JSBridgeHandlerUtils.saveImageRegister(bridgeWebView)
        //打开内嵌网页
        JSBridgeHandlerUtils.jsOpenUrlRegister(bridgeWebView)
        // Registered like the neighbouring calls. What it does is defined in JSBridgeHandlerUtils.
        JSBridgeHandlerUtils.jsOpenModuleRegister(bridgeWebView)
        //更新用户信息
        JSBridgeHandlerUtils.updateUserInfoRegister(bridgeWebView)
        //分享
        JSBridgeHandlerUtils.shareSocializeRegister(bridgeWebView)
        //查看大图
        JSBridgeHandlerUtils.viewBigPictureRegister(bridgeWebView)
        //关闭网页
        JSBridgeHandlerUtils.closeWebPageRegister(bridgeWebView, this)
        //学习地图阶段详情
        JSBridgeHandlerUtils.openStudyMapStageDetailRegister(bridgeWebView)
        //下载资源
        JSBridgeHandlerUtils.downloadResourcesRegister(bridgeWebView)
        // Registered on the same web view. Its behaviour is defined in JSBridgeHandlerUtils.
        JSBridgeHandlerUtils.playScoRegister(bridgeWebView)
        //完成课程
        JSBridgeHandlerUtils.finishCourseRegister(bridgeWebView)
        //进入微课
        JSBridgeHandlerUtils.enterTinyCourseRegister(bridgeWebView)
        //发布投票结果
        JSBridgeHandlerUtils.publishVoteResultRegister(bridgeWebView)
        //前往vip课程详情页
        JSBridgeHandlerUtils.toVipCourseDetailRegister(bridgeWebView)
        //完成新手任务
        JSBridgeHandlerUtils.accomplishedNoviceTaskRegister(bridgeWebView)
        //完成活动
        JSBridgeHandlerUtils.completedActivityRegister(bridgeWebView)
        //微信下单
        JSBridgeHandlerUtils.wechatOrderRegister(bridgeWebView)
        //微信支付
        JSBridgeHandlerUtils.wechatPayRegister(bridgeWebView)
        // The last registration. All bridge handlers exist once initView returns.
        JSBridgeHandlerUtils.openIxrarelMallRegister(bridgeWebView)
    }
}
