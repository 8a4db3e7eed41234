/*
 * Stateless helpers that look up an Android system service or read view state at call time;
 * @JvmStatic lets Java call them as plain statics.
 */
package com.galmetra.biz.community.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Small view helpers of the community screens: a view's place on screen, the clipboard and the
 * soft keyboard.
 */
object CommonUtil {

    /** Y of the view's top on the screen. */
    @JvmStatic
    fun getCoordinateY(view: View): Int {
        // getLocationOnScreen fills x at index 0 and y at index 1.
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location[1]
    }

    @JvmStatic
    fun copy2Clipboard(context: Context, text: String) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText(null, text))
    }

    /** Focuses the view and opens the keyboard on it. */
    @JvmStatic
    fun showSoftInput(context: Context, view: View) {
        view.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * The view's window token picks the window whose keyboard closes; the view need not hold
     * focus.
     */
    @JvmStatic
    fun hideSoftInput(context: Context, view: View) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}
