/*
 * Contract for a pull-to-refresh header: onCreateView builds and returns the view, the label
 * setters choose prompt texts, onChangeHeaderViewByState reacts to an int state, the two drag
 * callbacks receive finger positions, and onDestory ends its use.
 */
package com.ixrarel.android.uiframwork.listview.headComponent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public interface IListViewHeaderComponent {

    View getHeadView();

    void setReleaseLabel(String label);

    void setPullLabel(String label);

    void setRefreshingLabel(String label);

    void onChangeHeaderViewByState(int state, boolean toBePulllingDownAdapter, boolean animationEnd);

    void onPullToRefreshing(int lastY, int curY, int startY, int ratio);

    void onReleaseToRefreshing(int lastY, int curY, int startY, int ratio);

    void onRefreshComplete(boolean success);

    void setTextColor(int colorWhite);

    void setDoneLabel(String label);

    void onDestory();

    View onCreateView(LayoutInflater inflater, Context context);

    void onDropdownRefresh();

    int getHeadContentHeight();

}
