/*
 * Stacks a horizontally scrolling row above a thin bar that shows how far the row is scrolled. The
 * bar is added in code after inflation and starts hidden. setSeekbar shows it only when the row's
 * content is wider than the scroll view. While the layout is attached, a listener redraws the bar
 * on every scroll in the window. The bar reads the widths and scrollX each time it draws, so no
 * scroll state is stored.
 */
package com.galmetra.biz.task.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.view.isVisible

/**
 * A row of cells in a HorizontalScrollView (the first child, given in the layout) with a short
 * bar below it that shows how far the row is scrolled. The bar is shown only while the row is
 * wider than the screen; call [setSeekbar] after cells were shown, hidden or filled in.
 */
class BottomSeekbarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val density = resources.displayMetrics.density

    private val seekbar = SeekbarView(context)

    /**
     * Null unless child 0 is a HorizontalScrollView. If the layout declares no children, child 0
     * is the bar itself, the cast fails, and the bar never draws.
     */
    private val scrollView: HorizontalScrollView?
        get() = getChildAt(0) as? HorizontalScrollView

    private val scrollListener = ViewTreeObserver.OnScrollChangedListener { seekbar.invalidate() }

    init {
        orientation = VERTICAL
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        scrollView?.isHorizontalScrollBarEnabled = false
        // Added after inflation so that it comes after the row and child 0 stays the scroll view;
        // the bar is 36 dp wide and 3 dp high.
        addView(seekbar, LayoutParams((36 * density).toInt(), (3 * density).toInt()).apply {
            gravity = android.view.Gravity.CENTER_HORIZONTAL
            topMargin = (6 * density).toInt()
            bottomMargin = (6 * density).toInt()
        })
        seekbar.isVisible = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        super.onDetachedFromWindow()
    }

    /** Shows the bar if the row can scroll (after the next layout pass), otherwise hides it. */
    fun setSeekbar() {
        // Posted so the widths are read after the layout pass that follows cells being shown,
        // hidden or filled in.
        post {
            val scroll = scrollView ?: return@post
            val contentWidth = scroll.getChildAt(0)?.width ?: 0
            seekbar.isVisible = contentWidth > scroll.width
            seekbar.invalidate()
        }
    }

    /** The bar: a grey track with a dark thumb as wide as the visible part of the row. */
    private inner class SeekbarView(context: Context) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val rect = RectF()

        override fun onDraw(canvas: Canvas) {
            val scroll = scrollView ?: return
            val contentWidth = scroll.getChildAt(0)?.width ?: 0
            if (contentWidth <= 0 || width == 0) return
            val radius = height / 2f
            paint.color = Color.rgb(229, 229, 229)
            rect.set(0f, 0f, width.toFloat(), height.toFloat())
            canvas.drawRoundRect(rect, radius, radius, paint)

            // Worked example at density 3, where the bar is 108 px wide: a 360 px scroll view over
            // 900 px of content gives visible 0.4 and a 43.2 px thumb. maxScroll is then 540, so
            // scrollX 270 gives progress 0.5 and left = (108 - 43.2) * 0.5 = 32.4 px.
            val visible = (scroll.width.toFloat() / contentWidth).coerceAtMost(1f)
            val thumbWidth = width * visible
            // Kept at least 1 so a row that fits does not divide by zero. Progress is then 0,
            // visible is 1, and the thumb spans the whole bar.
            val maxScroll = (contentWidth - scroll.width).coerceAtLeast(1)
            val progress = (scroll.scrollX.toFloat() / maxScroll).coerceIn(0f, 1f)
            val left = (width - thumbWidth) * progress
            paint.color = Color.rgb(51, 51, 51)
            rect.set(left, 0f, left + thumbWidth, height.toFloat())
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
    }
}
