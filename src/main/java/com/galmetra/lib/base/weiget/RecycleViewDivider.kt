/*
 * Reserves the gaps in getItemOffsets and paints them in onDraw. The offsets enlarge each item's
 * decorated bounds, and onDraw fills exactly the strip between those bounds and the item with its
 * margins, so the two methods agree through the RecyclerView's bounds and share nothing but the
 * paint. Grid layouts are checked first because GridLayoutManager is itself a LinearLayoutManager.
 */
package com.galmetra.lib.base.weiget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps between the items of a RecyclerView, painted in one color.
 *
 * A linear list gets a gap of lineSize after every item but the last (below it, or right of it
 * when the list is horizontal). A grid gets lineSize between rows and rightLineSize between
 * columns; the columns keep equal widths. verticalSpace adds room above the first row and below
 * the last one.
 *
 * @param lineSize gap in px, 1 by default
 * @param lineColor color of the gaps, light gray by default
 * @param rightLineSize gap between grid columns in px, lineSize by default
 * @param verticalSpace room above the first and below the last row in px
 */
class RecycleViewDivider(
        private val lineSize: Int = 1,
        @ColorInt lineColor: Int = Color.parseColor("#EEEEEE"),
        private val rightLineSize: Int = lineSize,
        private val verticalSpace: Int = 0
) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = lineColor
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Items being removed can have no adapter position; they get no offsets rather than
        // offsets for a wrong slot.
        if (position == RecyclerView.NO_POSITION) return
        // The count for this layout pass, so the last item is at itemCount - 1.
        val itemCount = state.itemCount
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount
            val lookup = layoutManager.spanSizeLookup
            // The span index is the column an item starts in, the span size is how many columns it
            // covers, and the span group index is its row.
            val spanIndex = lookup.getSpanIndex(position, spanCount)
            val spanSize = lookup.getSpanSize(position)
            val row = lookup.getSpanGroupIndex(position, spanCount)
            // The last item's row is the last row; every item in it gets verticalSpace below
            // instead of lineSize.
            val lastRow = lookup.getSpanGroupIndex(itemCount - 1, spanCount)
            // Each column gives up the same width in total, so all columns stay equally wide.
            outRect.left = spanIndex * rightLineSize / spanCount
            // Example with spanCount 3 and rightLineSize 12: column 0 gets left 0 and right 8,
            // column 1 gets 4 and 4, column 2 gets 8 and 0. Each column gives up 8 px, and
            // neighbours meet with 8 + 4 = 12 px between them. Integer division can shift a pixel
            // when rightLineSize is not a multiple of spanCount.
            outRect.right = rightLineSize - (spanIndex + spanSize) * rightLineSize / spanCount
            // Only the first row gets verticalSpace above; inner rows rely on the bottom lineSize
            // of the row above.
            outRect.top = if (row == 0) verticalSpace else 0
            outRect.bottom = if (row == lastRow) verticalSpace else lineSize
        } else {
            // Any layout manager that is neither a grid nor a horizontal LinearLayoutManager is
            // treated as a vertical list.
            val horizontal = layoutManager is LinearLayoutManager &&
                    layoutManager.orientation == RecyclerView.HORIZONTAL
            // The last item gets no gap, so the list ends flush: with 3 items, only items 0 and 1
            // get lineSize after them.
            val gap = if (position == itemCount - 1) 0 else lineSize
            if (horizontal) {
                // A horizontal list puts the gap right of each item and never uses verticalSpace.
                outRect.set(0, 0, gap, 0)
            } else {
                // A single-item list is both first and last, so it gets verticalSpace above and
                // below and no lineSize.
                outRect.set(
                        0,
                        if (position == 0) verticalSpace else 0,
                        0,
                        if (position == itemCount - 1) verticalSpace else gap
                )
            }
        }
    }

    /**
     * ItemDecoration.onDraw runs before the children are drawn, so any paint that overlaps an item
     * ends up hidden under it.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A fully transparent color would draw nothing, so the loop is skipped.
        if (paint.alpha == 0) return
        // One Rect is reused for every child, so the draw pass allocates nothing per item.
        val bounds = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Decorated bounds include the offsets from getItemOffsets plus the margins, but not
            // the child's translation.
            parent.getDecoratedBoundsWithMargins(child, bounds)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Translation is rounded to whole pixels so the gaps follow items that are being
            // animated.
            val dx = Math.round(child.translationX)
            val dy = Math.round(child.translationY)
            // The item with its margins; the margins belong to the item, not to the gap.
            val left = child.left - params.leftMargin + dx
            val top = child.top - params.topMargin + dy
            val right = child.right + params.rightMargin + dx
            val bottom = child.bottom + params.bottomMargin + dy
            // The bounds are shifted by the same translation, so the gap moves with its item.
            bounds.offset(dx, dy)
            // Everything between the item and its decorated bounds is gap.
            if (bounds.top < top) canvas.drawRect(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), top.toFloat(), paint)
            if (bottom < bounds.bottom) canvas.drawRect(bounds.left.toFloat(), bottom.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat(), paint)
            // The side strips stop at the item's top and bottom, because the top and bottom strips
            // already cover the corners.
            if (bounds.left < left) canvas.drawRect(bounds.left.toFloat(), top.toFloat(), left.toFloat(), bottom.toFloat(), paint)
            if (right < bounds.right) canvas.drawRect(right.toFloat(), top.toFloat(), bounds.right.toFloat(), bottom.toFloat(), paint)
        }
    }
}
