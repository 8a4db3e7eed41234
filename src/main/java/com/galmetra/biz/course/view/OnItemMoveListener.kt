/*
 * Lets the drag callback report each step of a drag.
 */
package com.galmetra.biz.course.view

/** An adapter whose rows can be dragged to another place. */
interface OnItemMoveListener {
    fun onItemMove(fromPosition: Int, toPosition: Int)
}
