/*
 * Measures like an image view, then replaces the height with width × 9 / 16.
 */
package com.galmetra.android.defaults.live.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose height follows its width at the 16:9 of a live poster.
 */
public class RatioImageView extends AppCompatImageView {

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Integer math truncates, so a width of 1080 gives 607 (9720 / 16 = 607.5), whatever
        // height the parent allowed.
        setMeasuredDimension(width, width * 9 / 16);
    }
}
