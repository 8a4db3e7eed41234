package com.galmetra.android.defaults.app.business.comp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * A five-star bar that displays a score (0 to 5, fractions shown as part stars); the user cannot
 * change it.
 */
public class TbcRatingBar extends RatingBar {

    public TbcRatingBar(Context context) {
        super(context);
        init();
    }

    public TbcRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TbcRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setNumStars(5);
        setStepSize(0.1f);
        setIsIndicator(true);
    }
}
