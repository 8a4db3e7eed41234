/*
 * Lays out one view per adapter position in a horizontal row inside a scroll view, and forwards a
 * tap on any of them to the listener with that position.
 */
package com.easefun.polyv.cloudclassdemo.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A row of the adapter's item views that scrolls sideways; a tap on an item is reported with its
 * position.
 */
public class TbcHorizontalScrollView extends HorizontalScrollView {

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    private final LinearLayout container;
    private OnItemClickListener onItemClickListener;

    public TbcHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A HorizontalScrollView holds a single direct child, so the items go into this horizontal
        // LinearLayout.
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void initDatas(HorizontalScrollViewAdapter adapter) {
        // Clearing first makes each call rebuild the row from the adapter rather than append to
        // the old items. No view is reused, as convertView is always null.
        container.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View item = adapter.getView(i, null, container);
            item.setOnClickListener(v -> {
                // The listener is read at tap time, so one set after initDatas still receives
                // taps; with none set, a tap does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, position);
                }
            });
            container.addView(item);
        }
    }
}
