// Stand-in for the BadgeView library (q.rorbin.badgeview), which no registry serves here: the view
// that draws a Badge. bindTarget puts the target and this view together in a FrameLayout, in the
// target's place in its parent, and the badge is drawn over the target's top-right corner: a red
// circle (or pill) with the number in white, a plain red dot for -1, nothing for 0.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {

    private static final int BADGE_COLOR = 0xffe84e40;
    private static final float TEXT_SIZE_SP = 11f;
    private static final float DOT_RADIUS_DP = 4f;
    private static final int MAX_NUMBER = 99;

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();

    private int badgeNumber;
    private float gravityOffset;
    private float badgePadding;

    public QBadgeView(Context context) {
        super(context);
        badgePaint.setColor(BADGE_COLOR);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                getResources().getDisplayMetrics()));
        gravityOffset = dp2px(1f);
        badgePadding = dp2px(5f);
    }

    /**
     * Shows the badge over target. The target must be in a parent already; it is moved, with its
     * layout parameters, into a FrameLayout that takes its place there.
     */
    public Badge bindTarget(View target) {
        // A target without a parent is left where it is here and the badge never shows, unlike
        // BadgeView, which throws IllegalStateException. Binding again here wraps the target in a
        // second FrameLayout, and addView then throws because this view still has its old parent.
        // BadgeView takes the badge out of its old parent first and reuses a container that is
        // already there.
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            parent.addView(container, index, params);
            container.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    @Override
    public Badge setGravityOffset(float offset, boolean isDpValue) {
        gravityOffset = isDpValue ? dp2px(offset) : offset;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        badgePadding = isDpValue ? dp2px(padding) : padding;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeNumber == 0) {
            return;
        }
        float right = getWidth() - gravityOffset;
        float top = gravityOffset;
        if (badgeNumber < 0) {
            float radius = dp2px(DOT_RADIUS_DP);
            canvas.drawCircle(right - radius, top + radius, radius, badgePaint);
            return;
        }
        String text = badgeNumber > MAX_NUMBER ? MAX_NUMBER + "+" : String.valueOf(badgeNumber);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float height = textHeight + badgePadding;
        float width = Math.max(height, textPaint.measureText(text) + badgePadding * 2);
        badgeRect.set(right - width, top, right, top + height);
        canvas.drawRoundRect(badgeRect, height / 2, height / 2, badgePaint);
        canvas.drawText(text, badgeRect.centerX(), badgeRect.centerY() - (metrics.ascent + metrics.descent) / 2,
                textPaint);
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
