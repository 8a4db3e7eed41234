/*
 * Hosts an Apache Cordova web page as an Android activity and gives its plugins helpers for SMS,
 * dialing, email and camera intents. Activity results and permission results go back to one
 * registered CordovaPlugin at a time. A plugin class name read from the saved state lets a
 * permission result find its plugin again after the activity is recreated. Every non-null intent
 * started through the two overrides gets the module id and name. The start, stop, pause, restart,
 * resume and destroy callbacks are forwarded to PActivityData after the Cordova superclass runs.
 * On creation, a vendor version code is cached in a static field, and when it is 4 or more the
 * status bar is put into dark mode through reflection.
 */
package com.teldalin.campo.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.teldalin.campo.R;
import com.teldalin.campo.webview.plugin.NavigationbarPlugin;
import com.ixrarel.android.uiframwork.pub.PActivityData;
import com.lib.utilities.Util;
import com.lib.utilities.log.JLog;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;

import org.apache.cordova.Config;
import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.LOG;
import org.json.JSONException;

public class CampoActivity extends CordovaActivity
{
    public Fragment cordavaFragment = null;
    public static String TAG = CampoActivity.class.getSimpleName();
    public static final String JG_URL = "ixrarelUrl";
    public String url;
    public static final String FIRSTPAGE = "FIRSTPAGE";
    public boolean isFirstPage = false;
    public String moduleId = null;
    public String modulename = null;
    public String searchKey;
    public static final String ISSEARCH = "isSearch";
    public static final String JUMP_URL = "URL";
    public static final String JUMP_CLIENTTAG = "CLIENT";
    public static final String CALLBACK_ID = "CALLBACKID";
    public static final String TITLE = "TITLE";
    public static final String IS_HIDETITLE = "ISHIDE";
    public static final String TRANSFLAG = "transFlag";
    /**
     * Codes for activityState; in this class only ACTIVITY_EXITING is ever assigned to it, by
     * endActivity.
     */
    private static int ACTIVITY_STARTING = 0;
    private static int ACTIVITY_RUNNING = 1;
    private static int ACTIVITY_EXITING = 2;
    public static final String STARTACT = "startAct";
    public static final String SHAREFLAG = "shareFlag";
    public static final String ICON_ISCLOSE = "ISCLOSE";
    public final static String SEARCH_KEY = "searchKey";
    public boolean isHideTitle = false;
    /**
     * Handed to NavigationbarPlugin.closeActivityAnim when endActivity closes the screen; it stays
     * "0" unless other code changes it.
     */
    public String transFlag = "0";
    /**
     * Starts true and is cleared in onRestart, so it stays true only until the activity first
     * comes back from the stopped state.
     */
    public boolean isStartAct = true;
    public boolean isActivityResult = false;
    /**
     * Set to true by both startActivity and startActivityForResult; nothing in this class resets
     * it.
     */
    public boolean startActivityed = false;
    public boolean isJGUrl = true;
    public int shareFlag = 0;
    public boolean isStartActOrStop = false;

    /**
     * The single plugin waiting for an activity result. activityResultRequestCode holds the code
     * it waits for, and activityResultKeepRunning holds the keepRunning value to restore when that
     * result arrives.
     */
    protected CordovaPlugin activityResultCallback;
    protected boolean activityResultKeepRunning;
    protected int activityResultRequestCode;

    // Plugin class restored from the saved state, used for pending permission results
    private String initCallbackClass;

    /** The Cordova web view of the page, for the screen's fragment that shows it. */
    public CordovaWebView getCordovaWebView()
    {
        return appView;
    }

    public ExecutorService getThreadPool()
    {
        return threadPool;
    }

    // 启动的线程池
    private ExecutorService threadPool;

    public String clientTag = null;

    /**
     * Static, so every instance shares it; createCameraIntent sets it to true and this class never
     * resets it.
     */
    protected static boolean isCaremaing = false;

    // 是否是关闭
    public boolean isClose = false;

    public String preCallbackID = null;

    public String titleText = null;

    private int activityState = 0; // 0=starting, 1=running, 2=shutting down
    /**
     * False from onCreate until onDestroy has run the superclass teardown.
     */
    public boolean isDestroy = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        init();
        isDestroy = false;
        // -1 means unknown. A device without the property gets -1 back, so build.prop is re-read
        // on each onCreate, while a code that is found is read once per process. For example, a
        // property value of "8" gives 8, which passes the >= 4 test below.
        if (sMiuiVersionCode < 0)
        {
            sMiuiVersionCode = getMIUIVersionCode();
        }
        if (sMiuiVersionCode >= 4)
        {
            if (enableMIUIStatusBarCompat())
            {
                // setStatusBarColor exists only from API 21, so older devices get neither the
                // dark-mode flag nor the color.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    setMiuiStatusBarDarkMode(true);
                    getWindow().setStatusBarColor(ActivityCompat.getColor(this, R.color.white_necta));
                }
            }
        }
        if (savedInstanceState != null)
        {
            // Reads the plugin class name stored under "callbackClass" so
            // onRequestPermissionsResult can look that plugin up in the plugin manager.
            initCallbackClass = savedInstanceState.getString("callbackClass");
        }
    }

    /**
     * Loads the preferences, launch url and plugin entries from config.xml.
     */
    @Override
    protected void loadConfig() {
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(this);
        preferences = parser.getPreferences();
        preferences.setPreferencesBundle(getIntent().getExtras());
        launchUrl = parser.getLaunchUrl();
        pluginEntries = parser.getPluginEntries();
        // Published statically so other code can reach the parsed configuration (Cordova 10
        // keeps Config.parser to its package: its init parses config.xml the same way).
        Config.init(this);
    }

    /**
     * Looks up this app's own package with no extra flags. If the lookup fails, the error is
     * printed and null is returned, which getVersionName turns into an empty string.
     */
    private PackageInfo requestPackageInfo() {
        PackageManager pm = getPackageManager();
        PackageInfo mPackageInfo = null;
        try {
            mPackageInfo = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return mPackageInfo;
    }

    /**
     * Returns the version name of the package
     *
     * @return String The versionName of the package
     */
    public String getVersionName() {
        PackageInfo mPackageInfo = requestPackageInfo();
        return mPackageInfo != null ? mPackageInfo.versionName : "";
    }

    protected static int sMiuiVersionCode = -1;

    /**
     * get miui version code
     *
     * @return miui version code, if not miui, return -1
     */
    private int getMIUIVersionCode() {
        int result = -1;
        Properties props = new Properties();
        FileInputStream fis = null;
        try {
            // Loads build.prop from the system root directory as Java properties; an IOException,
            // such as an unreadable file, leaves result at -1.
            fis = new FileInputStream(Environment.getRootDirectory() + "/build.prop");
            props.load(fis);
            String versionCode = props.getProperty("ro.miui.ui.version.code");
            // Only an all-digit value is parsed, so "12" gives 12 while "V12" or an empty or
            // missing value keeps -1.
            if (!TextUtils.isEmpty(versionCode) && TextUtils.isDigitsOnly(versionCode)) {
                result = Integer.parseInt(versionCode);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            Util.closeQuietly(fis);
        }
        return result;
    }

    /**
     * Protected and non-final, so a subclass can return false to skip the status-bar work in
     * onCreate.
     */
    protected boolean enableMIUIStatusBarCompat() {
        return true;
    }

    /**
     * Reflection cache for setMiuiStatusBarDarkMode. callExtraFlags records that the Window method
     * lookup was tried, setExtraFlags holds the method once found, and darkModeFlag holds the flag
     * value, or 0 after a failed flag lookup.
     */
    private boolean callExtraFlags = false;
    private Integer darkModeFlag;
    private Method setExtraFlags;

    /**
     * switch MIUI status bar dark mode
     *
     * @param darkmode true to enable dark mode
     */
    protected boolean setMiuiStatusBarDarkMode(boolean darkmode) {
        // Once the method lookup has been tried and setExtraFlags is still null, later calls
        // return false at once without trying reflection again.
        if (callExtraFlags && setExtraFlags == null) {
            return false;
        }
        try {
            // The field is static, so getInt ignores the object passed to it; the value is read
            // once and reused on later calls.
            if (darkModeFlag == null) {
                Class<?> clazz = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = clazz.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(clazz);
            }
            // 如果setExtraFlags抛出异常, 则不再执行
            if (!callExtraFlags) {
                // The flag is set before getMethod runs, so if the lookup throws, setExtraFlags
                // stays null and the guard at the top blocks further attempts.
                callExtraFlags = true;
                Method method = getWindow().getClass().getMethod("setExtraFlags", int.class, int.class);
                setExtraFlags = method;
            }
            if (darkmode)
                setExtraFlags.invoke(getWindow(), darkModeFlag, darkModeFlag);
            else
                setExtraFlags.invoke(getWindow(), 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            // A failed flag lookup caches 0, so the class is not looked up again on later calls.
            if (darkModeFlag == null) {
                // 设置失败则不再执行
                darkModeFlag = 0;
            }
            JLog.w(e.getMessage());
        }
        return false;
    }

    /**
     * Only one plugin can wait for a result. A plugin already waiting gets RESULT_CANCELED with
     * its own request code and a null intent, then is replaced.
     */
    public void setActivityResultCallback(CordovaPlugin plugin) {
        // Cancel any previously pending activity.
        if (this.activityResultCallback != null) {
            this.activityResultCallback.onActivityResult(this.activityResultRequestCode, Activity.RESULT_CANCELED, null);
        }
        this.activityResultCallback = plugin;
    }

    public PActivityData getPActivityData()
    {
        // Fetched by application context on every call, not held in a field, so each lifecycle
        // forward below calls getInstance again.
        return PActivityData.getInstance(getApplicationContext());
    }

    public void finishApp()
    {
        getPActivityData().clearCordovaActivityInActTask(CampoActivity.class);
    }

    public void endActivity()
    {
        // Calls super.finish directly, so any finish() override in a subclass is bypassed, then
        // passes transFlag to closeActivityAnim.
        activityState = ACTIVITY_EXITING;
        super.finish();
        NavigationbarPlugin.closeActivityAnim(this, transFlag);
    }

    /**
     * Marks intents started for a plugin result with STARTACT set to true; a null intent is left
     * alone.
     */
    private void addStartActFlag(Intent intent)
    {
        if (intent != null)
        {
            intent.putExtra(STARTACT, true);
        }
    }

    @Override
    public void startActivity(Intent intent)
    {
        // sendSms, calling and both mail helpers launch through here, so their intents also get
        // MODULEID and MODULENAME, which are null if never set.
        startActivityed = true;
        if (intent != null)
        {
            intent.putExtra("MODULEID", moduleId);
            intent.putExtra("MODULENAME", modulename);
        }
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode)
    {
        // The plugin overload below also ends up here, so plugin launches are stamped the same
        // way.
        startActivityed = true;
        if (intent != null)
        {
            intent.putExtra("MODULEID", moduleId);
            intent.putExtra("MODULENAME", modulename);
        }
        super.startActivityForResult(intent, requestCode);
    }

    // Starts an activity whose result is delivered to the given plugin.
    public void startActivityForResult(CordovaPlugin stashPlugin, Intent intent, int stashRequestCode)
    {
        // The order matters. The previously waiting plugin is cancelled first, then the new
        // plugin's request code and the current keepRunning are stored for onActivityResult to
        // restore.
        addStartActFlag(intent);
        this.setActivityResultCallback(stashPlugin);
        this.activityResultRequestCode = stashRequestCode;
        this.activityResultKeepRunning = this.keepRunning;

        // If multitasking turned on, then disable it for activities that return
        // results
        if (stashPlugin != null)
        {
            this.keepRunning = false;
        }

        // If the launch throws, for example when no activity handles the intent, the callback is
        // cleared so a later result is not sent to this plugin, and the exception is rethrown to
        // the caller.
        try
        {
            this.startActivityForResult(intent, stashRequestCode);
        }
        catch (RuntimeException e)
        {
            this.activityResultCallback = null;
            throw e;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // A result goes to the waiting plugin only when the request code matches. For example,
        // while waiting on code 7, a result for code 3 falls through to CordovaActivity. The
        // callback is cleared before the plugin runs, so a new request started from the plugin's
        // handler is not cancelled or wiped.
        CordovaPlugin callback = this.activityResultCallback;
        if (callback != null && requestCode == this.activityResultRequestCode)
        {
            this.activityResultCallback = null;
            this.keepRunning = this.activityResultKeepRunning;
            callback.onActivityResult(requestCode, resultCode, intent);
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    public void sendSms(String smsTo, String smsBody)
    {
        // A null or empty number returns silently. The recipient and text go in the address and
        // sms_body extras. If the launch fails, the no_sms toast is shown and cancalNotify is
        // called instead of showNotify.
        if (smsTo == null || smsTo.equals(""))
        {
            return;
        }
        try
        {
            Uri smsToUri = Uri.parse("smsto:");
            Intent mIntent = new Intent(android.content.Intent.ACTION_VIEW, smsToUri);
            mIntent.putExtra("address", smsTo);
            mIntent.putExtra("sms_body", smsBody);
            mIntent.setType("vnd.android-dir/mms-sms");
            startActivity(mIntent);
            getPActivityData().showNotify();
        }
        catch (Exception pe)
        {
            Toast.makeText(this, R.string.no_sms, Toast.LENGTH_LONG).show();
            getPActivityData().cancalNotify();
        }
    }

    public void calling(String calling)
    {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call. The
        // number is appended to tel: as given, and a launch failure shows the no_calling toast and
        // calls cancalNotify.
        if (calling == null || calling.equals(""))
        {
            return;
        }
        try
        {
            Uri uri = Uri.parse("tel:" + calling);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
            getPActivityData().showNotify();
        }
        catch (Exception e)
        {
            Toast.makeText(this, R.string.no_calling, Toast.LENGTH_LONG).show();
            getPActivityData().cancalNotify();
        }
    }

    public void sendEmail(String body)
    {
        // Builds a mailto: SENDTO intent with an empty subject and a CC array holding one empty
        // string, then wraps it in a chooser; any exception on the way shows the no_email toast.
        try
        {
            String[] mailtos = { "" };
            Uri uri = Uri.parse("mailto:");
            String subject = "";
            Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, uri);
            intent.putExtra(android.content.Intent.EXTRA_CC, mailtos);
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(android.content.Intent.EXTRA_TEXT, body);
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.campo_sendmail)));
        }
        catch (Exception e)
        {
            Toast.makeText(this, R.string.no_email, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Without mailto the intent has no data URI. CC and BCC are added as one-element string
     * arrays.
     */
    public void sendEmial(String mailto, String title, String message, String bcc, String cc)
    {
        Intent i = new Intent(Intent.ACTION_SENDTO);

        if (!TextUtils.isEmpty(mailto))
        {
            i.setData(Uri.parse("mailto:" + mailto));
        }
        // cc and bcc are wrapped even when null or empty, so each array always holds exactly one
        // element. Unlike sendEmail there is no catch, so a launch failure reaches the caller.
        i.putExtra(Intent.EXTRA_CC, new String[] { cc });

        i.putExtra(Intent.EXTRA_BCC, new String[] { bcc });
        i.putExtra(Intent.EXTRA_TEXT, message);
        i.putExtra(Intent.EXTRA_SUBJECT, title);

        startActivity(Intent.createChooser(i, getResources().getString(R.string.campo_sendmail)));
    }

    /**
     * The plugin registered for the next permission result. The first result that arrives uses it
     * up, whatever its request code.
     */
    private CordovaPlugin mPermissionsCallback;

    public void setPermissionsResultCallback(CordovaPlugin plugin)
    {
        mPermissionsCallback = plugin;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        CordovaPlugin callback = mPermissionsCallback;

        // When no plugin was registered in this instance, as after recreation, this falls back to
        // the plugin named in the saved state, found through the web view's plugin manager.
        if (callback == null && initCallbackClass != null && appView != null && appView.getPluginManager() != null)
        {
            callback = appView.getPluginManager().getPlugin(initCallbackClass);
        }

        // Both sources are cleared before dispatch, so each registration serves one result. A
        // JSONException from the plugin is logged, and the superclass still receives the result.
        initCallbackClass = null;
        mPermissionsCallback = null;
        if (callback != null)
        {
            LOG.i(TAG, "We have a callback to send this result to");
            try
            {
                callback.onRequestPermissionResult(requestCode, permissions, grantResults);
            }
            catch (JSONException e)
            {
                JLog.e(e);
            }
        }
        else
        {
            LOG.w(TAG, "Got permissions result, but no plugin was registered to receive it.");
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * How the camera app gets access to photoUri depends on the API level: on 21 and above only
     * the grant flags are added; on 16 to 20 the URI is also attached as ClipData; below 16 every
     * matching camera app is granted access explicitly. The URI is also set as the capture
     * output.
     */
    public Intent createCameraIntent(Uri photoUri)
    {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        if (Build.VERSION.SDK_INT >= 21)
        {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        else if (Build.VERSION.SDK_INT >= 16)
        {
            // Grant flags cover an intent's data and clip data, so the output URI is placed in
            // clip data here; from API 21 the platform does this itself for capture intents.
            ClipData clip = ClipData.newUri(getContentResolver(), "A photo", photoUri);

            intent.setClipData(clip);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        else
        {
            // Each package that can handle the capture intent is granted read and write access to
            // the URI; an empty list grants nothing and the intent is still returned.
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

            for (ResolveInfo resolveInfo : resInfoList)
            {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
        // Set as soon as the intent is built, before anything launches it; starting it is left to
        // the caller.
        isCaremaing = true;
        return intent;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only onStart passes the activity itself to PActivityData; the other forwards pass no
        // arguments.
        getPActivityData().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getPActivityData().onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getPActivityData().onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getPActivityData().onReStart();
        // Clearing it here marks that the activity has come back from the stopped state.
        isStartAct = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPActivityData().onResume();
    }

    @Override
    public void onDestroy() {
        // Exceptions from the superclass teardown or from PActivityData are caught and logged.
        // isDestroy is set only if super.onDestroy returns normally.
        try {
            super.onDestroy();
            isDestroy = true;
            if (getPActivityData() != null)
                getPActivityData().OnDestory(this);
        } catch (Exception e) {
            JLog.e(e);
        }
    }
}
