/*
 * showLoading and dismissLoading share loadingDialog, so only the latest indicator is tracked, and
 * every show first dismisses the previous one. The dialog is built in code, with no layout
 * resource, as a fixed square sized in dp.
 */
package com.galmetra.lib.base.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.blankj.utilcode.util.SizeUtils

/**
 * One app-wide modal loading indicator: a spinner on a dark rounded square.
 */
object LoadingUtils {

    private var loadingDialog: Dialog? = null

    /**
     * Shows the indicator over the activity of context, replacing one that is already shown.
     * Nothing is shown when context is null or belongs to no live activity.
     *
     * @param cancelable whether the back key closes it
     */
    @JvmOverloads
    fun showLoading(context: Context?, cancelable: Boolean = true) {
        // Runs before the activity lookup, so even a call with a null or dead context closes the
        // previous indicator.
        dismissLoading()
        val activity = findActivity(context) ?: return
        // A dialog cannot attach its window to a finishing or destroyed activity, so nothing is
        // shown in that case.
        if (activity.isFinishing || activity.isDestroyed) return

        // A 36 dp spinner centred in an 80 dp box; at density 3 that is 108 px inside 240 px.
        val spinnerSize = SizeUtils.dp2px(36f)
        val boxSize = SizeUtils.dp2px(80f)
        val box = FrameLayout(activity).apply {
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#B3000000"))
                cornerRadius = SizeUtils.dp2px(8f).toFloat()
            }
            addView(ProgressBar(activity), FrameLayout.LayoutParams(spinnerSize, spinnerSize, Gravity.CENTER))
        }
        loadingDialog = Dialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(box, ViewGroup.LayoutParams(boxSize, boxSize))
            // A transparent window background leaves only the rounded box visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(boxSize, boxSize)
            setCancelable(cancelable)
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    /**
     * Hides the indicator, if shown. Safe to call when none is shown.
     */
    fun dismissLoading() {
        val dialog = loadingDialog ?: return
        // Cleared before the checks below, so the field never keeps a dialog, even when dismiss is
        // skipped.
        loadingDialog = null
        val owner = dialog.ownerActivity
        // A dialog whose activity is already destroyed went away with its window.
        if (dialog.isShowing && (owner == null || !owner.isDestroyed)) {
            dialog.dismiss()
        }
    }

    /**
     * Unwraps ContextWrapper layers until an Activity appears, so a themed wrapper around an
     * activity still works. An application context ends at a base that is not a wrapper and gives
     * null.
     */
    private fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
