/*
 * Draws its image clipped to a centred circle, then a ring on top in the colour setBorderColor
 * gives. The ring starts fully transparent, so it is invisible until a colour is set.
 */
package com.easefun.polyv.cloudclassdemo.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A round image (an avatar) with a border ring, whose colour marks the chosen one.
 */
public class RoundImageView extends AppCompatImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        // A 2 dp stroke, which is 6 px on a screen of density 3.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(0x00000000);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // Save and restore bracket only the image, so the ring drawn after it isn't clipped. The
        // circle is the largest that fits, e.g. radius 40 on an 80 by 120 view.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        // Pulling the radius in by half the stroke keeps the whole stroke inside the view: with
        // radius 50 and a 6 px stroke the ring is centred on 47 and spans 44 to 50.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - borderPaint.getStrokeWidth() / 2, borderPaint);
    }
}
