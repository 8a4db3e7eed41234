// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which no registry
// serves here: a line under the selected tab that follows the pager while it scrolls. Its width
// is the tab's width (MODE_MATCH_EDGE, MODE_WRAP_CONTENT) or lineWidth (MODE_EXACTLY); it is
// lineHeight high, yOffset above the bottom, with corners of roundRadius. With several colors the
// tab at position i uses colors[i % n], blended while scrolling to the next tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private final ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();
    private List<Rect> mPositions = new ArrayList<>();
    private List<Integer> mColors;

    private int mMode = MODE_MATCH_EDGE;
    private float mLineWidth;
    private float mLineHeight;
    private float mYOffset;
    private float mRoundRadius;

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
        mLineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mLineRect.isEmpty()) {
            return;
        }
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositions.isEmpty()) {
            return;
        }
        // A position past the last tab is clamped to that tab, so the line stays under it. The
        // library's LinePagerIndicator instead makes up an imitated tab position beyond the list.
        int current = Math.min(Math.max(position, 0), mPositions.size() - 1);
        int next = Math.min(current + 1, mPositions.size() - 1);
        Rect from = mPositions.get(current);
        Rect to = mPositions.get(next);

        if (mColors != null && !mColors.isEmpty()) {
            int currentColor = mColors.get(current % mColors.size());
            int nextColor = mColors.get(next % mColors.size());
            mPaint.setColor((Integer) mArgbEvaluator.evaluate(positionOffset, currentColor, nextColor));
        }

        float fromLeft;
        float fromRight;
        float toLeft;
        float toRight;
        if (mMode == MODE_EXACTLY) {
            fromLeft = from.exactCenterX() - mLineWidth / 2;
            fromRight = from.exactCenterX() + mLineWidth / 2;
            toLeft = to.exactCenterX() - mLineWidth / 2;
            toRight = to.exactCenterX() + mLineWidth / 2;
        } else {
            fromLeft = from.left;
            fromRight = from.right;
            toLeft = to.left;
            toRight = to.right;
        }
        // Blends linearly between the two tabs. For example, with from.left 0, to.left 100 and
        // positionOffset 0.25, the line's left edge is 25.
        mLineRect.left = fromLeft + (toLeft - fromLeft) * positionOffset;
        mLineRect.right = fromRight + (toRight - fromRight) * positionOffset;
        mLineRect.bottom = getHeight() - mYOffset;
        mLineRect.top = mLineRect.bottom - mLineHeight;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> dataList) {
        mPositions = new ArrayList<>(dataList);
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        mMode = mode;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public float getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public float getYOffset() {
        return mYOffset;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }
}
