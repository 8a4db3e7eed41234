/*
 * Pull-to-refresh header that shows its state with an arrow image turned by two prebuilt
 * rotations, a progress bar and a tips label. onCreateView inflates the layout, builds the
 * rotations and measures the height, but sets no padding. The drag callbacks do nothing, so moving
 * the header is left to the caller. onChangeHeaderViewByState hands each state to
 * releaseToRefresh, pullToRefresh, refreshing or reset, and each of these writes one of the
 * caller-supplied labels. onRefreshComplete shows or hides a last-refresh time line.
 */
package com.ixrarel.android.uiframwork.listview.headComponent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teldalin.campo.R;
import com.ixrarel.android.uiframwork.utils.DateFormatUtil;

import java.util.Calendar;

/**
 * @Description ListView 上面那个动画效果的
 */

public class NormalGridViewHeaderComponent implements IListViewHeaderComponent {

    Context context;
    /**
     * Read when the rotations are built in onCreateView; it is static and not final, so a change
     * affects only headers created afterwards.
     */
    static int DEFAULT_ROTATION_ANIMATION_DURATION = 150;

    private ImageView headerImage;
    private TextView headerText;
    private View headView;
    private ProgressBar headerProgress;
    private TextView headerTimeText;
    private Animation rotateAnimation, resetRotateAnimation;
    private String doneLabel = null;
    private String releaseLabel;
    private String pullLabel;
    private String refreshingLabel;
    private int headContentHeight;

    @Override
    public View onCreateView(LayoutInflater inflater, Context context) {

        this.context = context;
        headView = LayoutInflater.from(context).inflate(
                R.layout.header, null);
        headerText = (TextView) headView
                .findViewById(R.id.head_tipsTextView);
        headerImage = (ImageView) headView.findViewById(R.id.head_arrowImageView);
        headerProgress = (ProgressBar) headView.findViewById(R.id.head_progressBar);
        headerTimeText = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView);
        // The time line starts hidden and appears only after a successful onRefreshComplete.
        headerTimeText.setVisibility(View.GONE);

        headerTimeText.setText(context.getResources().getString(R.string.refresh_last_time));

        final LinearInterpolator interpolator = new LinearInterpolator();
        // Turns 0 to -180 degrees around the image centre; setFillAfter keeps the end angle after
        // the 150 ms run instead of snapping back.
        rotateAnimation = new RotateAnimation(0, -180.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(interpolator);
        rotateAnimation.setDuration(DEFAULT_ROTATION_ANIMATION_DURATION);
        rotateAnimation.setFillAfter(true);

        resetRotateAnimation = new RotateAnimation(-180.0f, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        resetRotateAnimation.setInterpolator(interpolator);
        resetRotateAnimation.setDuration(DEFAULT_ROTATION_ANIMATION_DURATION);
        resetRotateAnimation.setFillAfter(true);

        // Unspecified specs yield the natural height reported by getHeadContentHeight.
        headView.measure(0, 0);

        headContentHeight = headView.getMeasuredHeight();

        return headView;
    }

    @Override
    public int getHeadContentHeight() {

        return headContentHeight;
    }


    @Override
    public View getHeadView() {

        return headView;
    }

    @Override
    public void onChangeHeaderViewByState(int state, boolean toBePulllingDownAdapter, boolean animationEnd) {
        // Outside a pull the header returns to the pull label with the arrow shown and the spinner
        // hidden, as it does for DONE.
        if (!toBePulllingDownAdapter) {
            reset();
            return;
        }
        switch (state) {
            case ListHeadStatus.RELEASE_To_REFRESH:
                releaseToRefresh();

                break;
            case ListHeadStatus.PULL_To_REFRESH:
                pullToRefresh();
                break;
            case ListHeadStatus.REFRESHING:
                refreshing();
                break;
            case ListHeadStatus.DONE:
                reset();

                break;
            default:
                break;
        }
    }

    public void reset() {
        // The arrow's animation is not cleared here, so an angle held by fillAfter stays; after
        // refreshing, its clearAnimation has already returned the arrow to 0.
        headerText.setText(pullLabel);
        headerImage.setVisibility(View.VISIBLE);

        headerProgress.setVisibility(View.GONE);
    }

    public void pullToRefresh() {
        headerText.setText(pullLabel);
        // Clearing drops the other rotation held by fillAfter; the reset turn then always starts
        // at -180, whatever angle was showing.
        headerImage.clearAnimation();
        headerImage.startAnimation(resetRotateAnimation);
    }

    public void refreshing() {
        headerText.setText(refreshingLabel);
        headerImage.clearAnimation();
        // INVISIBLE rather than GONE keeps the arrow's layout space while the spinner shows.
        headerImage.setVisibility(View.INVISIBLE);
        headerProgress.setVisibility(View.VISIBLE);
    }

    public void releaseToRefresh() {
        headerText.setText(releaseLabel);
        // Restarts the 0 to -180 turn from the start, even if the arrow already holds -180 from an
        // earlier call.
        headerImage.clearAnimation();
        headerImage.startAnimation(rotateAnimation);
    }

    /**
     * Drag positions play no part; this header changes only through state changes.
     */
    @Override
    public void onPullToRefreshing(int lastY, int curY, int startY, int ratio) {

    }

    @Override
    public void onReleaseToRefreshing(int lastY, int curY, int startY, int ratio) {

    }

    @Override
    public void setTextColor(int colorWhite) {

        headerText.setTextColor(colorWhite);
    }

    @Override
    public void setDoneLabel(String label) {

        doneLabel = label;
    }


    @Override
    public void onDropdownRefresh() {


    }

    @Override
    public void setReleaseLabel(String label) {

        releaseLabel = label;
    }

    @Override
    public void setPullLabel(String label) {

        pullLabel = label;
    }

    @Override
    public void setRefreshingLabel(String label) {

        refreshingLabel = label;
    }

    @Override
    public void onRefreshComplete(boolean success) {
        // Failure hides the time line and returns early, leaving its old text; success shows
        // refresh_last_time, a space and the current time from DateFormatUtil.
        headerTimeText.setVisibility(success ? View.VISIBLE
                : View.GONE);

        if (!success) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        Calendar curCalendar = Calendar.getInstance();
        sb.append(DateFormatUtil.formatMessageTime(context,
                curCalendar.getTimeInMillis()));
        headerTimeText.setText(context.getResources().getString(
                R.string.refresh_last_time)
                + " " + sb);

    }

    /**
     * Nothing is released; the view references stay set after this call.
     */
    @Override
    public void onDestory() {


    }
}
