/*
 * Starts view animations that repeat endlessly and reverse direction on each cycle.
 */
package com.galmetra.lib.base.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import com.blankj.utilcode.util.SizeUtils

/**
 * 视图动画工具类
 */
object AnimUtils {

    /**
     * Y轴平移动画
     *
     * @param v 需要执行动画的视图
     */
    fun viewAnimTranslateY(v: View) {
        // Slides the view 200dp down from its position over 2 seconds, then back up, without end.
        val animation = TranslateAnimation(0f, 0f, 0f, SizeUtils.dp2px(200f).toFloat())
        // 重复次数
        animation.repeatCount = -1
        // 重复模式
        animation.repeatMode = Animation.REVERSE
        // 动画时长
        animation.duration = 2000
        // 执行动画
        v.startAnimation(animation)
    }

    /**
     * 左右摇摆动画
     *
     * @param v 需要执行动画的视图
     */
    fun viewAnimShake(v: View) {
        // Rotates the view between -2 and +2 degrees around its center, 150 ms per swing.
        val animation = RotateAnimation(-2f, 2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        // 重复次数
        animation.repeatCount = -1
        // 重复模式
        animation.repeatMode = Animation.REVERSE
        // 动画时长
        animation.duration = 150
        // 执行动画
        v.startAnimation(animation)
    }

}
