/*
 * Process-wide singleton that records activity lifecycle status, tracks the activity stack through
 * a JLocalActivityManager, and raises or cancels notifications by broadcast. Activities forward
 * their lifecycle callbacks here, and onCreate must run first to obtain the manager. Notification
 * messages are queued in BroadMsgManage and then announced by a broadcast that carries only a
 * SHOWTYPE extra. The static flag JLocalActivityManager.isShowNotify gates title notifications.
 * The clear and finish methods use JUIBaseGlbParam.JUIbase_localManager, copy the matching
 * activities first, then finish and pop them.
 */
package com.ixrarel.android.uiframwork.pub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.teldalin.campo.R;
import com.ixrarel.android.uiframwork.JLocalActivityManager;
import com.ixrarel.android.uiframwork.JUIBaseActivity;
import com.ixrarel.android.uiframwork.notify.ACTIVITY_LEVEL;
import com.ixrarel.android.uiframwork.notify.BroadMsg;
import com.ixrarel.android.uiframwork.notify.BroadMsgManage;
import com.ixrarel.android.uiframwork.notify.NOTIFY_SHOW_TYPE;
import com.ixrarel.android.uiframwork.notify.NOTIFY_TURNTO_TYPE;

import java.util.Stack;

public class PActivityData {

	/**
	 * 被置前
	 */
	public static final byte ONSTART = 4;
	/**
	 * 失去焦点
	 */
	public static final byte ONPAUSE = 5;
	/**
	 * 被置后
	 */
	public static final byte ONSTOP = 2;

	/**
	 * 恢复形成
	 */
	public static final byte ONRESUME = 3;

	/**
	 * 第一次被创建
	 */
	public static final byte ONCREATE = 1;

	/**
	 * 销毁
	 */
	public static final byte ONDESTROY = 6;
	
	/**
	 * Lifecycle codes are compared by equality only, since their values do not follow lifecycle
	 * order (ONSTOP is 2, ONSTART is 4).
	 */
	public static final byte ONRESTART = 7;

	/*
	 * 应用所处的状态
	 */
	public byte activity_status = 0;

	/**
	 * Application context from the first getInstance call, used to send broadcasts and to start
	 * the home screen.
	 */
	private Context g_context = null;

	public static final String NOTIFYBROADSHOW = "notify.notifybroadshow";
	
	public static final String MSGNOTIFY = "notify.msgbroadshowdata";
	
	private static PActivityData activityData;
	
	private PActivityData(Context context){
		g_context = context;
	}
	
	public static PActivityData getInstance(Context context){
		if(activityData==null){
			// Storing the application context avoids holding an activity; later calls ignore their
			// argument and return the first instance.
			activityData = new PActivityData(context.getApplicationContext());
		}
		
		return activityData;
	}
	

	/**
	 * Set by onCreate; until then pushActivity and popActivity do nothing, and getCurrActivity and
	 * allTaskActivity return null.
	 */
	JLocalActivityManager manager = null;

	public void onCreate(Context acty) {
		manager = JLocalActivityManager.getScreenManager(acty);

		// The popup sizes are read only while still at the -1 marker, so the first activity
		// created fixes them.
		if (JUIBaseGlbParam.popWinWidth == -1) {
			JUIBaseGlbParam.popWinWidth = (int) acty.getResources()
					.getDimension(R.dimen.nomarl_popwidth);
		}

		if (JUIBaseGlbParam.popWinHeight == -1) {
			JUIBaseGlbParam.popWinHeight = (int) acty.getResources()
					.getDimension(R.dimen.nomarl_popHeigth);
		}
	}

	/**
	 * 暂置后
	 */
	public void onStart(Activity acty) {
		activity_status = ONSTART;
		// Clearing the title flag before cancalDiskNotify means that cancel message carries
		// showNotify false.
		cancalNotify();
		cancalDiskNotify();
		pushActivity(acty);
	}

	/**
	 * 暂置前
	 */
	public void onStop() {
		activity_status = ONSTOP;
	}

	/**
	 * 暂停
	 */
	public void onPause() {
		activity_status = ONPAUSE;
	}

	/**
	 * 暂停后到暂置前
	 */
	public void onReStart() {
		activity_status = ONRESTART;
		cancalNotify();
		cancalDiskNotify();
	}

	/**
	 * 恢复到前台
	 */
	public void onResume() {
		activity_status = ONRESUME;
		cancalNotify();
		cancalDiskNotify();
	}

	/**
	 * 销毁
	 */
	public void OnDestory(Activity acty) {
		// 将已销毁的界面清理
		popActivity(acty);
		activity_status = ONDESTROY;
	}

	/**
	 * 程序所处的状态
	 * 
	 * @return
	 */
	public int runstatus() {
		// Returns the status set by the last forwarded callback from any activity, or 0 before any
		// callback.
		return activity_status;
	}

	/**
	 * 出现提示标题
	 */
	public void showNotify() {
		// Only raises the flag; titleNotify checks it, and cancalNotify, onStart, onReStart and
		// onResume lower it.
		if (JLocalActivityManager.isShowNotify)
			return;
		JLocalActivityManager.isShowNotify = true;
	}

	public void goHome() {
		Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
		mHomeIntent.addCategory(Intent.CATEGORY_HOME);
		// NEW_TASK is required because g_context is an application context, not an activity.
		mHomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		g_context.startActivity(mHomeIntent);

	}

	/**
	 * 保存当前最上层的Activity
	 */
	public void pushActivity(Activity activity) {
		if (manager != null) {
			if (activity != null) {
				manager.pushActivity(activity);
			}
		}
	}

	/**
	 * 从栈中移除指定的Activity
	 * 
	 * @param activity
	 */
	public void popActivity(Activity activity) {
		if (manager != null) {
			if (activity != null) {
				manager.popActivity(activity);
			}
		}
	}

	/**
	 * 获取当前最上层的Activity
	 */
	public Activity getCurrActivity() {
		if (manager == null) {
			return null;
		} else {
			return manager.currentActivity();
		}
	}

	/**
	 * 获得当前所有的Activity栈
	 * 
	 * @return Stack
	 */
	public Stack<Activity> allTaskActivity() {
		if (manager == null) {
			return null;
		} else {
			return manager.allTaskActivity();
		}
	}

	/**
	 * 出現提示標題
	 * 
	 * @return void
	 * 
	 */
	public void titleNotify(int showtype) {
		// Sends nothing unless showNotify raised the flag after the last cancel.
		if (!JLocalActivityManager.isShowNotify)
			return;
		Intent intent = new Intent(NOTIFYBROADSHOW);
		intent.putExtra("SHOWTYPE", showtype);
		g_context.sendBroadcast(intent);
	}

	/**
	 * 出现提示内容
	 * 
	 * @param msg
	 */
	public void msgNotify(BroadMsg msg) {
		msgNotify(msg,NOTIFY_SHOW_TYPE.NOTIFY_SHOW_ONGOING);
	}

	public void msgNotify(BroadMsg msg,int showType) {
		// The message records the title flag as it stands at send time.
		msg.showNotify = JLocalActivityManager.isShowNotify;
		Intent intent = new Intent(MSGNOTIFY);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		
		intent.putExtra("SHOWTYPE", showType);
		// The message travels through the shared queue, not the intent, and is queued before the
		// broadcast goes out; each call adds one entry.
		BroadMsgManage.getInstance().setMbroadMsg(msg);
		g_context.sendBroadcast(intent);
	}
	
	/**
	 * 取消通知栏提示(磁盘通知用)
	 */
	public void cancalDiskNotify(){
		BroadMsg msg = new BroadMsg();
		// Type 11 with SHOWTYPE NOTIFY_CANCEL (2) marks a disk-task cancel, which is queued and
		// broadcast on MSGNOTIFY like any other message.
		msg.curType = NOTIFY_TURNTO_TYPE.NOTIFY_DISK_TASK;
		msg.showNotify = JLocalActivityManager.isShowNotify;
		Intent intent = new Intent(MSGNOTIFY);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra("SHOWTYPE", NOTIFY_SHOW_TYPE.NOTIFY_CANCEL);
		BroadMsgManage.getInstance().setMbroadMsg(msg);
		g_context.sendBroadcast(intent);
	}

	/**
	 * 取消聊天窗口的提示通知
	 */
	public void cancalMsgNotify() {
		// Unlike titleNotify, this broadcast goes out whatever the flag's value.
		Intent intent = new Intent(NOTIFYBROADSHOW);
		intent.putExtra("SHOWTYPE", NOTIFY_SHOW_TYPE.NOTIFY_CANCEL);
		g_context.sendBroadcast(intent);
	}

	/**
	 * 去掉提示文字
	 */
	public void cancalNotify() {
		if (JLocalActivityManager.isShowNotify)
			JLocalActivityManager.isShowNotify = false;
	}

	public void clearAllActivity() {
		// Finishes every tracked activity from the bottom up, and each pass reads index 0 again,
		// so popActivity must remove that entry for the loop to advance. With A, B and C (C on
		// top), A is finished first and C last.
		int temp = JUIBaseGlbParam.JUIbase_localManager.activityStackCount();
		for (int i = temp; i != 0; i--) {
			Activity active = JUIBaseGlbParam.JUIbase_localManager
					.allTaskActivity().get(0);
			active.finish();
			JUIBaseGlbParam.JUIbase_localManager.popActivity(active);
		}
	}

	/**
	 * 除去主页面之外的页面
	 */
	public <T> void clearActivityKeepMain(Class<T> className) {
		Stack<Activity> stackAllActivitys = JUIBaseGlbParam.JUIbase_localManager
				.allTaskActivity();
		Stack<Activity> tempActivityStack = new Stack<Activity>();
		// Matches are copied first so that the popping below does not run inside this iteration.
		for (Activity actTemp : stackAllActivitys) {
			if (actTemp instanceof JUIBaseActivity) {
				JUIBaseActivity juiActivity = ((JUIBaseActivity) actTemp);
				// Only JUIBaseActivity pages whose level is not THE_MAIN_LEVEL (1) are taken, and
				// other activities stay untouched.
				if (juiActivity.actLevel != ACTIVITY_LEVEL.THE_MAIN_LEVEL) {
					tempActivityStack.add(juiActivity);
				}
			}
		}
		int temp = tempActivityStack.size();
		// Walks the copy from top to bottom. With Main (level 1), X and a className page above it,
		// X is finished, the className page is only popped, and Main stays.
		for (int i = temp; i != 0; i--) {
			Activity active = tempActivityStack.get(i - 1);
			if (className.isInstance(active)) {
			} else {
				active.finish();
			}
			JUIBaseGlbParam.JUIbase_localManager.popActivity(active);
		}
	}

	/**
	 * 清除单一activity任务栈
	 */
	public <T> void clearActivityTask(Class<T> className) {
		Stack<Activity> stackAllActivitys = JUIBaseGlbParam.JUIbase_localManager
				.allTaskActivity();
		Stack<Activity> tempActivityStack = new Stack<Activity>();
		for (Activity actTemp : stackAllActivitys) {
			// An IActivityClearAble activity is taken only when cleanAble() returns true, whatever
			// its class; any other activity is taken only when it is a className instance.
			if (actTemp instanceof IActivityClearAble) {
				IActivityClearAble notClear = (IActivityClearAble) actTemp;
				if (notClear.cleanAble())
					tempActivityStack.add(actTemp);
			} else if (className.isInstance(actTemp)) {
				tempActivityStack.add(actTemp);
			}

		}
		int stackCount = tempActivityStack.size();
		for (int i = stackCount; i != 0; i--) {
			Activity actLastTemp = tempActivityStack.get(i - 1);
			// Only className instances are finished, so a clearable page of another class is
			// popped but left running.
			if (className.isInstance(actLastTemp)) {
				actLastTemp.finish();
			}
			JUIBaseGlbParam.JUIbase_localManager.popActivity(actLastTemp);
		}
	}

	/**
	 * @category 退出非主页面中属于指定类的页面
	 * @param className
	 *            指定页面类名
	 */
	public <T> void finishActivityKeepMain(Class<T> className) {
		Stack<Activity> stackAllActivitys = JUIBaseGlbParam.JUIbase_localManager
				.allTaskActivity();
		Stack<Activity> tempActivityStack = new Stack<Activity>();
		for (Activity actTemp : stackAllActivitys) {
			if (actTemp instanceof JUIBaseActivity) {
				JUIBaseActivity juiActivity = ((JUIBaseActivity) actTemp);
				if (juiActivity.actLevel != ACTIVITY_LEVEL.THE_MAIN_LEVEL) {
					tempActivityStack.add(juiActivity);
				}
			}
		}
		int temp = tempActivityStack.size();
		for (int i = temp; i != 0; i--) {
			Activity active = tempActivityStack.get(i - 1);
			// Unlike clearActivityKeepMain, only className instances are finished here, yet every
			// non-main JUIBaseActivity collected is popped.
			if (className.isInstance(active)) {
				active.finish();
			}
			JUIBaseGlbParam.JUIbase_localManager.popActivity(active);
		}
	}

	/**
	 * 通过页面类名，在当前任务栈中，获得指定页面的实例
	 * 
	 * @param className
	 * @return
	 */
	public <T> T getActivityInstanceInActTask(Class<T> className) {
		Stack<Activity> stackAllActivitys = JUIBaseGlbParam.JUIbase_localManager
				.allTaskActivity();
		// Iteration starts at index 0, so the lowest match in the stack is returned; the result is
		// null when none match.
		for (Activity actTemp : stackAllActivitys) {
			if (className.isInstance(actTemp)) {
				return (T) actTemp;
			}
		}
		return null;
	}

	public <T> boolean clearCordovaActivityInActTask(Class<T> className) {
		Stack<Activity> stackAllActivitys = JUIBaseGlbParam.JUIbase_localManager
				.allTaskActivity();
		Stack<Activity> tempActivityStack = new Stack<Activity>();
		for (Activity actTemp : stackAllActivitys) {
			if (className.isInstance(actTemp)) {
				tempActivityStack.add(actTemp);
			}
		}
		int temp = tempActivityStack.size();
		for (int i = temp; i != 0; i--) {
			Activity active = tempActivityStack.get(i - 1);
			if (className.isInstance(active)) {
				active.finish();
			}
			JUIBaseGlbParam.JUIbase_localManager.popActivity(active);
		}
		// Returns true whatever was found, even when no activity matched.
		return true;
	}

	/**
	 * @category 退出该指定聊天类页面之外的栈顶页面
	 * @param className
	 *            指定页面类名
	 */
	public <T> void finishActivityKeepChat(Class<T> className) {
		Stack<Activity> stackAllActivitys = JUIBaseGlbParam.JUIbase_localManager
				.allTaskActivity();
		Stack<Activity> tempActivityStack = new Stack<Activity>();

		boolean chatNotActStay = false;
		int stackCount = stackAllActivitys.size();
		// Scans from the top down, collecting activities until the first className instance. With
		// Main, Chat, A and B (B on top), the copy holds B then A, and Chat stops the scan.
		for (int i = stackCount; i != 0; i--) {
			Activity actLastTemp = stackAllActivitys.get(i - 1);
			if (className.isInstance(actLastTemp)) {
				chatNotActStay = true;
				break;
			}
			tempActivityStack.add(actLastTemp);
		}

		// Pages are finished only when a className instance was found; if that instance is on top,
		// the copy is empty and nothing changes.
		if (chatNotActStay) {
			// 若聊天不是最上层，退到最上层
			int temp = tempActivityStack.size();
			// Reading the copy from its end finishes the page just above the chat page first: A,
			// then B.
			for (int i = temp; i != 0; i--) {
				Activity active = tempActivityStack.get(i - 1);
				active.finish();
				JUIBaseGlbParam.JUIbase_localManager.popActivity(active);
			}
		}
	}

}
