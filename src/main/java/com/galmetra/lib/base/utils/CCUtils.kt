/*
 * A guard for CC component actions that need their caller's context to be an Activity.
 */
package com.galmetra.lib.base.utils

import android.app.Activity
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult

/**
 * Helpers for CC component calls.
 */
object CCUtils {

    /**
     * Checks that the call carries an Activity context, which actions that start screens or show
     * dialogs need.
     *
     * @return true when it does not; the call has then already been answered with an error, so the
     * caller just returns
     */
    @JvmStatic
    fun checkContextInstanceOfActivity(cc: CC): Boolean {
        // The context itself must be an Activity, so a ContextWrapper around one fails this check.
        if (cc.context is Activity) return false
        CC.sendCCResult(cc.callId, CCResult.error("context is not an instance of Activity"))
        return true
    }
}
