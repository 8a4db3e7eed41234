/*
 * Reuses the parent clock header's layout and text logic, but clears the parent's negative top
 * padding, so the header stays at full height instead of being slid into view by padding. The pull
 * and release callbacks only pass finger movement to the clock and redraw; they never change
 * padding. State changes set the same widgets as the parent but use the *_pan string resources.
 * DONE stops the clock and keeps the header visible rather than animating it away.
 */
package com.ixrarel.android.uiframwork.listview.headComponent;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.teldalin.campo.R;
import com.ixrarel.android.uiframwork.utils.DateFormatUtil;

import java.util.Calendar;

public class ClockGridViewHeaderComponent extends ClockListViewHeaderComponent {

    @Override
    public View onCreateView(LayoutInflater inflater, Context context) {
        // 修改刷新背景
        headView = (LinearLayout) super.onCreateView(inflater, context);
        // Undoes the -headContentHeight top padding set by super.onCreateView; headContentHeight
        // still holds the measured value.
        headView.setPadding(0, 0, 0, 0);
        headView.setBackgroundColor(context.getResources().getColor(R.color.white));
        return headView;
    }

    @Override
    public void onChangeHeaderViewByState(int state, boolean toBePulllingDownAdapter, boolean animationEnd) {
        // When not pulling, only the spinner is hidden; padding stays 0, so unlike the parent the
        // header does not collapse.
        if (!toBePulllingDownAdapter) {
            progressBar.setVisibility(View.GONE);
            return;
        }

        lastUpdatedTextView.setVisibility(View.GONE);

        headView.setVisibility(View.VISIBLE);
        switch (state) {
        case ListHeadStatus.RELEASE_To_REFRESH:
            refrechClockView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            tipsTextview.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(releaseLabel)) {
                tipsTextview.setText(R.string.refresh_lose_pan);
            } else {
                tipsTextview.setText(releaseLabel);
            }
            break;
        case ListHeadStatus.PULL_To_REFRESH:
            progressBar.setVisibility(View.GONE);
            tipsTextview.setVisibility(View.VISIBLE);
            refrechClockView.ToClock();
            if (TextUtils.isEmpty(pullLabel)) {
                tipsTextview.setText(R.string.refresh_down_pan);
            } else {
                tipsTextview.setText(pullLabel);
            }

            break;
        case ListHeadStatus.REFRESHING:
            progressBar.setVisibility(View.GONE);
            refrechClockView.load();

            if (TextUtils.isEmpty(refreshingLabel)) {
                tipsTextview.setText(R.string.refreshing_pan);
            } else {
                tipsTextview.setText(refreshingLabel);
            }

            break;
        // Stops the clock and puts the pull prompt back in place; nothing in this branch moves or
        // hides the header.
        case ListHeadStatus.DONE:
            headView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            refrechClockView.stopLoad();

            tipsTextview.setText(R.string.refresh_down_pan);

            break;
        default:
            break;
        }

    }

    @Override
    public void onPullToRefreshing(int lastY, int curY, int startY, int ratio) {

        // Passes the per-event step, e.g. curY 250 after lastY 240 gives 10, to uploadClock, which
        // drops it unless the clock is visible; startY and ratio play no part because the header
        // is never offset.
        uploadClock(curY - lastY);
        headView.invalidate();
    }

    @Override
    public void onReleaseToRefreshing(int lastY, int curY, int startY, int ratio) {

        uploadClock(curY - lastY);
        headView.invalidate();
    }

    @Override
    public void onRefreshComplete(boolean success) {

        StringBuilder sb = new StringBuilder();
        if (success) {
            lastUpdatedTextView.setVisibility(View.VISIBLE);
            Calendar curCalendar = Calendar.getInstance();
            sb.append(DateFormatUtil.formatMessageTime(context, curCalendar.getTimeInMillis()));
            lastUpdatedTextView.setText(
                    context.getResources().getString(R.string.refresh_last_time) + " " + sb);
        } else {
            // On failure the tips text is set to 15 scaled pixels and the time line is hidden; the
            // tips text keeps whatever the last state wrote.
            tipsTextview.setTextSize(15f);
            lastUpdatedTextView.setVisibility(View.GONE);
        }

    }
}
