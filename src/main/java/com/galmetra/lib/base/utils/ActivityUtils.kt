/*
 * Works around screen-orientation handling on Android 8.0 (API 26) for translucent or floating
 * activities. Both public methods act only when the SDK is exactly O and the activity's window
 * theme, read through reflection on framework classes, is translucent or floating.
 * fixOrientationBugWhenOreo resets the stored orientation to unspecified, and
 * canSetRequestedOrientation tells callers whether to skip setRequestedOrientation.
 */
package com.galmetra.lib.base.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import com.orhanobut.logger.Logger

/**
 * Activity 相关 Utils
 */
object ActivityUtils {


    /**
     * 修复8.0版本屏幕方向Bug.
     *
     * @param act 需要限制屏幕方向的 Activity
     */
    fun fixOrientationBugWhenOreo(act: Activity) {
        try {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating(act)) {
                Logger.d("onCreate fixOrientation when Oreo, result = ${fixOrientation(act)}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 在8.0手机上不调用setRequestedOrientation, 防止出现crash
     */
    fun canSetRequestedOrientation(act: Activity): Boolean {
        try {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating(act)) {
                Logger.d("avoid calling setRequestedOrientation when Oreo.")
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * 遍历判断方向.
     *
     * @return 如果非全屏，则返回true
     */
    private fun isTranslucentOrFloating(act: Activity): Boolean {
        var isTranslucentOrFloating = false
        try {
            // Loads the framework's Window styleable attribute array so the activity's theme can
            // be resolved against it.
            val ts = Class.forName("com.android.internal.R\$styleable")
            val w = ts.getField("Window")
            val styleableRaw = w.get(null) as IntArray
            val a = act.obtainStyledAttributes(styleableRaw)
            val m = ActivityInfo::class.java.getMethod("isTranslucentOrFloating",
                TypedArray::class.java)
            m.isAccessible = true
            // Called with a null receiver as a static method; any reflection failure leaves the
            // default false.
            isTranslucentOrFloating = m.invoke(null, a) as Boolean
            m.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isTranslucentOrFloating
    }

    private fun fixOrientation(act: Activity): Boolean {
        try {
            // Overwrites the orientation held in the activity's private ActivityInfo field, and
            // returns false if that field cannot be read.
            val f = Activity::class.java.getDeclaredField("mActivityInfo")
            f.isAccessible = true
            val o = f.get(act) as ActivityInfo
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            f.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }

}
