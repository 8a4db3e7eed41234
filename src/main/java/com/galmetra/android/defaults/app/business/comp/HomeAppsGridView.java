package com.galmetra.android.defaults.app.business.comp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * The grid of app entries on the "me" screen. It sits inside a scrolling page, so it does not
 * scroll itself: it takes the full height of all its rows.
 */
public class HomeAppsGridView extends GridView {

    public HomeAppsGridView(Context context) {
        super(context);
    }

    public HomeAppsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeAppsGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size an AT_MOST spec can carry lets every row be measured.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
