/*
 * Adds fixed spacing below the rows of a RecyclerView.
 */
package com.galmetra.android.defaults.app.utils;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * Leaves an empty gap of the given height (px) below every item of a vertical list.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    /**
     * space is used as given, in pixels, with no dp conversion.
     */
    public SpacesItemDecoration(int space, Context context) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is set, so the last row also gets the gap and nothing is added above the
        // first row.
        outRect.bottom = space;
    }
}
