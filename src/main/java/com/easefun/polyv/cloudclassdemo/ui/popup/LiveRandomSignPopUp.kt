/*
 * Shows a centred sign-in popup that only the sign-in button or a sixty-second timeout can close,
 * since outside taps and the back key are disabled. The button dismisses the popup and runs
 * onNext, and the timer's end dismisses it and runs onFailed. Dismissal cancels the timer, and the
 * signType argument is not used.
 */
package com.easefun.polyv.cloudclassdemo.ui.popup

import android.content.Context
import android.os.CountDownTimer
import android.text.Html
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.easefun.polyv.cloudclassdemo.R
import com.galmetra.lib.base.utils.BasePopUpShow
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.utils.SignType
import razerdp.basepopup.BasePopupWindow

// 随机签到弹窗，防止挂机学习
class LiveRandomSignPopUp(context: Context) : BasePopupWindow(context), BasePopUpShow {
  init { setContentView(onCreateContentView()) }

  private var countdownTimer: CountDownTimer? = null
  private var onNextMethod: (() -> Unit)? = null

  init {
    popupGravity = Gravity.CENTER
    setOutSideDismiss(false)
    setBackPressEnable(false)

    contentView.findViewById<Button>(R.id.btn_signin).setOnClickListener {
      dismiss()
      onNextMethod?.invoke()
    }
  }

  override fun showPopupWindow(onNext: (() -> Unit)?, onFailed: (() -> Unit)?, signType: SignType?) {
    super.showPopupWindow()
    this.onNextMethod = onNext

    // Drops any timer from an earlier show before starting a fresh sixty-second one.
    countdownTimer?.cancel()
    countdownTimer = object : CountDownTimer(COUNTDOWN_LENGTH, ONE_SECOND) {
      override fun onTick(millisUntilFinished: Long) {
        val contentText = SpannableStringBuilder()
        // Seconds left are truncated, so 7,900 ms gives 7, and wrapped in a red font tag so that
        // only the number is coloured.
        val countDownNum = Html.fromHtml("<font color='red'>${millisUntilFinished / ONE_SECOND}</font>")
        // The message is rebuilt from scratch on each tick rather than edited in place.
        contentText.append("您有").append(countDownNum).append("秒").append(ResUtils.getString(R.string.biz_live_sign_in_prevent_afk))
        contentView.findViewById<TextView>(R.id.tv_signin_content).text = contentText
      }

      override fun onFinish() {
        dismiss()
        onFailed?.invoke()
      }
    }.start()
  }

  override fun onDismiss() {
    super.onDismiss()
    countdownTimer?.cancel()
    countdownTimer = null
  }

  fun onCreateContentView(): View =
      createPopupById(R.layout.biz_live_random_signin_popup)

  companion object {
    private const val COUNTDOWN_LENGTH = 60 * 1000L
    private const val ONE_SECOND = 1000L
  }
}
