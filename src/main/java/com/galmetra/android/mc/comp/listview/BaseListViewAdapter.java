/*
 * Keeps a paged list's rows and page count, and applies each loaded page on the main thread.
 * getPage builds the request and remembers it separately for a reload and for a next page. A
 * subclass's loader then posts the answer to loadDataHandler, whose onPageLoaded does three
 * things: it merges the rows, advances currentPageNo and tells the owning TbcListView whether more
 * pages may follow. TbcListView in turn calls updateData(false) when the last row shows, so scroll
 * events and handler messages drive the two classes in a loop.
 */
package com.galmetra.android.mc.comp.listview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a {@link TbcListView} whose rows are loaded page by page.
 * <p>
 * A subclass implements {@link #updateData(boolean)}: off the main thread it calls
 * {@link #loadData(Page)} with {@link #getPage(boolean)}, then sends a Message to
 * {@link #getLoadDataHandler()} with {@code obj} = the loaded Page (null for no data) and
 * {@code what} = 1 for a reload, 0 for the next page. The handler updates {@link #itemList}, the
 * list state and calls {@link #updateMainView(Message)}.
 */
public abstract class BaseListViewAdapter<T> extends BaseAdapter {

    protected TbcListView listView;
    /**
     * onPageLoaded changes this list on the main looper and then calls notifyDataSetChanged, which
     * keeps getCount in step with what the ListView draws.
     */
    protected List<T> itemList = new ArrayList<>();

    /**
     * Last page number that was loaded with rows (0: none yet).
     */
    private volatile int currentPageNo = 0;
    /**
     * The page object handed out by the last getPage call for the next page.
     */
    private volatile Page<T> requestPage;
    /**
     * The page object handed out by the last getPage call for a reload.
     */
    private volatile Page<T> reloadRequestPage;

    /**
     * Bound to the main looper, so onPageLoaded (and with it itemList and the list's footer) runs
     * on the UI thread whichever thread sends the message.
     */
    private final Handler loadDataHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onPageLoaded(msg);
        }
    };

    public BaseListViewAdapter(TbcListView listView) {
        this.listView = listView;
    }

    /**
     * Loads one page; runs off the main thread. Returns null when nothing was loaded.
     */
    public abstract Page<T> loadData(Page<T> page);

    /**
     * Starts loading the first page (reload) or the next page.
     */
    public abstract void updateData(boolean reload);

    /**
     * Called on the main thread after a loaded page was applied to the list.
     */
    protected abstract void updateMainView(Message msg);

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);

    /**
     * The page to request: page 1 for a reload, otherwise the one after the last loaded page.
     */
    protected Page<T> getPage(boolean reload) {
        Page<T> page = new Page<>();
        // Example: after pages 1 and 2 came back with rows, currentPageNo is 2 and the next
        // request is page 3. A reload asks for page 1 and leaves currentPageNo alone until its
        // answer arrives.
        page.setPageNo(reload ? 1 : currentPageNo + 1);
        if (reload) {
            reloadRequestPage = page;
        } else {
            requestPage = page;
        }
        return page;
    }

    protected Handler getLoadDataHandler() {
        return loadDataHandler;
    }

    /**
     * The adapter's own row list; changes to it show after notifyDataSetChanged().
     */
    public List<T> getData() {
        return itemList;
    }

    @SuppressWarnings("unchecked")
    private void onPageLoaded(Message msg) {
        boolean reload = msg.what == 1;
        Page<T> result = (Page<T>) msg.obj;
        // The remembered request supplies the page number and the page size. If getPage was never
        // called for this kind of load, requested is null: the count just moves on by one and
        // hasMore stays false.
        Page<T> requested = reload ? reloadRequestPage : requestPage;
        // A reload drops the old rows and the page count only when its answer is applied, so the
        // old rows stay on screen while it loads.
        if (reload) {
            itemList.clear();
            currentPageNo = 0;
        }
        List<T> rows = result != null ? result.getRows() : null;
        // A null page, null rows and an empty list all add nothing and end in NO_MORE; after a
        // reload this leaves the list empty.
        boolean hasMore = false;
        if (rows != null && !rows.isEmpty()) {
            itemList.addAll(rows);
            // Example: a reload answered with 10 rows, at page size 10, sets currentPageNo to 1
            // and hasMore to true; 7 rows would give NO_MORE.
            currentPageNo = requested != null ? requested.getPageNo() : currentPageNo + 1;
            // A full page means the next one may have rows too.
            hasMore = requested != null && rows.size() >= requested.getPageSize();
        }
        // A page of an adapter that has since been replaced on the list must not change the
        // state that the new adapter's loading depends on.
        if (listView.isCurrentAdapter(this)) {
            listView.updateState(hasMore ? TbcListView.State.LOADED : TbcListView.State.NO_MORE);
        }
        notifyDataSetChanged();
        // The subclass gets the original message, so it can tell a reload (what 1) from a next
        // page.
        updateMainView(msg);
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public T getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they are not stable across a reload.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }
}
