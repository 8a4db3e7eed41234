/*
 * Draws a circle with one hand: addPoint turns the hand during a pull, load starts a per-frame
 * redraw loop that keeps turning it, and ToClock resets it to twelve.
 */
package com.ixrarel.android.uiframwork.networkdisk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The pull-to-refresh header's clock: its hand follows the pull and turns while loading. */
public class RefrechClock extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int degrees;
    private boolean loading;

    public RefrechClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    /** Back to the resting clock. */
    public void ToClock() {
        loading = false;
        degrees = 0;
        invalidate();
    }

    public void load() {
        loading = true;
        invalidate();
    }

    public void stopLoad() {
        loading = false;
    }

    /** Turns the hand by the pulled distance. */
    public void addPoint(int distance) {
        // Stays within 0..359 for non-negative sums: 350 plus 30 gives 20.
        degrees = (degrees + distance) % 360;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) - 2;
        canvas.drawCircle(cx, cy, r, paint);
        // Subtracting 90 puts 0 degrees at twelve o'clock, because canvas angles start at three
        // o'clock and grow clockwise.
        double a = Math.toRadians(degrees - 90);
        canvas.drawLine(cx, cy, cx + (float) (r * Math.cos(a)), cy + (float) (r * Math.sin(a)), paint);
        if (loading) {
            // Each loading frame adds 10 degrees and schedules the next; stopLoad only clears the
            // flag, so the loop ends at the next draw with the hand left where it was.
            degrees = (degrees + 10) % 360;
            postInvalidateOnAnimation();
        }
    }
}
