/*
 * Tells an ItemTouchHelper which rows of the sort screen may be dragged and where, and forwards
 * each accepted step to the adapter through OnItemMoveListener. Swiping is off.
 */
package com.galmetra.biz.course.view

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Dragging on the category sort screen: only the user's own categories (view type 2) move, and
 * only among themselves; the recommended ones (their positions set by setRecommendIndex) stay.
 * Drags are started by the rows themselves (long press), not by the helper.
 */
class ItemDragHelperCallback : ItemTouchHelper.Callback() {

    /**
     * Holds adapter positions, each compared with a holder's current adapterPosition at check
     * time; an empty list means no row is pinned.
     */
    private var recommendIndex: List<Int> = emptyList()

    fun setRecommendIndex(recommendIndex: List<Int>) {
        this.recommendIndex = recommendIndex
    }

    private fun isMovable(holder: RecyclerView.ViewHolder) =
        holder.itemViewType == 2 && holder.adapterPosition !in recommendIndex

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        if (!isMovable(viewHolder)) return makeMovementFlags(0, 0)
        // In a grid a row can move to a neighbour on any side; in a list it moves only up or down.
        val dragFlags = if (recyclerView.layoutManager is GridLayoutManager) {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Checking the target keeps a drag among the movable rows. For example, a drag onto a
        // header (type 1) or onto a recommended position is refused, and the row stays where it
        // is.
        if (!isMovable(target)) return false
        (recyclerView.adapter as? OnItemMoveListener)?.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun isLongPressDragEnabled(): Boolean = false
}
