/*
 * Hosts a web course on the inherited web screen, adding a full-screen toggle, an optional banner
 * counting study minutes, and a PreventCheatIntervalUtil countdown tied to the activity lifecycle.
 * The toggle switches orientation and, through changeImmersionBar, hides or shows the system bars
 * while resizing the toolbar by the status bar height. Back first walks web history, then leaves
 * full screen, and only in portrait asks the page to exit and save before closing.
 */
package com.galmetra.biz.web.ui

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.statusBarHeight
import com.galmetra.biz.web.R
import com.galmetra.lib.base.bean.EventFinishCourseAct
import com.galmetra.lib.base.setPaddingAround
import com.galmetra.lib.base.utils.LoadingUtils
import com.galmetra.lib.base.utils.PreventCheatIntervalUtil
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.utils.X5WebVideoUtils
import com.galmetra.lib.jsbridge.BridgeWebView
import org.greenrobot.eventbus.EventBus

class WebCourseWebActivity : TbcWebActivity() {

    companion object {
        /**
         * Passed to setResult when back closes the course from portrait.
         */
        const val WEB_COURSE_RESULT_CODE = 511
    }

    override fun initView() {
        super.initView()

        findViewById<TextView>(R.id.tvTbcWebRight).run {
            visibility = View.VISIBLE
            text = ResUtils.getString(R.string.full_screen)
            setOnClickListener {
                // Any orientation other than portrait counts as full screen, so the click returns
                // to portrait with bars shown; only a portrait request switches to landscape with
                // bars hidden, and the label flips to match.
                requestedOrientation = if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    changeImmersionBar(false)
                    findViewById<TextView>(R.id.tvTbcWebRight).text = ResUtils.getString(R.string.full_screen)
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    changeImmersionBar(true)
                    findViewById<TextView>(R.id.tvTbcWebRight).text = ResUtils.getString(R.string.exit_full_screen)
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }
        }

        showWebCourseStudyDuration()

        // The first callback pauses the countdown and returns true, the second resumes it, and the
        // third posts EventFinishCourseAct and closes this screen.
        PreventCheatIntervalUtil.util.startPreventCheatCountdown(
            mContext,
            {
                PreventCheatIntervalUtil.util.pause()
                true
            },
            {
                PreventCheatIntervalUtil.util.resume()
            },
            {
                EventBus.getDefault().post(EventFinishCourseAct())
                finish()
            }
        )
    }

    private fun showWebCourseStudyDuration() {
        // Both values default to 0 when the bundle or key is missing, so with no bundle the banner
        // is never added.
        val minStudyTime = dataBundle?.getInt("minStudyTime", 0) ?: 0
        var currentStudyTime = dataBundle?.getInt("currentStudyTime", 0) ?: 0
        if (minStudyTime > currentStudyTime) {
            val textView = TextView(mContext).apply {
                // ConstraintSet links views by id, and the view's own hash code supplies one
                // without a resource id.
                id = hashCode()
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResUtils.getDimension(R.dimen.mc_dp_40).toInt())
                setBackgroundResource(R.color.blue)
                gravity = Gravity.CENTER
                setTextColor(ResUtils.getColor(R.color.white))
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimension(R.dimen.mc_dp_12))
                val padding = ResUtils.getDimension(R.dimen.mc_dp_5).toInt()
                setPadding(padding, padding, padding, padding)
            }
            findViewById<ConstraintLayout>(R.id.clTbcWebLayout).addView(textView)

            // Cloned after addView so the set includes the banner; the banner goes below the
            // toolbar and the web view's top moves from its previous anchor to the banner's
            // bottom.
            ConstraintSet().run {
                clone(findViewById<ConstraintLayout>(R.id.clTbcWebLayout))
                connect(textView.id, ConstraintSet.TOP, findViewById<ConstraintLayout>(R.id.toolbar).id, ConstraintSet.BOTTOM)
                clear(findViewById<BridgeWebView>(R.id.bridgeWebView).id, ConstraintSet.TOP)
                connect(findViewById<BridgeWebView>(R.id.bridgeWebView).id, ConstraintSet.TOP, textView.id, ConstraintSet.BOTTOM)
                applyTo(findViewById<ConstraintLayout>(R.id.clTbcWebLayout))
            }

            textView.text = ResUtils.getString(R.string.biz_web_course_study_duration, minStudyTime, currentStudyTime)
            // Every 60000 ms the runnable increments currentStudyTime and reposts itself; with
            // minimum 30 and current 12 the text is formatted with 30 and 12, then 30 and 13 a
            // minute later.
            textView.postDelayed(object : Runnable {
                override fun run() {
                    textView.text = ResUtils.getString(R.string.biz_web_course_study_duration, minStudyTime, ++currentStudyTime)
                    textView.postDelayed(this, 1 * 60 * 1000L)
                }
            }, 1 * 60 * 1000L)
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun changeImmersionBar(hideBar: Boolean) {
        val immersionBar = ImmersionBar.with(this@WebCourseWebActivity)
        // Hiding negates the status bar height so the lines below shrink the toolbar; with a 72 px
        // status bar, top padding and height each drop by 72, and showing adds 72 back.
        var top = statusBarHeight
        if (hideBar) {
            immersionBar.hideBar(BarHide.FLAG_HIDE_BAR)
            top = -top
        } else {
            immersionBar.hideBar(BarHide.FLAG_SHOW_BAR)
        }

        findViewById<ConstraintLayout>(R.id.toolbar).setPaddingAround(top = findViewById<ConstraintLayout>(R.id.toolbar).paddingTop + top)
        findViewById<ConstraintLayout>(R.id.toolbar).updateLayoutParams { height += top }

        immersionBar.init()
    }

    override fun onBackPressedSupport() {
        if (findViewById<BridgeWebView>(R.id.bridgeWebView).canGoBack()) {
            findViewById<BridgeWebView>(R.id.bridgeWebView).goBack()
        } else {
            // In portrait the page is asked to exit and save; the callbacks are empty, so a fixed
            // 600 ms delay under a loading dialog precedes the normal back handling.
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                LoadingUtils.showLoading(mContext)
                findViewById<BridgeWebView>(R.id.bridgeWebView).callHandler("exitH5Study", null) {
                }
                findViewById<BridgeWebView>(R.id.bridgeWebView).callHandler("saveRecordWhileClose", null) {
                }
                setResult(WEB_COURSE_RESULT_CODE)
                mHandler.postDelayed({
                    LoadingUtils.dismissLoading()
                    super.onBackPressedSupport()
                }, 600L)
            } else {
                // In landscape back only leaves full screen, since the click handler sees a
                // non-portrait request and returns to portrait.
                findViewById<TextView>(R.id.tvTbcWebRight).performClick()
            }
        }
    }

    /**
     * x5浏览器会出现下载和分享，需要移除
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        X5WebVideoUtils.removeDownloadAndShare(window.decorView)
    }

    override fun onResume() {
        super.onResume()
        // Pausing and resuming here ties the countdown to foreground visibility, and onDestroy
        // releases it.
        PreventCheatIntervalUtil.util.resume()
    }

    override fun onPause() {
        super.onPause()
        PreventCheatIntervalUtil.util.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        PreventCheatIntervalUtil.util.destroy()
    }
}
