/*
 * Sets an activity window's status bar color and, when content is drawn behind the bar, pushes one
 * chosen view down so the bar does not cover it. Every public method first clears
 * FLAG_TRANSLUCENT_STATUS and adds FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, because setStatusBarColor
 * only takes effect with those flags. The transparent variants also set the layout-fullscreen
 * flags through transparentStatusBar, then call addOffset. addOffset marks the shifted view with a
 * tag so repeated calls do not move it again. The window calls need API 21 or later; only the
 * light-icon flag is checked against the version.
 */
package com.galmetra.android.defaults.app.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar color and layout (API 21+).
 * <p>
 * The "ForImageView" variants let the content draw behind the status bar (e.g. a header image
 * that reaches the top of the screen); the view passed as needOffsetView is moved down by the
 * status bar height once, so that it is not covered. The "Color" variants only color the status
 * bar and leave the layout as it is.
 */
public class StatusBarUtil {

    /**
     * Alpha of the dark status bar of {@link #setTranslucentForImageViewInFragment}.
     */
    private static final int DEFAULT_STATUS_BAR_ALPHA = 112;
    /**
     * Tag key that marks a view already moved down by the status bar height.
     */
    private static final int TAG_KEY_HAVE_SET_OFFSET = -123;

    /**
     * Fully transparent status bar; the content root keeps its place below it (fitsSystemWindows),
     * so the window background shows through the status bar.
     */
    public static void setTransparent(Activity activity) {
        // The content is first allowed under the bar, then each direct child is made to fit system
        // windows, so the content keeps its place while the bar stays transparent.
        transparentStatusBar(activity, Color.TRANSPARENT);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof ViewGroup) {
                // fitsSystemWindows makes the child pad itself by the status bar inset, and
                // clipToPadding keeps its drawing out of that padding. Only ViewGroup children
                // change; a plain View child stays under the bar.
                child.setFitsSystemWindows(true);
                ((ViewGroup) child).setClipToPadding(true);
            }
        }
        // Asks for the window insets to be dispatched again, so the children just marked
        // fitsSystemWindows receive them and apply the padding.
        content.requestApplyInsets();
    }

    /**
     * Transparent status bar over the content.
     */
    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        transparentStatusBar(activity, Color.TRANSPARENT);
        addOffset(activity, needOffsetView);
    }

    /**
     * Transparent status bar over the content, for an activity whose screens are fragments.
     */
    public static void setTransparentForImageViewInFragment(Activity activity, View needOffsetView) {
        transparentStatusBar(activity, Color.TRANSPARENT);
        addOffset(activity, needOffsetView);
    }

    /**
     * Semi-transparent dark status bar over the content, for an activity whose screens are
     * fragments.
     */
    public static void setTranslucentForImageViewInFragment(Activity activity, View needOffsetView) {
        // Black at alpha 112 of 255 is about 44% opaque, so the content behind the bar stays
        // partly visible.
        transparentStatusBar(activity, Color.argb(DEFAULT_STATUS_BAR_ALPHA, 0, 0, 0));
        addOffset(activity, needOffsetView);
    }

    /**
     * Opaque status bar of the given color.
     */
    public static void setColorNoTranslucent(Activity activity, int color) {
        Window window = activity.getWindow();
        // The translucent flag, whether from the theme or an earlier call, would stop
        // setStatusBarColor from working, so it is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Layout flags set by a transparent variant are not cleared here, so on such a window the
        // content still extends under the now opaque bar.
        window.setStatusBarColor(color);
    }

    /**
     * Opaque status bar of the given (light) color with dark icons (dark icons need Android 6;
     * on older versions only the color is set).
     */
    public static void setNoTranslucentColorWithBlackIcon(Activity activity, int color) {
        // The color step runs first because it clears the translucent flag and enables bar
        // background drawing, which the light-icon flag needs.
        setColorNoTranslucent(activity, color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private static void transparentStatusBar(Activity activity, int statusBarColor) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // LAYOUT_FULLSCREEN lets the content extend under the status bar. LAYOUT_STABLE keeps the
        // reported insets as if the bars were shown. ORing keeps flags set earlier, such as light
        // icons.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(statusBarColor);
    }

    private static void addOffset(Activity activity, View needOffsetView) {
        // A null view means nothing moves. A view tagged TRUE was already shifted and is skipped,
        // so a second call, for example when a fragment is shown again, does not add another
        // status bar height.
        if (needOffsetView == null) {
            return;
        }
        Object haveSetOffset = needOffsetView.getTag(TAG_KEY_HAVE_SET_OFFSET);
        if (haveSetOffset != null && (Boolean) haveSetOffset) {
            return;
        }
        ViewGroup.LayoutParams params = needOffsetView.getLayoutParams();
        // Views whose layout params have no margins are left untouched and untagged, so a later
        // call tries again.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) params;
            // Example: a top margin of 0 px with a status bar height of 72 px gives 72 px. The
            // other three margins are kept.
            layoutParams.setMargins(layoutParams.leftMargin,
                    layoutParams.topMargin + DeviceInfoUtil.getStatusBarHeight(activity),
                    layoutParams.rightMargin, layoutParams.bottomMargin);
            needOffsetView.setLayoutParams(layoutParams);
            // The tag is set only after a successful shift, keeping it in step with the margin.
            needOffsetView.setTag(TAG_KEY_HAVE_SET_OFFSET, true);
        }
    }
}
