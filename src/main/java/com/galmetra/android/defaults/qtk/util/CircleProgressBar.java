/*
 * Draws progress as a ring arc. setMax and setProgress store their value and ask for a redraw, and
 * onDraw turns progress over max into a sweep angle. Nothing is drawn until max is above zero.
 */
package com.galmetra.android.defaults.qtk.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring around the floating play bar's cover: how much of the track has played, as an arc
 * clockwise from the top.
 */
public class CircleProgressBar extends View {

    private static final float STROKE_WIDTH = 4f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF oval = new RectF();

    private int max;

    private int progress;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(STROKE_WIDTH);
        paint.setColor(Color.rgb(0x34, 0x5A, 0x87));
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Also keeps onDraw from dividing by zero.
        if (max <= 0) {
            return;
        }
        // The oval is inset by half the stroke width, so the ring's outer edge stays inside the
        // view.
        float inset = STROKE_WIDTH / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Starts at -90 degrees, the top, and sweeps clockwise; progress above max is clamped, so
        // with max 100, progress 25 sweeps 90 degrees and progress 150 sweeps the full 360.
        canvas.drawArc(oval, -90, 360f * Math.min(progress, max) / max, false, paint);
    }
}
