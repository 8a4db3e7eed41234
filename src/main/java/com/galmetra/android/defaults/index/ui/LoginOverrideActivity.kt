/*
 * Shown when the account is judged replaced: it plays a loading animation and offers two buttons,
 * one opening FastModeIndexActivity and one logging out through AppCommonUtil. A runnable counts
 * down on the fast-mode button once a second and clicks that button itself when the count runs
 * out. finish() stops the animation and removes the pending countdown posts, so the timer cannot
 * fire after either button closes the screen.
 */
package com.galmetra.android.defaults.index.ui

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.widget.Button
import android.widget.ImageView
import com.galmetra.android.defaults.R
import com.galmetra.android.defaults.app.utils.AppCommonUtil
import com.galmetra.lib.base.base.BaseActivity
import com.galmetra.lib.base.utils.ResUtils

/**
 * _______description:判定账号是否被顶替界面
 */
class LoginOverrideActivity : BaseActivity() {

    override fun layoutId(): Int {
        return R.layout.login_override_activity
    }

    override fun initView() {
        findViewById<ImageView>(R.id.ivLoginOverrideLoadingAnim).setImageDrawable(loadingAnim)
        loadingAnim?.start()
        findViewById<Button>(R.id.btnLoginOverrideFastLogin).setOnClickListener {
            startActivity(Intent(this, FastModeIndexActivity::class.java))
            //点击快速模式入口，退出回调
            finish()
        }
        //点击快速模式入口倒计时
        findViewById<Button>(R.id.btnLoginOverrideFastLogin).post(fastLoginCountdownRunnable)

        findViewById<Button>(R.id.btnLoginOverrideBackRetry).setOnClickListener {
            AppCommonUtil.logoutApp(mContext)
            //点击返回重试入口，退出回调
            finish()
        }

    }

    override fun finish() {
        loadingAnim?.stop()
        findViewById<Button>(R.id.btnLoginOverrideFastLogin).removeCallbacks(fastLoginCountdownRunnable)
        super.finish()
    }

    /**
     * Because the cast allows null, the ?. calls in initView and finish do nothing when the
     * drawable is absent.
     */
    private val loadingAnim by lazy { (ResUtils.getDrawable(R.drawable.ic_login_override_activity_loading_anim) as AnimationDrawable?) }

    private val fastLoginCountdownRunnable by lazy {
        object : Runnable {
            val fastLoginText = ResUtils.getString(R.string.fast_logout)
            var countdownSecond = 5
            override fun run() {
                findViewById<Button>(R.id.btnLoginOverrideFastLogin).text = "$fastLoginText（" + countdownSecond + "s）"
                // The decrement happens after the text is set, so the button shows 5, 4, 3, 2, 1,
                // 0 one second apart. After 0 the count drops to -1, and the button is clicked
                // about five seconds after the first post.
                if (--countdownSecond >= 0)
                    findViewById<Button>(R.id.btnLoginOverrideFastLogin).postDelayed(this, 1000)
                else
                    findViewById<Button>(R.id.btnLoginOverrideFastLogin).performClick()

            }
        }
    }
}
