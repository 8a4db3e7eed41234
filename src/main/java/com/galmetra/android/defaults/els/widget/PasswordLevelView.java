/*
 * Draws the password strength meter as three equal bars with fixed gaps across the view's width.
 * The height defaults to 4 dp. showLevel stores the level and redraws the bars. Each bar is drawn
 * in the level's color if its index is below the level's bar count, and in the off color
 * otherwise.
 */
package com.galmetra.android.defaults.els.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Strength meter of a new password: three bars, of which one (weak), two (medium) or three
 * (strong) are lit; with no level all are off.
 */
public class PasswordLevelView extends View {

    /**
     * bars is how many bars from the left are lit for the level; color is the color they are
     * painted.
     */
    public enum Level {
        LOW(1, Color.parseColor("#F5475A")),
        MID(2, Color.parseColor("#FEA100")),
        STRONG(3, Color.parseColor("#2EBD6B"));

        private final int bars;
        private final int color;

        Level(int bars, int color) {
            this.bars = bars;
            this.color = color;
        }
    }

    private static final int BAR_COUNT = 3;
    private static final int OFF_COLOR = Color.parseColor("#E5E5E5");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Level mLevel;

    public PasswordLevelView(Context context) {
        super(context);
    }

    public PasswordLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasswordLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param level the level to show, or null to switch every bar off
     */
    public void showLevel(Level level) {
        // invalidate redraws the bars in the new state; a null level leaves every bar off.
        mLevel = level;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default height is 4 dp, and resolveSize lets the parent's spec override it.
        int height = (int) (4 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gap = 4 * getResources().getDisplayMetrics().density;
        // The width left after the two gaps is split in three: 300 px at density 1 gives a gap of
        // 4 and bars of 97.33, which start at 0, 101.33 and 202.67.
        float barWidth = (getWidth() - gap * (BAR_COUNT - 1)) / BAR_COUNT;
        for (int i = 0; i < BAR_COUNT; i++) {
            // A bar is lit when its index is below the level's count, so MID lights the first two
            // bars.
            mPaint.setColor(mLevel != null && i < mLevel.bars ? mLevel.color : OFF_COLOR);
            float left = i * (barWidth + gap);
            canvas.drawRect(left, 0, left + barWidth, getHeight(), mPaint);
        }
    }
}
