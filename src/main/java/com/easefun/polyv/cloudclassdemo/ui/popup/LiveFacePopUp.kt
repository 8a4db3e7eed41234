/*
 * Shows a centred face popup that outside taps and the back key cannot close. It switches between
 * the entry and verify layouts depending on whether a face image is stored. Each show starts a
 * sixty-second countdown that rewrites the start button text every second. Pressing the button
 * dismisses the popup and runs onNext, while reaching zero dismisses it and runs onFailed.
 * Dismissal cancels the timer, so a button press stops the countdown before onFailed can run.
 */
package com.easefun.polyv.cloudclassdemo.ui.popup

import android.content.Context
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.easefun.polyv.cloudclassdemo.R
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.utils.BasePopUpShow
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.utils.SignType
import razerdp.basepopup.BasePopupWindow

// 直播打卡弹窗
class LiveFacePopUp(context: Context) : BasePopupWindow(context), BasePopUpShow {
  /**
   * Runs before the second init block, which needs contentView to find the start button.
   */
  init { setContentView(onCreateContentView()) }
  private var countdownTimer: CountDownTimer? = null
  private var onNextMethod: (() -> Unit)? = null

  init {
    popupGravity = Gravity.CENTER
    setOutSideDismiss(false)
    setBackPressEnable(false)

    contentView.findViewById<Button>(R.id.btnSourceFacePopStart).setOnClickListener {
      dismiss()
      onNextMethod?.invoke()
    }
  }

  // 未录入人脸时显示录入，否则显示验证
  override fun showPopupWindow(onNext: (() -> Unit)?, onFailed: (() -> Unit)?, signType: SignType?) {
    super.showPopupWindow()

    val dynamicStartText: String
    // A null or empty image both count as no face recorded, which selects the entry layout.
    if (GlobalData.getInstance().faceImageBase64.isNullOrEmpty()) {
      // 人脸录入
      contentView.findViewById<TextView>(R.id.tvSourceFacePopTitle).text =
          ResUtils.getString(R.string.biz_live_face_entry_popup_title)

      contentView.findViewById<Group>(R.id.groupSourcePopEntry).visibility = View.VISIBLE
      contentView.findViewById<Group>(R.id.groupSourcePopVerify).visibility = View.GONE

      dynamicStartText = ResUtils.getString(R.string.biz_live_face_entry_popup_start_entry)
    } else {
      // 人脸验证
      contentView.findViewById<TextView>(R.id.tvSourceFacePopTitle).text =
          ResUtils.getString(R.string.biz_live_face_verify_popup_title)
      // 修改验证弹窗前置提示语
      when (signType) {
        // 普通打卡
        SignType.SIGN -> {
          contentView.findViewById<TextView>(R.id.tvSourceVerifyPopTip)
              .text = ResUtils.getString(R.string.biz_live_face_verify_popup_tip)
        }
        // 随机打卡
        SignType.RANDOM_SIGN -> {
          contentView.findViewById<TextView>(R.id.tvSourceVerifyPopTip)
              .text = ResUtils.getString(R.string.biz_live_face_verify_random_sign_popup_tip)
        }

        else -> {}
      }

      contentView.findViewById<Group>(R.id.groupSourcePopEntry).visibility = View.GONE
      contentView.findViewById<Group>(R.id.groupSourcePopVerify).visibility = View.VISIBLE

      dynamicStartText = ResUtils.getString(R.string.biz_live_face_verify_popup_start_verify)
    }

    this.onNextMethod = onNext

    // Cancels a countdown left from a previous show, so two timers never both edit the button or
    // call onFailed.
    countdownTimer?.cancel()
    countdownTimer = object : CountDownTimer(COUNTDOWN_LENGTH, ONE_SECOND) {
      override fun onTick(millisUntilFinished: Long) {
        // dynamicStartText is a format string that takes the seconds left; integer division
        // truncates, so 42,500 ms shows 42.
        contentView.findViewById<Button>(R.id.btnSourceFacePopStart).text =
            String.format(dynamicStartText, millisUntilFinished / ONE_SECOND)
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
      createPopupById(
          R.layout.biz_live_face_layout
      )

  companion object {
    private const val COUNTDOWN_LENGTH = 60 * 1000L
    private const val ONE_SECOND = 1000L
  }
}
