package com.galmetra.android.defaults.weiget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Global pull-to-refresh header (set in MainApplication): a ring of small circles, fading from
 * solid to faint, that grows and turns with the pull and keeps turning while refreshing.
 */
public class CirclesRotatingRefreshHeader extends SimpleComponent implements RefreshHeader {

    private static final int CIRCLE_COUNT = 8;
    private static final int COLOR = 0xFF999999;
    private static final long TURN_DURATION_MS = 1000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRingRadius;
    private final float mCircleRadius;
    /** 0..1: how far the ring has grown with the pull. */
    private float mScale;
    /** Degrees the ring is turned. */
    private float mRotation;
    private ValueAnimator mAnimator;

    public CirclesRotatingRefreshHeader(Context context) {
        super(context, null, 0);
        float density = context.getResources().getDisplayMetrics().density;
        mRingRadius = 12 * density;
        mCircleRadius = 3 * density;
        mSpinnerStyle = SpinnerStyle.Translate;
        mPaint.setColor(COLOR);
        setMinimumHeight((int) (60 * density));
        setWillNotDraw(false);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (mAnimator == null) {
            mScale = Math.min(1f, percent);
            mRotation = percent * 360f;
            invalidate();
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mScale = 1f;
        final float start = mRotation;
        mAnimator = ValueAnimator.ofFloat(0f, 360f);
        mAnimator.setDuration(TURN_DURATION_MS);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mRotation = start + (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        stopAnimator();
        return 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimator();
        super.onDetachedFromWindow();
    }

    private void stopAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mScale <= 0f) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.save();
        canvas.rotate(mRotation, cx, cy);
        for (int i = 0; i < CIRCLE_COUNT; i++) {
            double angle = 2 * Math.PI * i / CIRCLE_COUNT;
            float x = cx + (float) (Math.cos(angle) * mRingRadius * mScale);
            float y = cy + (float) (Math.sin(angle) * mRingRadius * mScale);
            // Each circle behind the leading one is fainter, which shows the direction of turn.
            mPaint.setAlpha(255 * (CIRCLE_COUNT - i) / CIRCLE_COUNT);
            canvas.drawCircle(x, y, mCircleRadius * mScale, mPaint);
        }
        canvas.restore();
    }
}
