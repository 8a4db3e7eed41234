/*
 * A process-wide tap throttle kept in one timestamp.
 */
package com.galmetra.lib.base.utils

import android.os.SystemClock

/**
 * Drops repeated taps. One window is shared by all callers, so a tap anywhere within the
 * interval after an accepted one counts as a repeat.
 */
object FastClickUtil {

    private const val MIN_CLICK_INTERVAL_MS = 500L

    private var lastClickTime = 0L

    /**
     * @return true when less than 500 ms have passed since the last accepted tap (the tap should
     * be ignored); otherwise the tap is accepted and starts a new interval
     */
    @JvmStatic
    @Synchronized
    fun isFastClick(): Boolean {
        // elapsedRealtime counts from boot and ignores wall-clock changes, so setting the clock
        // cannot shift the window.
        val now = SystemClock.elapsedRealtime()
        // Taps at 1000, 1300 and 1600 ms give false, true, false, because the rejected tap does
        // not move lastClickTime.
        if (lastClickTime != 0L && now - lastClickTime < MIN_CLICK_INTERVAL_MS) {
            return true
        }
        lastClickTime = now
        return false
    }
}
