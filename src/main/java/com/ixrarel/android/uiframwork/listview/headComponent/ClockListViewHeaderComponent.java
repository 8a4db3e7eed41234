/*
 * Pull-to-refresh header built around a RefrechClock view: onCreateView inflates and measures the
 * layout, then hides it with a negative top padding equal to its height. During a drag, the pull
 * and release callbacks move that padding with the drag distance and pass each movement step to
 * the clock. onChangeHeaderViewByState sets visibility and prompt text for each ListHeadStatus
 * value, pins the header open while refreshing and slides it shut when done. The view fields are
 * set only in onCreateView, so it must run first, and onDestory clears them.
 */
package com.ixrarel.android.uiframwork.listview.headComponent;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teldalin.campo.R;
import com.ixrarel.android.uiframwork.networkdisk.widget.RefrechClock;
import com.ixrarel.android.uiframwork.recorder.utils.ObjectAnimationUtils;
import com.ixrarel.android.uiframwork.utils.DateFormatUtil;

import java.util.Calendar;

public class ClockListViewHeaderComponent implements IListViewHeaderComponent {

    protected LinearLayout headView;

    protected Context context;

    /**
     * Checked only for null in DONE, so an empty string is shown as is, while the other three
     * labels fall back to string resources when empty.
     */
    private String doneLabel = null;

    protected String releaseLabel;

    protected String pullLabel;

    protected String refreshingLabel;

    protected TextView tipsTextview;

    protected TextView lastUpdatedTextView;

    protected RefrechClock refrechClockView;

    protected ProgressBar progressBar;

    /**
     * Natural height from onCreateView; a top padding of -headContentHeight hides the header fully
     * and 0 shows it fully.
     */
    protected int headContentHeight;

    @Override
    public View onCreateView(LayoutInflater inflater, Context context) {

        this.context = context;
        headView = (LinearLayout) inflater.inflate(R.layout.listview_header_pan, null);
        refrechClockView = (RefrechClock) headView.findViewById(R.id.head_arrowImageView_pan);
        progressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar_pan);
        tipsTextview = (TextView) headView.findViewById(R.id.head_tipsTextView_pan);
        lastUpdatedTextView = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView_pan);

        // 测量头部高度并将其隐藏
        headView.measure(0, 0);
        headContentHeight = headView.getMeasuredHeight();
        headView.setPadding(0, -1 * headContentHeight, 0, 0);
        headView.invalidate();

        return headView;
    }

    @Override
    public int getHeadContentHeight() {

        return headContentHeight;
    }

    @Override
    public void onChangeHeaderViewByState(int state, boolean toBePulllingDownAdapter, boolean animationEnd) {
        // Outside a pull the header goes back to fully hidden, whatever the state.
        if (!toBePulllingDownAdapter) {
            headView.setPadding(0, -1 * headContentHeight, 0, 0);
            progressBar.setVisibility(View.GONE);
            return;
        }

        // The time line is hidden on every state change and shown again only by onRefreshComplete.
        lastUpdatedTextView.setVisibility(View.GONE);

        headView.setVisibility(View.VISIBLE);
        switch (state) {
            case ListHeadStatus.RELEASE_To_REFRESH:
                refrechClockView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                tipsTextview.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(releaseLabel)) {
                    tipsTextview.setText(R.string.refresh_lose);
                } else {
                    tipsTextview.setText(releaseLabel);
                }
                break;
            case ListHeadStatus.PULL_To_REFRESH:
                progressBar.setVisibility(View.GONE);
                tipsTextview.setVisibility(View.VISIBLE);
                refrechClockView.ToClock();
                if (TextUtils.isEmpty(pullLabel)) {
                    tipsTextview.setText(R.string.refresh_down);
                } else {
                    tipsTextview.setText(pullLabel);
                }

                break;
            case ListHeadStatus.REFRESHING:
                // Zero padding keeps the header fully open while the refresh runs, whatever the
                // drag distance was.
                headView.setPadding(0, 0, 0, 0);
                progressBar.setVisibility(View.GONE);
                refrechClockView.load();

                if (TextUtils.isEmpty(refreshingLabel)) {
                    tipsTextview.setText(R.string.refreshing);
                } else {
                    tipsTextview.setText(refreshingLabel);
                }

                break;
            case ListHeadStatus.DONE:
                hideHeader();

                if (doneLabel != null) {
                    tipsTextview.setText(doneLabel);
                } else {
                    tipsTextview.setText(R.string.refreshok_pan);
                }

                break;
            default:
                break;
        }
    }

    private void hideHeader() {
        // A non-zero top padding, whether partly shown or over-pulled, snaps straight to hidden;
        // only a header pinned at 0, as REFRESHING leaves it, slides up over 200 ms.
        if (headView.getPaddingTop() != 0) {
            headView.setPadding(0, -1 * headContentHeight, 0, 0);
        } else {
            ObjectAnimationUtils.buildAndStartAnimation(refrechClockView, new ObjectAnimationUtils.AnimationHandleListener() {
                @Override
                public void initAnima(Animation animation) {
                    animation.setDuration(200);
                }

                @Override
                public void applyTransformation(float interpolatedTime, Transformation tran) {

                    // Padding follows progress, e.g. interpolatedTime 0.5 with height 120 gives
                    // -60.
                    headView.setPadding(0, (int) (-1 * interpolatedTime
                            * headContentHeight),
                            0, 0);

                    // Spinner, clock and visibility are reset only on the frame whose value equals
                    // exactly 1.0f.
                    if (interpolatedTime == 1.0f) {
                        progressBar.setVisibility(View.GONE);
                        refrechClockView.stopLoad();
                        headView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void onPullToRefreshing(int lastY, int curY, int startY, int ratio) {

        uploadClock(curY - lastY);
        // Padding tracks the total drag divided by ratio: height 120, startY 100, curY 400, ratio
        // 3 give -120 + 100 = -20; ratio must be non-zero and the division truncates.
        headView.setPadding(0, -1 * headContentHeight + (curY - startY) / ratio, 0, 0);
        headView.invalidate();
    }

    @Override
    public void onReleaseToRefreshing(int lastY, int curY, int startY, int ratio) {

        uploadClock(curY - lastY);
        // Same offset as onPullToRefreshing; past ratio * height of drag it turns positive, e.g.
        // curY 500 gives 133 - 120 = 13, adding space above the content.
        headView.setPadding(0, (curY - startY) / ratio - headContentHeight, 0, 0);
        headView.invalidate();
    }

    @Override
    public void onRefreshComplete(boolean success) {

        // The success flag plays no part here: the time line always shows refresh_last_time, a
        // space and the current time formatted by DateFormatUtil.
        StringBuilder sb = new StringBuilder();
        lastUpdatedTextView.setVisibility(View.VISIBLE);
        Calendar curCalendar = Calendar.getInstance();
        sb.append(DateFormatUtil.formatMessageTime(context, curCalendar.getTimeInMillis()));
        lastUpdatedTextView.setText(
                context.getResources().getString(R.string.refresh_last_time) + " " + sb);

    }


    @Override
    public void onDestory() {

        // After this, uploadClock's null check makes it a no-op, but the other callbacks
        // dereference the fields and must not be called.
        if (headView != null) {
            headView.removeAllViews();
            headView = null;
        }
        tipsTextview = null;
        lastUpdatedTextView = null;
        refrechClockView = null;
        progressBar = null;
    }

    protected void uploadClock(int scorll) {

        // Movement steps reach the clock only while it is visible.
        if (refrechClockView != null && refrechClockView.getVisibility() == View.VISIBLE) {
            refrechClockView.addPoint(scorll);
        }
    }

    @Override
    public void onDropdownRefresh() {

    }

    @Override
    public View getHeadView() {

        return headView;
    }


    /**
     * Labels are read on each state change, so they may be set before or after onCreateView and
     * take effect at the next change.
     */
    @Override
    public void setReleaseLabel(String releaseLabel) {

        this.releaseLabel = releaseLabel;
    }

    @Override
    public void setPullLabel(String pullLabel) {

        this.pullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(String refreshingLabel) {

        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setTextColor(int colorWhite) {

        // tipsTextview exists only after onCreateView.
        tipsTextview.setTextColor(colorWhite);
    }



    @Override
    public void setDoneLabel(String label) {

        doneLabel = label;
    }

}
