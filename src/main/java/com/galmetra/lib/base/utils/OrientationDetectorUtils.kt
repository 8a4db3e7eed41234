/*
 * Watches device tilt through OrientationEventListener callbacks and, while system auto-rotate is
 * on and onOrientationChangeAllowed returns true, snaps each reading to 0, 90, 180 or 270.
 * Whenever that snapped value changes, it unlocks the activity's requested orientation. While
 * changes are disallowed, it restores the orientation captured at construction.
 */
package com.galmetra.lib.base.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import android.provider.Settings
import android.view.OrientationEventListener

/**
 * 方向检测器
 * 实时检测出屏幕方向
 * 四个方向：0：0°；90：90°；180：180°；270：270°
 */
class OrientationDetectorUtils constructor(
        private val act: Activity
) : OrientationEventListener(act) {

    private val originalScreenOrientation = act.requestedOrientation
    var onOrientationChangeAllowed: () -> Boolean = { true }

    private var mOrientation = -1

    override fun onOrientationChanged(orientation: Int) {
        if (act.isFinishing) return

        try {
            //判断设置中的旋转选项是否开启
            if (Settings.System.getInt(act.contentResolver, Settings.System.ACCELEROMETER_ROTATION) == 0) {
                return
            }
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }

        val old = mOrientation

        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            // Resetting to -1 makes the next known reading count as a change, so the orientation
            // is unlocked again.
            mOrientation = OrientationEventListener.ORIENTATION_UNKNOWN
            return
        }

        if (!onOrientationChangeAllowed()) {
            if (originalScreenOrientation != act.requestedOrientation) {
                act.requestedOrientation = originalScreenOrientation
            }
            return
        }

        // 不在任何方向区间内时保持上一次的方向
        mOrientation = when (orientation) {
            // Only readings within 10 degrees of a quarter turn snap to it: 5 or 355 → 0, 85 → 90,
            // 265 → 270. A reading of 45 keeps the previous value.
            !in 10..350 -> 0
            in 81..99 -> 90
            in 171..189 -> 180
            in 261..279 -> 270
            else -> mOrientation
        }

        if (old != mOrientation)
            act.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
}
