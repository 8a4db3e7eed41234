/*
 * Runs a follow-up login check that the app-wide setting `loginCheckType` selects: 1 means WeChat
 * verification or binding, 2 means face verification, and any other value closes the screen.
 * `initView` picks the branch. Each branch labels the state and action views from global data,
 * then attaches a click handler to the action button. In the WeChat branch, the enabled flag set
 * on `tvLoginCheckState` during setup is the only thing the later click handler reads to choose
 * between verify and bind. A failed check, and the back button, both start the
 * `child_intent_login_provide` action instead of closing the screen.
 */
package com.galmetra.biz.login.ui

import android.view.View
import android.widget.TextView

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponentCallback
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.galmetra.biz.login.R
import com.galmetra.biz.login.mvp.contract.LoginCheckWeChatContract
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.base.BaseMvpActivity
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.bean.FaceRecognitionType
import com.galmetra.lib.base.setCompoundDrawableLeft
import com.galmetra.lib.base.utils.FaceVerificationUtils
import com.galmetra.lib.base.utils.LoadingUtils
import com.galmetra.lib.base.utils.ResUtils

class LoginCheckActivity : BaseMvpActivity<BasePresenter<LoginCheckWeChatContract.View>>(), LoginCheckWeChatContract.View {

    /**
     * Uses the generic `BasePresenter` instead of a dedicated presenter, and every step below runs
     * inside the activity itself.
     */
    override fun createPresenter() = BasePresenter<LoginCheckWeChatContract.View>()

    override fun layoutId() = R.layout.biz_login_check_activity

    override fun initView() {
        setLeftViewShowAndListener()

        // 1: WeChat verification, 2: face verification
        when (GlobalData.getInstance().appBaseInfo.loginCheckType) {
            1 -> {
                weChatVerify()
            }
            2 -> {
                faceVerify()
            }
            else -> {
                // Any value other than 1 or 2, for example 0, closes the screen without running a
                // check.
                finish()
            }
        }
    }

    private fun weChatVerify() {
        setActTitle(R.string.biz_login_check_wechat)
        // The `let` block ends with an `apply` call, which returns the `TextView`, so the result
        // is never null. The `?: finish()` therefore fires only when `userInfo` is null.
        // `finish()` does not stop this method, so the click listener below is still attached.
        GlobalData.getInstance().userInfo?.let {
            // Any non-null `unionId` counts as bound, including an empty one.
            if (null != it.unionId) {
                findViewById<TextView>(R.id.tvLoginCheckState).apply {
                    // This enabled state is the bound flag that the click handler reads later to
                    // choose between verifying and binding.
                    isEnabled = true
                    text = ResUtils.getString(R.string.biz_login_wechat_state_bound, it.wxNickName)
                }
                findViewById<TextView>(R.id.tvLoginCheckGo).apply {
                    text = ResUtils.getString(R.string.biz_login_check_wechat_go_check)
                }
            } else {
                findViewById<TextView>(R.id.tvLoginCheckState).apply {
                    isEnabled = false
                    text = ResUtils.getString(R.string.biz_login_wechat_state_unbound)
                }
                findViewById<TextView>(R.id.tvLoginCheckGo).apply {
                    text = ResUtils.getString(R.string.biz_login_check_wechat_go_bind)
                }
            }
        } ?: finish()

        findViewById<TextView>(R.id.tvLoginCheckGo).apply {
            setOnClickListener {
                // The loading indicator stays visible until one of the result branches below
                // dismisses it, including the nested bind call.
                LoadingUtils.showLoading(mContext, false)
                CC.obtainBuilder("child_provide")
                    .setActionName("provide_action_child_platform_info_wechat")
                    .setContext(mContext)
                    .build()
                    .callAsyncCallbackOnMainThread(object : IComponentCallback {
                        override fun onResult(cc: CC?, result: CCResult) {
                            // If fetching the platform info fails, the loading indicator is
                            // dismissed and the component's own error message is shown.
                            if (!result.isSuccess) {
                                LoadingUtils.dismissLoading()
                                ToastUtils.showShort(result.errorMessage)
                                return
                            }
                            // The data item with no key is parsed as a JSON string, and the same
                            // item is parsed again for each field in the bind branch.
                            val unionId = JsonUtils.getString(result.getDataItemWithNoKey(""), "unionid")
                            // Enabled state means WeChat is already bound: verify it, otherwise bind it
                            if (this@LoginCheckActivity.findViewById<TextView>(R.id.tvLoginCheckState).isEnabled) {
                                LoadingUtils.dismissLoading()
                                // For example, if the stored id is "u1" and "u1" is returned, the
                                // check succeeds and the screen closes. If "u2" is returned, a
                                // failure toast is shown and the login action starts, while this
                                // screen stays open.
                                if (GlobalData.getInstance().userInfo?.unionId == unionId) {
                                    ToastUtils.showShort(getString(R.string.biz_login_verification_success))
                                    finish()
                                } else {
                                    ToastUtils.showShort(getString(R.string.biz_login_verification_failed))
                                    CC.obtainBuilder("child_provide")
                                        .setActionName("child_intent_login_provide")
                                        .setContext(mContext)
                                        .build()
                                        .call()
                                }
                            } else {
                                // This is the unbound branch. Loading stays visible here until the
                                // bind call's callback dismisses it.
                                val openId = JsonUtils.getString(result.getDataItemWithNoKey(""), "openid")
                                val screenName = JsonUtils.getString(result.getDataItemWithNoKey(""), "screen_name")
                                val profileImageUrl = JsonUtils.getString(result.getDataItemWithNoKey(""), "profile_image_url")
                                CC.obtainBuilder("child_provide")
                                    .setActionName("provide_action_child_bind_wechat")
                                    .setContext(mContext)
                                    .setParams(
                                        mapOf(
                                            "openId" to openId,
                                            "unionId" to unionId,
                                            "nickname" to screenName,
                                            "headImgUrl" to profileImageUrl
                                        )
                                    )
                                    .build()
                                    .callAsyncCallbackOnMainThread(object : IComponentCallback {
                                        // This `result` shadows the outer platform-info result.
                                        // From here on, only the bind outcome is visible.
                                        override fun onResult(cc: CC?, result: CCResult) {
                                            // Loading is dismissed on both outcomes. Success
                                            // closes the screen, and failure leaves it open so the
                                            // button can be tapped again.
                                            LoadingUtils.dismissLoading()
                                            if (result.isSuccess) {
                                                ToastUtils.showShort("绑定成功")
                                                finish()
                                            } else {
                                                ToastUtils.showShort(result.errorMessage)
                                            }
                                        }
                                    })
                            }
                        }
                    })
            }
        }
    }

    private fun faceVerify() {
        setActTitle(R.string.biz_login_check_face)

        findViewById<TextView>(R.id.tvLoginCheckTips1).apply {
            text = ResUtils.getString(R.string.biz_login_check_face_tips_1)
        }
        findViewById<TextView>(R.id.tvLoginCheckTips2).apply {
            text = ResUtils.getString(R.string.biz_login_check_face_tips_2)
        }
        findViewById<TextView>(R.id.tvLoginCheckTips3).apply {
            text = ResUtils.getString(R.string.biz_login_check_face_tips_3)
        }

        // A null or empty stored face image means no face is enrolled. In that case the state
        // label shows the not-entered icon and text. Otherwise the state label is hidden
        // completely and only the verify button remains.
        GlobalData.getInstance().faceImageBase64.let {
            if (it.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tvLoginCheckState).apply {
                    isEnabled = false
                    setCompoundDrawableLeft(ResUtils.getDrawable(R.drawable.biz_login_ic_not_entry))
                    text = ResUtils.getString(R.string.biz_login_check_face_not_entered)
                }
                findViewById<TextView>(R.id.tvLoginCheckGo).apply {
                    text = ResUtils.getString(R.string.biz_login_check_face_go_entry)
                }
            } else {
                findViewById<TextView>(R.id.tvLoginCheckState).apply {
                    visibility = View.GONE
                }
                findViewById<TextView>(R.id.tvLoginCheckGo).apply {
                    text = ResUtils.getString(R.string.biz_login_check_face_go_verify)
                }
            }
        }

        findViewById<TextView>(R.id.tvLoginCheckGo).apply {
            setOnClickListener {
                // The same call runs whether or not a face is enrolled. Only the button text above
                // differs.
                FaceVerificationUtils.callFace(mContext, FaceRecognitionType.FaceRecognitionAppLogin) { success, token ->
                    if (success) {
                        ToastUtils.showShort(getString(R.string.biz_login_verification_success))
                        finish()
                    } else {
                        CC.obtainBuilder("child_provide")
                            .setActionName("child_intent_login_provide")
                            .setContext(mContext)
                            .build()
                            .call()
                    }
                }
            }
        }
    }

    /**
     * Back does not call super, so this method does not close the screen. It starts the login
     * action instead, the same way a failed check does.
     */
    override fun onBackPressedSupport() {
        CC.obtainBuilder("child_provide")
            .setActionName("child_intent_login_provide")
            .setContext(mContext)
            .build()
            .call()
    }

}
