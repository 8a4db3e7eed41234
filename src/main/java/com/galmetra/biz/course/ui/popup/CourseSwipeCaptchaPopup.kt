/*
 * Shows a centered slide captcha that the outside tap and back key cannot close. Dragging the
 * SeekBar moves the SwipeCaptchaView's piece, and releasing it asks the view to match. A match
 * disables the bar, dismisses the popup and runs the stored success callback. A miss resets the
 * piece and the bar. Each showPopupWindow call posts a refresh, which loads one of ten random
 * images and builds a new captcha, and starts a 60-second countdown that calls onFailed when it
 * ends. Dismissal clears the callback and the timer.
 */
package com.galmetra.biz.course.ui.popup

import android.content.Context
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.isVisible
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.galmetra.biz.course.R
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.weiget.SwipeCaptchaView
import kotlin.random.Random
import razerdp.basepopup.BasePopupWindow

/**
 * @description 课程滑动验证弹窗
 */
class CourseSwipeCaptchaPopup(context: Context, private val checkOnly: Boolean = false) : BasePopupWindow(context) {
    /**
     * Kotlin runs init blocks in source order, so this must stay above the second init block,
     * which looks up every view through contentView.
     */
    init { setContentView(onCreateContentView()) }

    /**
     * Random.nextInt(0, 10) excludes 10, giving indices 0 to 9 that match these ten entries
     * exactly.
     */
    internal val imgIntArray by lazy {
        arrayOf(
            R.drawable.biz_course_slide_img_1,
            R.drawable.biz_course_slide_img_2,
            R.drawable.biz_course_slide_img_3,
            R.drawable.biz_course_slide_img_4,
            R.drawable.biz_course_slide_img_5,
            R.drawable.biz_course_slide_img_6,
            R.drawable.biz_course_slide_img_7,
            R.drawable.biz_course_slide_img_8,
            R.drawable.biz_course_slide_img_9,
            R.drawable.biz_course_slide_img_10
        )
    }

    init {
        setPopupGravity(Gravity.CENTER)
        setOutSideDismiss(false)
        setBackPressEnable(false)
        val contentView = contentView

        // The tips text is visible only in checkOnly mode.
        contentView.findViewById<TextView>(R.id.tvCaptchaTips).isVisible = checkOnly

        contentView.findViewById<SwipeCaptchaView>(R.id.sclCaptchaImg).setImageDrawable(
            ResUtils.getDrawable(imgIntArray[Random.nextInt(0, 10)])
        )

        contentView.findViewById<ImageView>(R.id.ivCaptchaRefresh).setOnClickListener {
            contentView.findViewById<SwipeCaptchaView>(R.id.sclCaptchaImg).setImageDrawable(
                ResUtils.getDrawable(imgIntArray[Random.nextInt(0, 10)])
            )
            contentView.findViewById<SwipeCaptchaView>(R.id.sclCaptchaImg).createCaptcha()
            // matchSuccess disables the bar, so a refresh re-enables it. Setting progress to 0
            // also fires onProgressChanged, which moves the piece back to 0.
            contentView.findViewById<SeekBar>(R.id.sbCaptchaSeek).isEnabled = true
            contentView.findViewById<SeekBar>(R.id.sbCaptchaSeek).progress = 0
        }

        contentView.findViewById<SwipeCaptchaView>(R.id.sclCaptchaImg).setOnCaptchaMatchCallback(object :
            SwipeCaptchaView.OnCaptchaMatchCallback {
            override fun matchSuccess(swipeCaptchaView: SwipeCaptchaView) {
                contentView.findViewById<SeekBar>(R.id.sbCaptchaSeek).isEnabled = false
                dismiss()
                onSuccessMethod?.invoke()
            }

            override fun matchFailed(swipeCaptchaView: SwipeCaptchaView) {
                // The image stays the same, so the user retries the same puzzle from the start.
                swipeCaptchaView.resetCaptcha()
                contentView.findViewById<SeekBar>(R.id.sbCaptchaSeek).progress = 0
            }
        })

        contentView.findViewById<SeekBar>(R.id.sbCaptchaSeek).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                contentView.findViewById<SwipeCaptchaView>(R.id.sclCaptchaImg).setCurrentSwipeValue(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // The max is reset at every touch start so progress equals the view's swipe value
                // one to one. For example, with maxSwipeValue 600, the bar's end maps to 600.
                contentView.findViewById<SeekBar>(R.id.sbCaptchaSeek).max =
                    contentView.findViewById<SwipeCaptchaView>(R.id.sclCaptchaImg).maxSwipeValue
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                contentView.findViewById<SwipeCaptchaView>(R.id.sclCaptchaImg).matchCaptcha()
            }
        })
    }

    private var countdownTimer: CountDownTimer? = null

    private var onSuccessMethod: (() -> Unit)? = null

    fun showPopupWindow(onSuccess: (() -> Unit)? = null, onFailed: (() -> Unit)? = null) {
        super.showPopupWindow()
        // Deferred with post, this click runs after the show call returns. It gives each showing a
        // fresh image, a fresh captcha and an enabled bar at 0.
        contentView.post {
            this@CourseSwipeCaptchaPopup.contentView.findViewById<ImageView>(R.id.ivCaptchaRefresh).performClick()
        }
        onSuccessMethod = onSuccess
        // Cancelling the old timer keeps a repeated show from leaving two countdowns writing to
        // the same text and both calling onFailed.
        countdownTimer?.cancel()
        countdownTimer = object : CountDownTimer(COUNTDOWN_LENGTH, ONE_SECOND) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59 999 ms left shows as 59.
                contentView.findViewById<TextView>(R.id.tvCaptchaCountdown).text = SpanUtils().append(
                    (millisUntilFinished / ONE_SECOND).toString()
                ).setBold().setFontSize(SizeUtils.dp2px(14f)).append(ResUtils.getString(R.string.biz_course_times_up_verification_failed))
                    .setFontSize(SizeUtils.dp2px(12f))
                    .create()
            }

            override fun onFinish() {
                // In checkOnly mode the last tick text stays. onFailed runs in both modes, and the
                // popup is not dismissed here.
                if (!checkOnly) {
                    contentView.findViewById<TextView>(R.id.tvCaptchaCountdown).text =
                        ResUtils.getString(R.string.biz_course_check_fail_and_exit_course)
                }
                onFailed?.invoke()
            }
        }
        countdownTimer?.start()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Clearing the callback and the timer means nothing fires after dismissal. This covers a
        // success dismissal and any other dismissal alike.
        onSuccessMethod = null
        countdownTimer?.cancel()
        countdownTimer = null
    }

    fun onCreateContentView(): View {
        return createPopupById(R.layout.biz_course_swipe_captcha_layout)
    }

    companion object {
        private const val ONE_SECOND = 1000L
        /**
         * This is 60 000 ms, with ticks every 1 000 ms.
         */
        private const val COUNTDOWN_LENGTH = 60 * ONE_SECOND
    }
}
