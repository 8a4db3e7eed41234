/*
 * Shows a centred popup that asks the user either to enter a face or to verify one, depending on
 * whether GlobalData's faceImageBase64 is null or empty. Each showPopupWindow call sets the title,
 * swaps which of the two view groups is visible, stores onNext and starts a 60-second countdown
 * whose ticks rewrite the start button's text. Pressing the button dismisses and runs the stored
 * onNext; if the countdown finishes first, the popup dismisses and runs onFailed. onDismiss
 * cancels and drops the timer, so it stops ticking once the popup closes.
 */
package com.galmetra.biz.course.ui.popup

import android.content.Context
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.galmetra.biz.course.R
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.utils.ResUtils
import razerdp.basepopup.BasePopupWindow

class CourseFacePopup(context: Context) : BasePopupWindow(context) {
    /**
     * The layout is set in this first init block so that the later init block can find the button
     * in contentView.
     */
    init { setContentView(onCreateContentView()) }

    companion object {
        /** 倒计时60秒 */
        private const val COUNTDOWN_LENGTH = 60 * 1000L

        /** 1秒 */
        private const val ONE_SECOND = 1 * 1000L
    }

    private var countdownTimer: CountDownTimer? = null

    /**
     * The button listener is registered once, in init, and calls whatever callback the most recent
     * showPopupWindow stored here.
     */
    private var onNextMethod: (() -> Unit)? = null

    init {
        popupGravity = Gravity.CENTER
        // Outside taps and the back key cannot close the popup, so it closes only through the
        // button or the countdown.
        setOutSideDismiss(false)
        setBackPressEnable(false)
        contentView.findViewById<Button>(R.id.btnSourceFacePopStart).setOnClickListener {
            dismiss()
            onNextMethod?.invoke()
        }
    }

    fun onCreateContentView(): View {
        return createPopupById(R.layout.biz_course_face_layout)
    }

    fun showPopupWindow(onNext: (() -> Unit)? = null, onFailed: (() -> Unit)? = null) {
        super.showPopupWindow()
        var startText = ""
        // A null or empty image counts as no face entered yet, which selects entry mode; anything
        // else selects verify mode.
        if (GlobalData.getInstance().faceImageBase64.isNullOrEmpty()) {
            //未进行人脸录入
            contentView.findViewById<TextView>(R.id.tvSourceFacePopTitle).text =
                ResUtils.getString(R.string.biz_course_face_entry_popup_title)
            contentView.findViewById<Group>(R.id.groupSourcePopEntry).visibility = View.VISIBLE
            contentView.findViewById<Group>(R.id.groupSourcePopVerify).visibility = View.GONE
            startText = ResUtils.getString(R.string.biz_course_face_entry_popup_start_entry)
        } else {
            contentView.findViewById<TextView>(R.id.tvSourceFacePopTitle).text =
                ResUtils.getString(R.string.biz_course_face_verify_popup_title)
            contentView.findViewById<Group>(R.id.groupSourcePopEntry).visibility = View.GONE
            contentView.findViewById<Group>(R.id.groupSourcePopVerify).visibility = View.VISIBLE
            startText = ResUtils.getString(R.string.biz_course_face_verify_popup_start_verify)
        }
        onNextMethod = onNext
        // Cancelling the previous timer keeps a repeated show from leaving two timers that could
        // both call onFailed.
        countdownTimer?.cancel()
        countdownTimer = object : CountDownTimer(COUNTDOWN_LENGTH, ONE_SECOND) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59 999 ms shows as 59 and the first number shown
                // is usually 59, not 60.
                val seconds: Long = millisUntilFinished / 1000
                // startText is used as a format string with the remaining seconds as its only
                // argument.
                contentView.findViewById<Button>(R.id.btnSourceFacePopStart).text =
                    String.format(startText, seconds)
            }

            override fun onFinish() {
                dismiss()
                onFailed?.invoke()
            }
        }
        countdownTimer?.start()
    }

    override fun onDismiss() {
        super.onDismiss()
        if (countdownTimer != null) {
            // Cancelling here also stops the countdown when the start button dismisses, so
            // onFailed does not follow onNext.
            countdownTimer?.cancel()
            countdownTimer = null
        }
    }
}
