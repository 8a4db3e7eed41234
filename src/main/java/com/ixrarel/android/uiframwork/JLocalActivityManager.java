/*
 * Process-wide activity stack: one lazily created instance fronts a static Stack that is only
 * created on the first push, so reads before then give null or 0.
 */
package com.ixrarel.android.uiframwork;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

public class JLocalActivityManager {
	private static Stack<Activity> g_activityStack = null;
	private static JLocalActivityManager instance = null;
	public static boolean isShowNotify = true;

	private JLocalActivityManager(Context context) {

	}

	public static JLocalActivityManager getScreenManager(Context context) {
		if (instance == null) {
			instance = new JLocalActivityManager(context);
		}
		return instance;
	}

	/**
	 * Finishes the top activity but leaves it on the stack; only popActivity(Activity) removes
	 * entries.
	 */
	public void popActivity() {
		if (g_activityStack != null && !g_activityStack.isEmpty()) {
			Activity activity = g_activityStack.lastElement();
			if (activity != null) {
				activity.finish();
			}
		}
	}

	public void popActivity(Activity activity) {
		if (activity != null && g_activityStack != null) {
			g_activityStack.remove(activity);
		}
	}

	public Activity currentActivity() {
		if (g_activityStack != null && !g_activityStack.isEmpty()) {
			return g_activityStack.lastElement();
		} else {
			return null;
		}
	}

	public void pushActivity(Activity activity) {
		if (g_activityStack == null) {
			g_activityStack = new Stack<Activity>();
		}
		// An absent activity is appended, then it is removed and re-added, so it ends on top
		// exactly once: pushing B onto [A,B,C] gives [A,C,B].
		if (g_activityStack.indexOf(activity) == -1) {
			g_activityStack.add(activity);
		}
		g_activityStack.remove(activity);
		g_activityStack.add(activity);
	}

	public Stack<Activity> allTaskActivity() {
		return g_activityStack;
	}

	public int activityStackCount() {
		if (g_activityStack == null) {
			return 0;
		}
		return g_activityStack.size();
	}

}
