/*
 * Draws the captcha on top of the image in onDraw. placeCaptcha picks the piece size and the hole,
 * buildPiecePath shapes the outline, and cutPiece copies the image under the hole into a bitmap
 * that onDraw draws at the slider offset. Size changes call createCaptcha, which clears the state
 * and places a new hole once the view has a size. The piece bitmap is cut lazily on the next draw,
 * so a new image or hole is picked up without extra calls. Callers feed slider movement to
 * setCurrentSwipeValue, then call matchCaptcha for the verdict.
 */
package com.galmetra.lib.base.weiget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs
import kotlin.math.min
import kotlin.random.Random

/**
 * Slider captcha drawn over the image: a puzzle piece is cut out at a random place, leaving a dark
 * hole, and the piece starts at the left edge. A slider moves it with setCurrentSwipeValue (0 to
 * maxSwipeValue px); matchCaptcha reports whether it was dropped onto the hole.
 *
 * The view takes the image's aspect ratio when its height is wrap_content.
 */
class SwipeCaptchaView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Told the outcome of matchCaptcha.
     */
    interface OnCaptchaMatchCallback {
        fun matchSuccess(swipeCaptchaView: SwipeCaptchaView)

        fun matchFailed(swipeCaptchaView: SwipeCaptchaView)
    }

    private val density = resources.displayMetrics.density

    /** How far from the hole, in px, a drop still counts as a match. */
    private val matchTolerance = 6 * density

    private var onCaptchaMatchCallback: OnCaptchaMatchCallback? = null

    /** Side of the piece's square body; its two knobs stick out by knobRadius. */
    private var pieceSize = 0
    /**
     * Both are whole pixels set by placeCaptcha; they stay 0 until the view has been laid out.
     */
    private var knobRadius = 0

    /** Piece outline with the top-left of its bounding box at (0, 0). */
    private val piecePath = Path()

    /** Bounding box of the hole in view coordinates; the piece is drawn at (swipeValue, holeTop). */
    private var holeLeft = 0
    private var holeTop = 0
    /**
     * False until a hole is placed, and again while a new one is pending or the view is too small;
     * meanwhile onDraw adds nothing and matchCaptcha reports a failure.
     */
    private var captchaCreated = false

    /** Image content under the hole, shaped as the piece. Rebuilt lazily after a change. */
    private var pieceBitmap: Bitmap? = null

    /**
     * Offset of the piece from the left padding in px; 0 when the piece is at its start.
     */
    private var swipeValue = 0

    /**
     * Translucent dark fill drawn over the image inside the hole outline.
     */
    private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#99000000")
        style = Paint.Style.FILL
    }
    /**
     * White outline around the moving piece, 1.5 dp thick.
     */
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 1.5f * density
    }
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    init {
        // adjustViewBounds lets a wrap_content height follow the image's aspect ratio. FIT_XY then
        // fills the whole content area, so image and view coordinates differ only by the padding.
        adjustViewBounds = true
        scaleType = ImageView.ScaleType.FIT_XY
    }

    /**
     * Largest value for setCurrentSwipeValue: the piece then touches the right edge. 0 before the
     * view is laid out.
     */
    val maxSwipeValue: Int
        get() = if (width == 0) 0 else contentWidth() - pieceSize - knobRadius

    fun setOnCaptchaMatchCallback(callback: OnCaptchaMatchCallback?) {
        onCaptchaMatchCallback = callback
    }

    /**
     * Cuts a new piece at a random place of the current image and puts the piece back at the
     * left edge. Before the view is laid out, this happens once it is.
     */
    fun createCaptcha() {
        // Cleared first, so nothing is drawn and no match succeeds while the new hole is pending.
        captchaCreated = false
        // The old piece was cut from the old hole, so it is dropped; onDraw cuts a new one.
        pieceBitmap?.recycle()
        pieceBitmap = null
        swipeValue = 0
        // Before layout the size is 0; onSizeChanged calls this again once the view has a size.
        if (width > 0 && height > 0) {
            placeCaptcha()
        }
        invalidate()
    }

    /**
     * Moves the piece to x = value px (clamped to 0..maxSwipeValue).
     */
    fun setCurrentSwipeValue(value: Int) {
        // coerceIn throws when the upper bound is below the lower one, and maxSwipeValue turns
        // negative when the content is narrower than the piece's box, hence coerceAtLeast(0). With
        // a maximum of 680, 700 becomes 680 and -5 becomes 0.
        swipeValue = value.coerceIn(0, maxSwipeValue.coerceAtLeast(0))
        invalidate()
    }

    /**
     * Reports to the callback whether the piece now sits on the hole.
     */
    fun matchCaptcha() {
        // Without a callback the result is discarded.
        val callback = onCaptchaMatchCallback ?: return
        // holeLeft includes the left padding and swipeValue does not, so the padding is taken off
        // before comparing. With density 2 the tolerance is 12 px: hole at 300 and swipe at 290
        // differ by 10, a success; a swipe at 285 differs by 15, a failure.
        if (captchaCreated && abs(swipeValue - (holeLeft - paddingLeft)) <= matchTolerance) {
            callback.matchSuccess(this)
        } else {
            callback.matchFailed(this)
        }
    }

    /**
     * Puts the piece back at the left edge; the hole stays where it is.
     */
    fun resetCaptcha() {
        // The piece bitmap stays valid because the hole has not moved.
        swipeValue = 0
        invalidate()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // The piece shows the old image until it is cut again.
        pieceBitmap?.recycle()
        pieceBitmap = null
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The hole position and piece size depend on the view size, so any resize places a new
        // captcha and puts the piece back at its start.
        createCaptcha()
    }

    override fun onDraw(canvas: Canvas) {
        // The image is drawn first, so the hole and the piece land on top of it.
        super.onDraw(canvas)
        // Without an image or a placed hole, only the image shows.
        if (drawable == null || !captchaCreated) return
        // Cut here, once the image and the layout are settled. If cutting fails, nothing more is
        // drawn this frame, and the next draw tries again.
        if (pieceBitmap == null) pieceBitmap = cutPiece() ?: return

        canvas.save()
        // piecePath has its origin at the box's top-left, so translating to the hole's corner puts
        // the outline there; save and restore keep the translation from affecting later drawing.
        canvas.translate(holeLeft.toFloat(), holeTop.toFloat())
        canvas.drawPath(piecePath, holePaint)
        canvas.restore()

        // The piece starts at the left padding and moves right by swipeValue; it stays at the
        // hole's height, so only x has to match.
        val pieceLeft = (paddingLeft + swipeValue).toFloat()
        canvas.drawBitmap(pieceBitmap!!, pieceLeft, holeTop.toFloat(), bitmapPaint)
        canvas.save()
        canvas.translate(pieceLeft, holeTop.toFloat())
        canvas.drawPath(piecePath, outlinePaint)
        canvas.restore()
    }

    private fun contentWidth() = width - paddingLeft - paddingRight

    private fun contentHeight() = height - paddingTop - paddingBottom

    /**
     * Sizes the piece from the view and picks the hole: right of the piece's start so it must be
     * moved, fully inside the image.
     */
    private fun placeCaptcha() {
        val w = contentWidth()
        val h = contentHeight()
        // Example: content of 800 x 400 gives pieceSize 100, knobRadius 20 and a box of 120 px.
        // The minimum of 1 keeps the piece from vanishing on tiny views.
        pieceSize = (min(w, h) / 4).coerceAtLeast(1)
        knobRadius = pieceSize / 5
        val boxSize = pieceSize + knobRadius
        // Too small to hold the start box and a separate hole side by side; captchaCreated stays
        // false and nothing is drawn.
        if (w < boxSize * 2 || h < boxSize) return

        buildPiecePath()
        // The hole's left edge is at least one box width in, so the hole never overlaps the
        // piece's starting place and the piece has to be moved.
        val minLeft = boxSize
        val maxLeft = w - boxSize
        // nextInt's upper bound is exclusive, hence the + 1. In the 800 x 400 example the hole's
        // left edge falls in 120..680 and its top in 0..280, both before padding is added.
        holeLeft = paddingLeft + if (maxLeft > minLeft) Random.nextInt(minLeft, maxLeft + 1) else minLeft
        holeTop = paddingTop + Random.nextInt(0, h - boxSize + 1)
        captchaCreated = true
    }

    /**
     * A square with a round knob on its top and right sides, inside a box of
     * (pieceSize + knobRadius) on each side.
     */
    private fun buildPiecePath() {
        val s = pieceSize.toFloat()
        val r = knobRadius.toFloat()
        // The body is moved down by r so the top knob, which bulges up by r, stays inside the box;
        // the right knob reaches x = s + r.
        val top = r
        piecePath.reset()
        piecePath.moveTo(0f, top)
        piecePath.lineTo(s / 2 - r, top)
        // Angles run clockwise from 3 o'clock with y pointing down, so a start of 180 with a sweep
        // of 180 traces the upper half circle, and the knob bulges upward.
        piecePath.arcTo(RectF(s / 2 - r, top - r, s / 2 + r, top + r), 180f, 180f, false)
        piecePath.lineTo(s, top)
        piecePath.lineTo(s, top + s / 2 - r)
        // A start of 270 (top) with a sweep of 180 clockwise traces the right half circle, so this
        // knob bulges out on the right side.
        piecePath.arcTo(RectF(s - r, top + s / 2 - r, s + r, top + s / 2 + r), 270f, 180f, false)
        piecePath.lineTo(s, top + s)
        piecePath.lineTo(0f, top + s)
        piecePath.close()
    }

    /**
     * Renders the image as shown and keeps only the part under the hole, shaped as the piece.
     */
    private fun cutPiece(): Bitmap? {
        val image = drawable ?: return null
        val boxSize = pieceSize + knobRadius
        if (boxSize <= 0) return null

        // The bitmap covers the full view, so its coordinates match holeLeft and holeTop, which
        // already include the padding.
        val full = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(full).apply {
            translate(paddingLeft.toFloat(), paddingTop.toFloat())
            // The padding plus the image matrix reproduce the drawable exactly as the ImageView
            // shows it, so the piece matches what lies under the hole.
            imageMatrix?.let { concat(it) }
            image.draw(this)
        }

        val piece = Bitmap.createBitmap(boxSize, boxSize, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        Canvas(piece).apply {
            // The path is drawn first as a mask; SRC_IN then keeps the image's pixels only where
            // the mask is, giving the piece its shape with transparent corners.
            drawPath(piecePath, paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            // Shifting the full bitmap by the hole's corner lines up the hole's area with the
            // piece bitmap's origin.
            drawBitmap(full, -holeLeft.toFloat(), -holeTop.toFloat(), paint)
        }
        // The full bitmap is needed only for this copy; recycling it frees its memory at once.
        full.recycle()
        return piece
    }
}
