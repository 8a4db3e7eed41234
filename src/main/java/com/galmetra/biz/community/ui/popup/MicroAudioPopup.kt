/*
 * Shows a centred popup with a large square icon and a close button, and touching outside it also
 * closes it. The icon's size is taken from the screen width once, at construction. Showing and
 * dismissing scale the popup around its own centre.
 */
package com.galmetra.biz.community.ui.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.ScreenUtils
import com.galmetra.biz.community.R
import razerdp.basepopup.BasePopupWindow

internal class MicroAudioPopup(context: Context) : BasePopupWindow(context) {
	init { setContentView(onCreateContentView()) }

	init {
		popupGravity = Gravity.CENTER
		setOutSideDismiss(true)
		ScreenUtils.getScreenWidth().let { size ->
			contentView.apply {
				findViewById<ImageView>(R.id.ivCommunityMicroPopIcon).apply {
					// Width and height are both three fifths of the screen width, multiplied
					// before the integer division. A 1080-pixel screen gives 3240 / 5 = 648
					// pixels.
					layoutParams = LinearLayout.LayoutParams(size.times(3).div(5), size.times(3).div(5))
				}
				findViewById<ImageView>(R.id.ivCommunityMicroPopClose)
						.setOnClickListener { dismiss() }
			}
		}
	}

	fun onCreateContentView(): View = createPopupById(R.layout.biz_community_micro_audio_popup)

	override fun onCreateShowAnimation(): Animation? = ScaleAnimation(
			0f, 1f, 0f, 1f
			, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
	).apply {
		duration = 250
	}

	override fun onCreateDismissAnimation(): Animation? = ScaleAnimation(
			1f, 0f, 1f, 0f
			, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
	).apply {
		duration = 150
	}
}
