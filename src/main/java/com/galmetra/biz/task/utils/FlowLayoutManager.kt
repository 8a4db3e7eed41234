/*
 * Places the items itself: onLayoutChildren recomputes every position and records contentHeight,
 * and scrollVerticallyBy moves the attached children while keeping scrollOffset between 0 and
 * contentHeight minus the view height. Both share scrollOffset, so a relayout keeps the current
 * scroll position.
 */
package com.galmetra.biz.task.utils

import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the items out like words in a text: left to right, starting a new row when the next item
 * does not fit the width any more. Each row is as high as its highest item; the list scrolls
 * vertically. All items are laid out (it is meant for short lists such as the headline channels).
 */
class FlowLayoutManager : RecyclerView.LayoutManager() {

    /** Height of all rows together. */
    private var contentHeight = 0

    /** How far the content is scrolled up. */
    private var scrollOffset = 0

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    /**
     * Lets a RecyclerView with a wrap_content size measure itself from the laid-out children.
     */
    override fun isAutoMeasureEnabled(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (itemCount == 0) {
            contentHeight = 0
            scrollOffset = 0
            return
        }
        val left = paddingLeft
        val right = width - paddingRight
        var x = left
        var y = paddingTop
        var rowHeight = 0
        var itemsInRow = 0
        for (i in 0 until itemCount) {
            val child = recycler.getViewForPosition(i)
            addView(child)
            measureChildWithMargins(child, 0, 0)
            val lp = child.layoutParams as RecyclerView.LayoutParams
            val w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin
            val h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin
            // itemsInRow > 0 keeps an item wider than the row on a row of its own instead of
            // wrapping before it. E.g. at width 300 without padding, with items 120 wide, the
            // third item starts at 240; 240 + 120 > 300, so it opens row two.
            if (x + w > right && itemsInRow > 0) {
                // Next row.
                x = left
                y += rowHeight
                rowHeight = 0
                itemsInRow = 0
            }
            // Subtracting scrollOffset draws the items at the position already scrolled to.
            layoutDecoratedWithMargins(child, x, y - scrollOffset, x + w, y + h - scrollOffset)
            itemsInRow++
            x += w
            rowHeight = maxOf(rowHeight, h)
        }
        contentHeight = y + rowHeight + paddingBottom
        // Keep the scroll position inside the new content.
        val maxOffset = maxOf(0, contentHeight - height)
        // When the content shrank, e.g. contentHeight 500, height 300 and offset 250, maxOffset is
        // 200 and the children move down by 50.
        if (scrollOffset > maxOffset) {
            offsetChildrenVertical(scrollOffset - maxOffset)
            scrollOffset = maxOffset
        }
    }

    override fun canScrollVertically(): Boolean = true

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val maxOffset = maxOf(0, contentHeight - height)
        // E.g. with offset 180, dy 50 and maxOffset 200, the target 230 is cut to 200, so 20 is
        // consumed; returning less than dy tells RecyclerView the edge was reached.
        val consumed = (scrollOffset + dy).coerceIn(0, maxOffset) - scrollOffset
        scrollOffset += consumed
        offsetChildrenVertical(-consumed)
        return consumed
    }
}
