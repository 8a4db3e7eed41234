/*
 * Int codes sent as the SHOWTYPE extra of PActivityData's notification broadcasts.
 */
package com.ixrarel.android.uiframwork.notify;

public class NOTIFY_SHOW_TYPE {
	public static final int NOTIFY_DEFALT = 0;

	public static final int NOTIFY_SHOW_ONGOING = 1;

	public static final int NOTIFY_CANCEL = 2;

	public static final int NOTIFY_SHOW_NEW = 3;

	public static final int NOTIFY_SHOW_BANNER = 4;

}
