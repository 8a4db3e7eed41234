/*
 * Shows a publish menu with dynamic, audio and video entries, placed at start and bottom on a
 * transparent background and shifted by density-scaled offsets. Construction decides once whether
 * the video entry is visible. showPopupWindow shows the menu at an anchor and then binds each
 * entry to close the popup and run its optional callback. The menu grows from its top-right corner
 * and shrinks back into it.
 */
package com.galmetra.biz.community.ui.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.galmetra.biz.community.R
import com.galmetra.lib.base.utils.FunctionName
import com.galmetra.lib.base.utils.FunctionReleaseUtils
import razerdp.basepopup.BasePopupWindow

class PublishMenuPopup(context: Context) : BasePopupWindow(context) {
  init { setContentView(onCreateContentView()) }

  init {
    this.popupGravity = Gravity.START or Gravity.BOTTOM
    setBackgroundColor(0)
    // The offsets are given in dp and converted to pixels, so the shift covers the same physical
    // distance at any screen density. The vertical offset is negative.
    offsetX = SizeUtils.dp2px(20f)
    offsetY = SizeUtils.dp2px(-10f)
    contentView.apply {
      // the short video entry is shown only when that function is released
      findViewById<ConstraintLayout>(R.id.clCommunityPopupVideo).visibility =
        if (FunctionReleaseUtils.isReleaseFunction(FunctionName.SVIDEO)) View.VISIBLE else View.GONE
    }
  }

  fun onCreateContentView(): View = createPopupById(R.layout.biz_community_publish_popup)

  override fun onCreateShowAnimation(): Animation? {
    return ScaleAnimation(
        0f, 1f, 0f, 1f
        , Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
    ).apply {
      duration = 250
    }
  }

  override fun onCreateDismissAnimation(): Animation? {
    return ScaleAnimation(
        1f, 0f, 1f, 0f,
        Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
    ).apply {
      duration = 150
    }
  }

  fun showPopupWindow(view: View,
                      onDynamic: (() -> Unit)? = null,
                      onAudio: (() -> Unit)? = null,
                      onVideo: (() -> Unit)? = null) {
    super.showPopupWindow(view)
    contentView.apply {
      findViewById<ConstraintLayout>(R.id.clCommunityPopupDynamic).setOnClickListener {
        dismiss()
        onDynamic?.invoke()
      }
      // Unlike the other two entries, this one is looked up as a LinearLayout, so the view under
      // this id in the layout has to be one.
      findViewById<LinearLayout>(R.id.clCommunityPopupAudio).setOnClickListener {
        dismiss()
        onAudio?.invoke()
      }
      findViewById<ConstraintLayout>(R.id.clCommunityPopupVideo).setOnClickListener {
        dismiss()
        onVideo?.invoke()
      }
    }
  }
}
