/*
 * Lets an activity say whether PActivityData.clearActivityTask may collect it.
 */
package com.ixrarel.android.uiframwork.pub;

public interface IActivityClearAble {
	public boolean cleanAble();
}
