/*
 * Confirms or cancels a login request identified by a QR code that arrives as an intent extra. If
 * the code is missing or empty, `initView` switches the layout to an expired state with a retry
 * button that opens the scan action and closes the screen. With a code, the main button asks the
 * presenter to confirm it, and the presenter's success callback shows a toast and closes the
 * screen. The cancel button and back both go through `onBackPressedSupport`, which runs the
 * default back handling and then asks the presenter to cancel that code.
 */
package com.galmetra.biz.login.ui

import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.billy.cc.core.component.CC
import com.galmetra.biz.login.R
import com.galmetra.biz.login.mvp.contract.LoginQRCodeResultContract
import com.galmetra.biz.login.mvp.presenter.LoginQRCodeResultPresenter
import com.galmetra.lib.base.base.BaseMvpActivity

class LoginQRCodeResultActivity : BaseMvpActivity<LoginQRCodeResultPresenter>(), LoginQRCodeResultContract.View {

    /**
     * The extra is read once, on first access, and then reused by `initView`, the click handlers
     * and back handling.
     */
    private val qrCode: String? by lazy {
        intent?.getStringExtra("login_intent_qrcode_key")
    }

    override fun createPresenter() = LoginQRCodeResultPresenter()

    override fun layoutId() = R.layout.biz_login_pcqrcode_login_activity

    override fun initView() {
        setActTitle(getString(R.string.biz_login_scan))

        setLeftViewShowAndListener()
        // An empty code is treated the same as a missing one: the screen shows the expired image,
        // title, tips and retry label, and hides the cancel button.
        if (qrCode.isNullOrEmpty()) {
            findViewById<AppCompatImageView>(R.id.ivLoginQRCode).setImageResource(R.drawable.biz_login_ic_qrcode_expired)
            findViewById<AppCompatTextView>(R.id.tvLoginQRCodeTitle).setText(R.string.biz_login_scan_qrcode_expired)
            findViewById<AppCompatTextView>(R.id.tvLoginQRCodeSmallTitle).setText(R.string.biz_login_scan_expired_tips)
            findViewById<AppCompatButton>(R.id.btnLoginQrcodeResult).setText(R.string.biz_login_scan_retry)
            findViewById<AppCompatButton>(R.id.btnLoginQrcodeCancel).apply {
                visibility = View.GONE
            }
        }

        findViewById<AppCompatButton>(R.id.btnLoginQrcodeResult).apply {
            setOnClickListener {
                if (qrCode.isNullOrEmpty()) {
                    CC.obtainBuilder("biz_task_provide")
                        .setActionName("task_click_scan_provide")
                        .setContext(mContext)
                        .build().call()
                    finish()
                } else {
                    // `let` is needed because a delegated property like this lazy value cannot be
                    // smart-cast after the null check.
                    qrCode?.let {
                        mPresenter.confirmLoginQRCode(it)
                    }
                }
            }
        }

        findViewById<AppCompatButton>(R.id.btnLoginQrcodeCancel).apply {
            setOnClickListener {
                onBackPressedSupport()
            }
        }
    }

    /**
     * Called by the presenter once confirmation completes. It shows the success toast and closes
     * the screen.
     */
    override fun successLoginQRCode(success: Boolean) {
        showToast(R.string.biz_login_scan_login_success)
        finish()
    }

    override fun onBackPressedSupport() {
        // Super runs first and then the cancel request. If the code is an empty string, the cancel
        // request is still sent with "" because only null skips it.
        super.onBackPressedSupport()
        qrCode?.let {
            mPresenter.confirmLoginQRCodeCancel(it)
        }
    }

}
