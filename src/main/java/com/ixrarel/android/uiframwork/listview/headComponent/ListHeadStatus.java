package com.ixrarel.android.uiframwork.listview.headComponent;

/**
 * @ClassName ListHeadStatus
 * @Description 刷新状态定位
 */

public class ListHeadStatus {
    // 释放刷新
    public final static int RELEASE_To_REFRESH = 0;
    // 下拉刷新
    public final static int PULL_To_REFRESH = 1;
    // 刷新中..
    public final static int REFRESHING = 2;
    // 刷新完成
    public final static int DONE = 3;

    /**
     * No header shown here handles LOADING; their switches ignore it.
     */
    public final static int LOADING = 4;

}
