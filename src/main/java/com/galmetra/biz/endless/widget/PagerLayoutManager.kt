/*
 * Adds a PagerSnapHelper to a vertical LinearLayoutManager so each fling ends on one page. It
 * turns RecyclerView events into the three listener calls. The snap helper and the detach listener
 * are hooked up in onAttachedToWindow; the detach listener is dropped in onDetachedFromWindow.
 * scrollVerticallyBy records the scroll direction, which a detaching page reports as isNext. An
 * idle scroll state reports the snapped view as selected.
 */
package com.galmetra.biz.endless.widget

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list that snaps one full-screen page at a time, and tells its listener when the first
 * layout with items is done (again after a size change), when a page is left and when a page has
 * settled.
 */
class PagerLayoutManager(context: Context) : LinearLayoutManager(context, VERTICAL, false) {

    interface OnViewPagerListener {
        fun onInitComplete()

        fun onPageRelease(isNext: Boolean, position: Int)

        fun onPageSelected(position: Int, isBottom: Boolean)
    }

    private val snapHelper = PagerSnapHelper()
    private var listener: OnViewPagerListener? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Holds the last scroll amount, read when a page detaches. Positive means toward later
     * positions.
     */
    private var lastScrollDy = 0
    /**
     * Holds the width and height of the last layout with items. It is reset when the list empties,
     * so the next layout with items reports again.
     */
    private var laidOutSize: Pair<Int, Int>? = null

    private val childAttachStateListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            // lastScrollDy of 0 (no scroll yet) counts as moving forward, since the test is >= 0.
            listener?.onPageRelease(lastScrollDy >= 0, getPosition(view))
        }
    }

    fun setOnViewPagerListener(listener: OnViewPagerListener) {
        this.listener = listener
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
        // Without the snap helper, flings would stop between pages and no view would be found to
        // snap.
        snapHelper.attachToRecyclerView(view)
        view.addOnChildAttachStateChangeListener(childAttachStateListener)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        view.removeOnChildAttachStateChangeListener(childAttachStateListener)
        recyclerView = null
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        if (state.itemCount == 0) {
            laidOutSize = null
            return
        }
        val size = Pair(width, height)
        // Example: a 1080x1920 layout, then a 1920x1080 one, reports twice. A later layout at
        // 1920x1080 does not report again.
        if (size != laidOutSize) {
            laidOutSize = size
            // Told after the layout pass, as the listener moves views between pages.
            recyclerView?.post { listener?.onInitComplete() }
        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // The direction is stored before super runs, so even a scroll that is only partly consumed
        // records it.
        lastScrollDy = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // With no snap view, e.g. an empty list, nothing is reported.
            val snapView = snapHelper.findSnapView(this) ?: return
            val position = getPosition(snapView)
            // isBottom is true only on the last item, e.g. position 9 of 10.
            listener?.onPageSelected(position, position == itemCount - 1)
        }
    }
}
