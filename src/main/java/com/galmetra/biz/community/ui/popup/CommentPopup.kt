/*
 * Builds a small popup with copy and delete actions, placed at the top and horizontally centred
 * against an anchor view, on a transparent background. showPopupWindow shows the popup at the
 * anchor and then binds the two actions. Each action closes the popup before running its optional
 * callback.
 */
package com.galmetra.biz.community.ui.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView
import com.galmetra.biz.community.R
import razerdp.basepopup.BasePopupWindow

class CommentPopup(context: Context) : BasePopupWindow(context) {
	init { setContentView(onCreateContentView()) }

	init {
		popupGravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
		setBackgroundColor(0)
	}

	fun onCreateContentView(): View = createPopupById(R.layout.biz_community_comment_popup)

	/**
	 * Grows from zero to full size around the view's bottom-left corner, because the pivot is 0 of
	 * its width and 1 of its height.
	 */
	override fun onCreateShowAnimation(): Animation? {
		return ScaleAnimation(
				0f, 1f, 0f, 1f
				, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f
		).apply {
			duration = 250
		}
	}

	override fun onCreateDismissAnimation(): Animation {
		return ScaleAnimation(
				1f, 0f, 1f, 0f
				, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f
		).apply {
			duration = 150
		}
	}

	fun showPopupWindow(view: View,
						onCopy: (() -> Unit)? = null,
						onDelete: (() -> Unit)? = null
	) {
		super.showPopupWindow(view)
		contentView.apply {
			findViewById<TextView>(R.id.tvCommunityPopupCopy).setOnClickListener {
				dismiss()
				onCopy?.invoke()
			}
			findViewById<TextView>(R.id.tvCommunityPopupDelete).setOnClickListener {
				dismiss()
				onDelete?.invoke()
			}
		}
	}
}
