/*
 * Integer page levels that PActivityData compares against an activity's actLevel.
 */
package com.ixrarel.android.uiframwork.notify;

public class ACTIVITY_LEVEL {
	//默认的页面等级
	public static final int THE_DEFAULT_LEVEL=0;
	//主页面，比如tab页面
	public static final int THE_MAIN_LEVEL=1;
	//访问主页面之外的二级页面
	public static final int THE_SECOND_LEVEL=2;
}
