/*
 * Draws a horizontal bar centred in the view that keeps widening from a minimum width to the full
 * view width while fading, as a loading indicator. While loading, each draw requests the next one.
 * The overridden invalidate() advances a counter that drives both width and alpha. start() and
 * stop() toggle this loop, and attaching to a window starts it.
 */
package com.galmetra.biz.endless.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.galmetra.biz.endless.R

/**
 * Describe : 加载中的波动View
 */
class LoadingRippleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var currentWidth = 0

    private val mRippleColor: Int
    private val mMinRippleWidth: Int

    private val mPaint: Paint by lazy { Paint() }

    private var rippleWidth: Int

    private var count: Int = 0

    private var isLoading: Boolean = false

    companion object {
        private const val FPS = 30
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingRippleView)
        mRippleColor = typedArray.getColor(R.styleable.LoadingRippleView_rippleColor, Color.GRAY)
        // Falls back to 20dp converted to pixels when the attribute is absent.
        mMinRippleWidth = typedArray.getDimensionPixelOffset(
            R.styleable.LoadingRippleView_minRippleWidth, resources.displayMetrics.density.times(20).toInt()
        )
        typedArray.recycle()
        rippleWidth = mMinRippleWidth
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        currentWidth = w
    }

    //根据透明度和宽度来达到旋转效果
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // count stays within 0..30, so alpha runs from 0.9 at count 0 through 0.6 at 15 down to
        // 0.3 at 30.
        alpha = 0.9f - (count.toFloat() / FPS.toFloat()).times(0.6f)
        mPaint.color = mRippleColor
        // The stroke is as thick as the view, so the line fills the full height between its two x
        // ends.
        mPaint.strokeWidth = height.toFloat()
        canvas.drawLine(
            currentWidth.div(2f) - rippleWidth.div(2),
            (height / 2).toFloat(),
            currentWidth.div(2f) + rippleWidth.div(2),
            (height / 2).toFloat(),
            mPaint
        )
        // Requesting another draw from onDraw keeps the animation running frame after frame until
        // stop() clears the flag.
        if (this.isLoading) {
            invalidate()
        }
    }

    override fun invalidate() {
        super.invalidate()
        count++
        if (count > 30) {
            count = 0
        }
        // Uses integer division: with width 300 and minimum 60, each step adds 8px, so the bar
        // reaches 300 at count 30; any remainder of (width − min)/30 is dropped.
        rippleWidth = mMinRippleWidth + (currentWidth - mMinRippleWidth) / 30 * count
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        start()
    }

    fun start() {
        if (this.isLoading) {
            return
        }
        this.isLoading = true
        invalidate()
    }

    fun stop() {
        if (!this.isLoading) {
            return
        }
        this.isLoading = false
        // This last invalidate draws once more without scheduling another draw, so the bar stops
        // on its current frame.
        invalidate()
    }
}
