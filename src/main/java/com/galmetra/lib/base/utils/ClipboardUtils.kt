/*
 * Clipboard writes through the application context, so callers need no Activity or View.
 */
package com.galmetra.lib.base.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.blankj.utilcode.util.Utils

/**
 * Clipboard access.
 */
object ClipboardUtils {

    /**
     * Puts plain text on the system clipboard, replacing what was there.
     */
    fun copyText(text: CharSequence?) {
        val app = Utils.getApp()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The app's package name is used as the clip's label, and the text is stored as
        // text/plain.
        clipboard.setPrimaryClip(ClipData.newPlainText(app.packageName, text))
    }
}
