/*
 * Static globals shared by the UI framework; the popup sizes start at -1 as an unset marker, which
 * PActivityData.onCreate replaces from dimension resources.
 */
package com.ixrarel.android.uiframwork.pub;

import com.ixrarel.android.uiframwork.JLocalActivityManager;
import com.ixrarel.android.uiframwork.pub.factory.Factory;

public class JUIBaseGlbParam {
	/*
	 * 彈出菜單解析度的初始參數
	 */
	public static int popWinWidth = -1;

	public static int popWinHeight = -1;

	public final static String STR_FT_ERROR = "/ixrarel_error.txt";

	public static boolean g_mediaing = false;

	public static JLocalActivityManager JUIbase_localManager = null;

	public static Factory JUIbase_factory = null;
}
