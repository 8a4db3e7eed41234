/*
 * Resolves resource IDs against the application context from Utils.getApp(), so callers need no
 * Context. Color and drawable lookups go through ContextCompat, and the rest through the app's
 * Resources.
 */
package com.galmetra.lib.base.utils

import com.blankj.utilcode.util.Utils
import androidx.core.content.ContextCompat
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

object ResUtils {

    fun getString(id: Int): String {
        return Utils.getApp().resources.getString(id)
    }

    /**
     * formatArgs are spread into Resources.getString, which formats them as String.format does.
     */
    fun getString(id: Int, vararg formatArgs: Any): String {
        return Utils.getApp().resources.getString(id, *formatArgs)
    }

    fun getStringArray(id: Int): Array<String> {
        return Utils.getApp().resources.getStringArray(id)
    }

    fun getInteger(id: Int): Int {
        return Utils.getApp().resources.getInteger(id)
    }

    fun getBoolean(id: Int): Boolean {
        return Utils.getApp().resources.getBoolean(id)
    }

    fun getColor(id: Int): Int {
        return ContextCompat.getColor(Utils.getApp(), id)
    }

    fun getColorStateList(id: Int): ColorStateList? {
        // The result is nullable like ContextCompat's. Colors and drawables resolve against the
        // application context, not an activity.
        return ContextCompat.getColorStateList(Utils.getApp(), id)
    }

    fun getDimension(id: Int): Float {
        return Utils.getApp().resources.getDimension(id)
    }

    fun getDrawable(id: Int): Drawable? {
        return ContextCompat.getDrawable(Utils.getApp(), id)
    }
}
