/*
 * Holds the shared item list for subclass adapters, which supply the view holders, the binding and
 * the item count.
 */
package com.galmetra.android.defaults.dis.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over one list of items (datas), which subclasses bind.
 */
public abstract class BaseRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setDatas is first called, so subclasses must check it before reading its size.
     */
    protected List<?> datas;

    /** Shows the given items from now on; the list is kept, not copied. */
    public void setDatas(List<?> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }
}
