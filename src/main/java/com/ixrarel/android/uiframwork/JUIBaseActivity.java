/*
 * Abstract base activity shared by the app's screens. onCreate tints the status bar on MIUI
 * through reflection, caches screen size and density, and reads which open animation launched it;
 * every lifecycle callback is logged and forwarded to the shared PActivityData. Navigation methods
 * tag intents so the launched activity's finish plays the matching close animation, and
 * startActivity marks in-app launches so onUserLeaveHint, which calls showNotify, fires only when
 * the user leaves. Helpers open the camera, dialer, SMS composer and contact editor.
 */
package com.ixrarel.android.uiframwork;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.teldalin.campo.R;
import com.ixrarel.android.uiframwork.pub.JS_UIInteractive;
import com.ixrarel.android.uiframwork.pub.PActivityData;
import com.ixrarel.android.uiframwork.viewmodel.JuiRefresh;
import com.ixrarel.android.uiframwork.viewmodel.ObserverManager;
import com.lib.utilities.Util;
import com.lib.utilities.log.JLog;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

public abstract class JUIBaseActivity extends AppCompatActivity implements JS_UIInteractive, JUIBaseListener {
	/**
	 * Cache for the reflection in setMiuiStatusBarDarkMode; callExtraFlags is set before the
	 * method lookup, so true with a null setExtraFlags means that lookup already failed.
	 */
	private boolean callExtraFlags;
	private Method setExtraFlags;
	private Integer darkModeFlag;

	/**
	 * Read from build.prop once per process and shared by all instances; -1 when the property is
	 * missing or not numeric.
	 */
	protected static Integer sMiuiVersionCode;
	// set once a camera intent has been created
	protected static boolean isCaremaing = false;

	public int[] wh = null;
	/**
	 * Written by getScreenPixels from the resource display metrics.
	 */
	public float disenty = 0;// 1.5 1.0 0.6
	public int actLevel = 0;
	/**
	 * Cleared in onCreate and set in onDestroy after super.onDestroy.
	 */
	public boolean isDestroy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (sMiuiVersionCode == null) {
			sMiuiVersionCode = getMIUIVersionCode();
		}

		// Runs on MIUI version code 4 and up (other devices read -1) unless a subclass overrides
		// enableMIUIStatusBarCompat; setStatusBarColor needs Lollipop.
		if (sMiuiVersionCode >= 4 && enableMIUIStatusBarCompat()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				setMiuiStatusBarDarkMode(true);
				getWindow().setStatusBarColor(ActivityCompat.getColor(this, R.color.white_necta));
			}
		}

		isDestroy = false;

		PActivityData pActivityData = getPActivityData();
		pActivityData.onCreate(this.getApplicationContext());

		wh = getScreenPixels();// 屏幕像素

		JLog.LogUI(getLocalClassName(), "onCreate");

		// add animation for activity
		startAnimType = getIntent().getIntExtra(startAnimTypeWhat, 0);
	}

	/**
	 * Subclasses return false to keep the default status bar.
	 */
	protected boolean enableMIUIStatusBarCompat() {
		return true;
	}

	protected boolean setMiuiStatusBarDarkMode(boolean darkmode) {
		// already init.
		if (callExtraFlags && setExtraFlags == null) {
			return false;
		}

		try {
			if (darkModeFlag == null) {
				// Reads the dark-mode bit from a hidden framework class; where that class is
				// absent Class.forName throws and the catch below handles it.
				Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
				Field field = layoutParams
						.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
				darkModeFlag = field.getInt(layoutParams);
			}

			if (!callExtraFlags) {
				callExtraFlags = true;
				Class<?> clazz = getWindow().getClass();
				setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
			}

			setExtraFlags.invoke(getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);

			return true;
		} catch (Exception e) {
			// Caching 0 keeps later calls from repeating the class lookup.
			if (darkModeFlag == null) darkModeFlag = 0;
			JLog.w(e.getMessage());
		}

		return false;
	}

	public PActivityData getPActivityData() {
		return PActivityData.getInstance(getApplicationContext());
	}

	private int getMIUIVersionCode() {
		// -1 means unknown and keeps the MIUI branch in onCreate off.
		int versionCode = -1;

		Properties prop = new Properties();
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(Environment.getRootDirectory() + "/build.prop");
			prop.load(fis);

			String value = prop.getProperty("ro.miui.ui.version.code");
			// isDigitsOnly rejects values such as "-1" or "10.1", so only plain non-negative
			// numbers are parsed.
			if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
				versionCode = Integer.parseInt(value);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			Util.closeQuietly(fis);
		}

		return versionCode;
	}

	/**
	 * build a camera intent that may write to the given uri
	 */
	public Intent createCameraIntent(Uri uri) {
		// On Lollipop and later only the grant flags are added; on Jelly Bean to KitKat the uri is
		// also placed in ClipData so the flags apply to it; on older releases each matching camera
		// package is granted access explicitly.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		int grantFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			intent.addFlags(grantFlags);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			intent.setClipData(ClipData.newUri(getContentResolver(), "A photo", uri));
			intent.addFlags(grantFlags);
		} else {
			for (ResolveInfo info : getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
				grantUriPermission(info.activityInfo.packageName, uri, grantFlags);
			}
		}
		// Static, so the flag is shared by every screen, not just this one.
		isCaremaing = true;
		return intent;
	}

	public boolean addObserver(JuiRefresh refresh) {
		// Times the registration and logs only when it takes over a second; the result is always
		// true.
		long startTime = System.currentTimeMillis();
		ObserverManager.getManager().addObserver(refresh);
		long endTime = System.currentTimeMillis();
		long usedTime = endTime - startTime;
		// only log slow registrations
		if (usedTime > 1000) {
			JLog.LogUI("JUIBaseActivity_Observer", "addObserver using time: %d  (%d - %d)", usedTime, endTime,
					startTime);
		}
		return true;
	}

	public void removeObserver(JuiRefresh refresh) {
		// Null is ignored here, while addObserver passes its argument straight to ObserverManager.
		if (refresh == null) {
			return;
		}
		ObserverManager.getManager().removeObserver(refresh);
	}

	@Override
	protected void onStart() {
		super.onStart();
		JLog.LogUI(getLocalClassName(), "onStart");
		PActivityData pActivityData = getPActivityData();
		pActivityData.onStart(getActivity());
	}

	@Override
	protected void onStop() {
		super.onStop();
		JLog.LogUI(getLocalClassName(), "onStop");
		PActivityData pActivityData = getPActivityData();
		pActivityData.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		JLog.LogUI(getLocalClassName(), "onPause");

		PActivityData pActivityData = getPActivityData();
		pActivityData.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		JLog.LogUI(getLocalClassName(), "onRestart");
		PActivityData pActivityData = getPActivityData();
		pActivityData.onReStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		JLog.LogUI(getLocalClassName(), "onResume");

		PActivityData pActivityData = getPActivityData();
		pActivityData.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		JLog.LogUI(getLocalClassName(), "onDestroy");
		isDestroy = true;

		if (getPActivityData() != null) {
			getPActivityData().OnDestory(getActivity());
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		JLog.LogUI(getLocalClassName(), "onSaveInstanceState");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onUserLeaveHint() {
		// Fires when the user leaves the screen; launches made through startActivity carry
		// FLAG_ACTIVITY_NO_USER_ACTION and so do not reach here.
		getPActivityData().showNotify();
		super.onUserLeaveHint();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Only touches that no child view consumed arrive here, so a tap on empty space hides the
		// keyboard of the focused view; the event is still passed on.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * <pre> 获取屏幕大小
	 */
	public int[] getScreenPixels() {
		// Returns {width, height} in pixels and stores the density scale in disenty, e.g. {1080,
		// 1920} with 3.0 on a 1080p xxhdpi screen.
		int[] pixels = new int[2];
		WindowManager wm = getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		disenty = metrics.density;
		int screenDensity = metrics.densityDpi;
		pixels[0] = metrics.widthPixels * 1;
		pixels[1] = metrics.heightPixels * 1;

		return pixels;
	}

	/**
	 * 处理ActivityResult
	 */
	@Override
	public void handlerActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void handlerConfigureChange(Configuration newConfig) {

	}

	// /////////////////通知 ////////////////////
	public void notifyUImessage(Object obj) {

	}

	public JUIBaseActivity getActivity() {

		return this;
	}

	public String getUIID() {
		return null;
	}

	/**
	 * 离线更新
	 */
	public void offlineupdate() {

	}

	protected void cancel() {
	}

	@Override
	public boolean isHavSD(long neededSpaceUnit) {
		return false;
	}

	/**
	 * check current view controller is the current Activity class name
	 */
	@Override
	public boolean getCurUI(String uiname) {
		// The base getUIID returns null, so this is false unless a subclass supplies an id;
		// otherwise it is a plain equality test against uiname.
		String uiid = getUIID();
		if (uiid == null) {
			return false;
		}

		if (uiname != null) {
			if (uiname.equals(uiid)) {
				return true;
			}
		}

		return false;
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// A network that is still connecting counts as connected.
		return ni != null && ni.isConnectedOrConnecting();
	}

	/**
	 *  call phone
	 */
	public void calling(String phone) {
		try {
			// A null or empty number does nothing; ACTION_DIAL only opens the dialer with the
			// number filled in, and the user still places the call.
			if (phone != null && !phone.equals("")) {
				Uri uri = Uri.parse("tel:" + phone);
				Intent itit = new Intent(Intent.ACTION_DIAL, uri);
				startActivity(itit);
				PActivityData pActivityData = getPActivityData();
				pActivityData.showNotify();
			}

		} catch (Exception e) {
			// If no app handles the intent, startActivity throws, so a toast is shown and
			// cancalNotify runs instead of showNotify.
			Toast.makeText(this, R.string.no_calling, Toast.LENGTH_LONG).show();
			PActivityData pActivityData = getPActivityData();
			pActivityData.cancalNotify();
		}

	}

	/**
	 * <pre> 跳到添加联系人界面
	 */
	public void openAddContact(String name, String telPhone1,
							   String telPhone2, String eMail, String company, String position) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_INSERT);

		intent.setType("vnd.android.cursor.dir/raw_contact");

		// 添加号码、姓名、电子邮件、组织和职位
		intent.putExtra("phone", telPhone1);
		intent.putExtra("secondary_phone", telPhone2);
		intent.putExtra("name", name);
		intent.putExtra("email", eMail);

		// 号码设为办公号码 (3)，邮箱设为工作邮箱 (2)
		intent.putExtra("phone_type", 3);
		intent.putExtra("secondary_phone_type", 3);
		intent.putExtra("email_type", 2);

		intent.putExtra("company", company);
		intent.putExtra("job_title", position);
		this.startActivity(intent);
	}

	/**
	 * 打开短信息
	 */
	public void sendSms(String number, String message, boolean isReplay) {
		// An empty number aborts only replies; with isReplay false the composer still opens, with
		// an empty address.
		if (isReplay) {
			if (TextUtils.isEmpty(number)) {
				return;
			}
		}

		try {
			String scheme = "smsto:";
			// 1.指出你需要发送信息
			Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
			// 2.设置接收人及设置信息内容
			smsIntent.putExtra("address", number);
			smsIntent.putExtra("sms_body", message);
			// 3.
			smsIntent.setType("vnd.android-dir/mms-sms");

			startActivity(smsIntent);
			PActivityData pActivityData = getPActivityData();
			pActivityData.showNotify();
		} catch (Exception e) {
			Toast.makeText(this, R.string.no_sms, Toast.LENGTH_LONG).show();
			PActivityData pActivityData = getPActivityData();
			pActivityData.cancalNotify();
		}
	}

	//------------------------------------------------------------------ start　for 转场动画

	public static final String startAnimTypeWhat = "startAnimTypeWhat";//start Activity Type
	// 0: default, 1: from right to left, 2: from bottom to top
	private int startAnimType = 0;

	/**
	 * Launches without FLAG_ACTIVITY_NO_USER_ACTION, so this activity's onUserLeaveHint, and with
	 * it showNotify, can still fire.
	 */
	public void superStartActivity(Intent intent) {
		super.startActivity(intent);
	}

	@Override
	public void startActivity(Intent intent) {
		// Marks the launch as not user-initiated, which skips this activity's onUserLeaveHint and
		// its showNotify for in-app navigation.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		super.startActivity(intent);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		super.startActivityForResult(intent, requestCode);
	}

	@Override
	public void finish() {
		super.finish();

		// startAnimType comes from the intent extra read in onCreate: 1 plays the right-side close
		// transition and 2 the bottom one, while 0 or any other value keeps the system default; it
		// follows super.finish because overridePendingTransition must come after finish.
		switch (startAnimType) {
			case 0:
				break;
			case 1:
				JActAndDocAnimUitls.closeActivityTORightAnim(this);
				break;
			case 2:
				JActAndDocAnimUitls.closeActivityTOBottomAnim(this);
				break;
		}
	}

	public void finishWithOutAnim() {
		// Calls the superclass directly, skipping the close transition chosen in finish.
		super.finish();
	}

	/**
	 * start activity by right to left and finish activity by left to right
	 */
	public void startActivityByRightAnim(Intent intent) {
		// The extra tells the launched activity, through its onCreate, which close transition its
		// finish should play; super.startActivity skips this class's override, so
		// FLAG_ACTIVITY_NO_USER_ACTION is not added.
		intent.putExtra(startAnimTypeWhat, 1);//set anim style
		super.startActivity(intent);
		JActAndDocAnimUitls.startActivityFromRightAnim(this);
	}

	public void startActivityForResultByRightAnim(Intent intent, int reqCode) {
		intent.putExtra(startAnimTypeWhat, 1);//set anim style
		super.startActivityForResult(intent, reqCode);
		JActAndDocAnimUitls.startActivityFromRightAnim(this);
	}

	public void finishByRightAnim() {
		finish();
		JActAndDocAnimUitls.closeActivityTORightAnim(this);
	}

	/**
	 * start activity by bottom to top and finish activity by top to bottom
	 */
	public void startActivityByBottomAnim(Intent intent) {
		// Same tagging with value 2, paired with the bottom-to-top opening transition applied
		// right after the launch.
		intent.putExtra(startAnimTypeWhat, 2);//set anim style
		super.startActivity(intent);
		JActAndDocAnimUitls.startActivityFromBottomAnim(this);
	}

	public void startActivityForResultByBottomAnim(Intent intent, int reqCode) {
		intent.putExtra(startAnimTypeWhat, 2);//set anim style
		super.startActivityForResult(intent, reqCode);
		JActAndDocAnimUitls.startActivityFromBottomAnim(this);
	}

	public void finishByBottomAnim() {
		finish();
		JActAndDocAnimUitls.closeActivityTOBottomAnim(this);
	}
	//------------------------------------------------------------------ end


	// /////////////////交互JS 跨平台 逻辑//////////////////
	@Override
	public String TransLation(String key) {
		// Base default is null for every key.
		return null;
	}

	/**
	 * 显示列表最大条数
	 */
	@Override
	public int UIListItemMaxCount() {
		return 0;
	}
}
