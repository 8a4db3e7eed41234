/*
 * Adds no behaviour to TextView: each constructor only forwards to the matching super constructor,
 * so it acts exactly as a TextView.
 */
package com.galmetra.android.mc.comp.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView used in layouts for text buttons with a compound drawable (e.g. a "return" button).
 */
public class TbcDrawableTextView extends TextView {

    public TbcDrawableTextView(Context context) {
        super(context);
    }

    public TbcDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TbcDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
