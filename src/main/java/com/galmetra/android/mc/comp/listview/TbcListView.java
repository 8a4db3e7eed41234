/*
 * Drives paged loading from scroll events. The list holds a State: whenever the last row is
 * visible in LOADED, it switches to LOADING, shows the footer and asks its BaseListViewAdapter for
 * the next page. The adapter answers through updateState with LOADED or NO_MORE, which hides the
 * footer again. Setting an adapter resets the state to IDLE, in which scrolling loads nothing, so
 * the caller has to start the first page itself. isCurrentAdapter lets a replaced adapter's late
 * answer leave the state alone.
 */
package com.galmetra.android.mc.comp.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galmetra.android.defaults.R;

/**
 * ListView that loads its data page by page through a {@link BaseListViewAdapter}. When the last
 * row becomes visible and more pages may exist, it shows {@link #footerView} (a progress
 * indicator) and asks the adapter for the next page.
 */
public class TbcListView extends ListView implements AbsListView.OnScrollListener {

    public enum State {
        /**
         * No page requested yet.
         */
        IDLE,
        /**
         * A page is being loaded; the footer is shown.
         */
        LOADING,
        /**
         * The last page came back full, so there may be more.
         */
        LOADED,
        /**
         * The last page came back short or empty: nothing more to load.
         */
        NO_MORE
    }

    /**
     * Footer shown while a page loads. Callers remove it before a reload.
     */
    public View footerView;

    private State state = State.IDLE;
    /**
     * Set only when the adapter is a BaseListViewAdapter; any other adapter leaves it null, and
     * the list then never requests pages.
     */
    private BaseListViewAdapter<?> pageAdapter;

    public TbcListView(Context context) {
        super(context);
        init(context);
    }

    public TbcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TbcListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        FrameLayout footer = new FrameLayout(context);
        // 8 dp in pixels, e.g. 16 px at density 2.0.
        int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(0, padding, 0, padding);
        ProgressBar progressBar = new ProgressBar(context);
        footer.addView(progressBar, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        footer.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        footerView = footer;
        // The list listens to itself; a caller that sets another scroll listener replaces this one
        // and paging stops.
        setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        pageAdapter = adapter instanceof BaseListViewAdapter ? (BaseListViewAdapter<?>) adapter : null;
        // Reset before super.setAdapter, so no scroll event for the new adapter finds the old
        // adapter's LOADED state.
        state = State.IDLE;
        super.setAdapter(adapter);
    }

    /**
     * Shows the given view, or a plain "no data" text when null, in place of the list while it
     * has no rows; the view is put beside the list in its parent.
     */
    public void setDefalutEmptyView(View emptyView) {
        if (emptyView == null) {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setText(R.string.list_no_data);
            emptyView = text;
        }
        // An empty view that already has a parent stays where it is. A new one is added to the
        // list's parent only when that parent is a ViewGroup.
        if (emptyView.getParent() == null && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).addView(emptyView);
        }
        setEmptyView(emptyView);
    }

    /**
     * True when the adapter is the one currently set on this list.
     */
    boolean isCurrentAdapter(BaseListViewAdapter<?> adapter) {
        return pageAdapter == adapter;
    }

    /**
     * LOADING adds the footer (if it is not there), any other state removes it.
     */
    public void updateState(State newState) {
        state = newState;
        if (newState == State.LOADING) {
            // Guarded so that a second LOADING does not add the footer twice.
            if (getFooterViewsCount() == 0) {
                // Not selectable, so a tap on the progress row is no item click.
                addFooterView(footerView, null, false);
            }
        } else if (getFooterViewsCount() > 0) {
            // Any footer present is taken to be footerView.
            removeFooterView(footerView);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Example: with 20 rows, first visible 12 and 8 visible, 12 + 8 reaches 20 and the next page
     * is requested. No footer is counted here, because none is shown in LOADED.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Also called after each layout, so a first page that does not fill the screen is followed
        // by the next one.
        if (state == State.LOADED && pageAdapter != null && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // Marked at once so later scroll events do not request the page again; the footer
            // and the request are posted because this may run inside a layout pass.
            state = State.LOADING;
            // Captured now, so the posted task asks the adapter that showed its last row, even if
            // another adapter is set before the task runs.
            final BaseListViewAdapter<?> adapter = pageAdapter;
            post(new Runnable() {
                @Override
                public void run() {
                    updateState(State.LOADING);
                    // By the adapter's contract this uses getPage(false), which asks for
                    // currentPageNo + 1.
                    adapter.updateData(false);
                }
            });
        }
    }
}
