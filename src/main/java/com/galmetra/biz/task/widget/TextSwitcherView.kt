/*
 * Cycles a list of strings in a TextSwitcher with a runnable that advances a wrapping index and
 * posts itself again. setTextData replaces the list, resets the index and stops the loop, and
 * startSwitcher starts it. The switching flag lets the loop resume when the view is attached to a
 * window again.
 */
package com.galmetra.biz.task.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextSwitcher
import android.widget.TextView

/**
 * One-line ticker (the headlines of the task page): shows the texts one after another, each
 * scrolling up into view, every [SWITCH_INTERVAL_MS]. A single text just stays.
 */
class TextSwitcherView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextSwitcher(context, attrs) {

    companion object {
        private const val SWITCH_INTERVAL_MS = 3000L
        private const val ANIMATION_MS = 300L
    }

    private val texts = mutableListOf<String>()

    private var index = 0

    /** True between startSwitcher and the next setTextData. */
    private var switching = false

    /**
     * With three texts the index goes 0, 1, 2, 0 and so on. setText plays the in and out
     * animations, unlike setCurrentText.
     */
    private val switchTask = object : Runnable {
        override fun run() {
            // Ends the loop without posting again once fewer than two texts remain.
            if (texts.size < 2) return
            index = (index + 1) % texts.size
            setText(texts[index])
            postDelayed(this, SWITCH_INTERVAL_MS)
        }
    }

    init {
        // The switcher builds its two alternating TextViews with this factory.
        setFactory {
            TextView(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
                )
                setSingleLine()
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.CENTER_VERTICAL
                textSize = 14f
                setTextColor(Color.rgb(51, 51, 51))
            }
        }
        // Offsets are fractions of the view's own height. The new text rises from one height below
        // into place while the old one leaves by one height upward.
        inAnimation = slide(1f, 0f)
        outAnimation = slide(0f, -1f)
    }

    private fun slide(fromY: Float, toY: Float): Animation =
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY
        ).apply { duration = ANIMATION_MS }

    /** Replaces the texts and shows the first one (no animation); switching stops until startSwitcher. */
    fun setTextData(data: List<String>) {
        stopSwitching()
        switching = false
        texts.clear()
        texts.addAll(data)
        index = 0
        // An empty list shows an empty string.
        setCurrentText(texts.firstOrNull() ?: "")
    }

    /** Starts cycling through the texts. */
    fun startSwitcher() {
        switching = true
        // Removes any pending run first, so repeated calls never start two loops. The first switch
        // comes a full interval after the call.
        stopSwitching()
        if (texts.size > 1) postDelayed(switchTask, SWITCH_INTERVAL_MS)
    }

    /** True when there is no text to show. */
    fun isEmpty(): Boolean = texts.isEmpty()

    private fun stopSwitching() {
        removeCallbacks(switchTask)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching removes the pending run but leaves switching true, so a ticker that was
        // running restarts here from its current index.
        if (switching) startSwitcher()
    }

    override fun onDetachedFromWindow() {
        stopSwitching()
        super.onDetachedFromWindow()
    }
}
