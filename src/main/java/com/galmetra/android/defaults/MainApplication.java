/*
 * Bootstraps the app process and holds process-wide state behind static accessors. onCreate
 * installs debugging tools and runs pre-login setup, then configures downloads, push, analytics
 * and sharing, language, two SDKs, the X5 web core and a default refresh header, and finally sends
 * errors from three RxJava generations to the logger. The static members keep display flags in
 * shared preferences, GlobalData or HomeFragment, the push agent and device token, and the current
 * user, which getUserInfo rebuilds from GlobalData through JSON. A lifecycle listener times how
 * long the app stays in the background and asks the login component to re-check after a long
 * absence. mPushAgent is set only inside onCreate, so setUserInfo relies on onCreate having run
 * first.
 */
package com.galmetra.android.defaults;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.valvirex.sdk.otf.NemoSDK;
import com.valvirex.sdk.otf.Settings;
import com.billy.cc.core.component.CC;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.didichuxing.doraemonkit.DoraemonKit;
import com.facebook.stetho.Stetho;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galmetra.android.defaults.app.business.constants.AppEnvConstants;
import com.galmetra.android.defaults.app.business.init.InitCenter;
import com.galmetra.android.defaults.app.mapper.UserInfo;
import com.galmetra.android.defaults.home.ui.HomeFragment;
import com.galmetra.android.defaults.me.util.LanguageUtil;
import com.galmetra.android.defaults.push.ctrl.PushMsgHandler;
import com.galmetra.android.defaults.push.ctrl.PushMsgUnClickHandle;
import com.galmetra.android.defaults.weiget.CirclesRotatingRefreshHeader;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.lib.base.BaseApplication;
import com.galmetra.lib.base.GlobalData;
import com.galmetra.lib.base.bean.AppBaseInfoBean;
import com.galmetra.lib.base.utils.ResUtils;
import com.galmetra.lib.base.utils.TbcSPUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.pelvador.business.PelvadorSDK;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.wlf.filedownloader.FileDownloadConfiguration;
import org.wlf.filedownloader.FileDownloader;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

/**
 * The static fields below are filled in by onCreate, so anything that reads them before onCreate
 * runs sees null or their initial values.
 */
public class MainApplication extends BaseApplication {

    /**
     * Assigned in onCreate and returned by getInstance; it stays null until then.
     */
    private static MainApplication mInstance;
    /**
     * A public mutable flag that starts false; nothing in this class changes it.
     */
    public static boolean isAdFileDownloadFinished = false;
    public static String user_pelvador_id = "";
    /**
     * Reads the same "SHOWRANKING" key that setIsShowRanking writes, returning false if it was
     * never stored, so the value survives restarts.
     */
    public static boolean isShowRanking() {
        boolean showRanking = TbcSPUtils.getSP().getBoolean("SHOWRANKING", false);
        return showRanking;
    }

    public static void setIsShowRanking(boolean showRanking) {
        TbcSPUtils.getSP().put("SHOWRANKING", showRanking);
    }

    /** Whether the company's courses open as H5 pages: kept in the app base info, where the course page reads it. */
    public static void setIsZoDZCorp(Boolean isZoDZCorp) {
        // Read-modify-write on the shared base info object, which is then stored back so
        // GlobalData holds the updated flag.
        AppBaseInfoBean appBaseInfo = GlobalData.getInstance().getAppBaseInfo();
        // Boolean.TRUE.equals turns both null and false into false.
        appBaseInfo.setZoDZCorp(Boolean.TRUE.equals(isZoDZCorp));
        GlobalData.getInstance().setAppBaseInfo(appBaseInfo);
    }

    /** Whether the company's course pages carry a watermark: kept where the course page reads it. */
    public static void setIsOpenWaterMark(Boolean isOpenWaterMark) {
        // A static field, so the flag applies to every HomeFragment in the process and is lost on
        // restart.
        HomeFragment.openWaterMark = Boolean.TRUE.equals(isOpenWaterMark);
    }

    /** Whether the old me tab shows "my purchases"; defaults to false when the flag has never been stored. */
    public static boolean isshowFuLiShe() {
        return TbcSPUtils.getSP().getBoolean("SHOWFULISHE", false);
    }

    /** Whether the old me tab shows the coins and "my tasks"; defaults to false when never stored. */
    public static boolean isIsShowCurrent() {
        return TbcSPUtils.getSP().getBoolean("SHOWCURRENT", false);
    }

    /**
     * 友盟推送 相关字段
     */
    private static PushAgent mPushAgent;
    /**
     * Stays null until the push registration callback in initUmeng succeeds, which happens
     * asynchronously after onCreate has returned.
     */
    public static String device_token;

    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so secondary dex files are installed before any
        // class in them can be loaded.
        MultiDex.install(this);//将mutldex  添加到工程中
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        mInstance = this;

        // The debugging tools are installed before the other initialisers so that they can observe
        // them.
        DoraemonKit.install(this, "YOUR_DORAEMONKIT_PRODUCT_ID");
        Stetho.initializeWithDefaults(this);

        // 初始化服务
        InitCenter.initBeforeLogin(this);

        // 初始化下载器
        initFileDownloader();
        // 初始化友盟
        initUmeng();
        LanguageUtil.
                init(this);
        // getInstance relies on the init call above, so these two calls must stay in this order.
        LanguageUtil.getInstance().setConfiguration();
        PelvadorSDK.init(this, "YOUR_PELVADOR_APP_KEY", "YOUR_PELVADOR_APP_SECRET_KEY");
        PelvadorSDK.setLogEnable(true);


        // The SDK settings are built from AppEnvConstants.linkKey, so that key must be set before
        // onCreate reaches this line.
        Settings settings = new Settings(AppEnvConstants.linkKey);
        NemoSDK.getInstance().init(this, settings);


        // Registers the background/foreground listener; the method name is a stand-alone name and
        // does not describe a check.
        isBeforeProcess();
        // 初始化工具类
        Utils.init(this);
        // 初始化X5
        initX5Sdk();
        // 初始化smartRefreshLayout
        initSmartRefresh();

        // Each RxJava generation has its own global plugin, so a handler is set for RxJava 1, 2
        // and 3; in 2 and 3, an undeliverable error with no handler is passed to the thread's
        // uncaught-exception handler and would crash the app.
        RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
            @Override
            public void handleError(Throwable x) {
                Logger.t("RxJavaPlugins-ErrorHandler").e("RxJavaPlugins-ErrorHandler: " + x);
            }
        });
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(throwable -> {
            Logger.t("RxJavaPlugins-ErrorHandler").e("RxJavaPlugins-ErrorHandler: " + throwable);
        });

        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(throwable -> {
            Logger.t("RxJavaPlugins-ErrorHandler").e("RxJavaPlugins-ErrorHandler: " + throwable);
        });
    }

    private void initX5Sdk() {
        // 在调用TBS初始化、创建WebView之前进行如下配置
        //非wifi条件下允许下载X5内核
        QbSdk.setDownloadWithoutWifi(true);
        // TBS settings must be passed before initX5Environment and before any WebView is created.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            // b reports whether the X5 view initialised; it is only logged, and onCoreInitFinished
            // does nothing.
            @Override
            public void onViewInitFinished(boolean b) {
                Logger.t("X5SDK").i("X5SDK onViewInitFinished is " + b);
            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    /**
     * The creator is static and global, so it must be set before any SmartRefreshLayout is
     * inflated; every layout that has no header of its own gets a CirclesRotatingRefreshHeader.
     */
    private void initSmartRefresh() {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            return new CirclesRotatingRefreshHeader(context);
        });
    }

    /**
     * Two separate downloader libraries are set up here. This one saves to "<external storage
     * root>/FileDownloader" and runs at most 3 tasks at once, with 5 retries and a 25000 ms (25 s)
     * connect timeout.
     */
    private void initFileDownloader() {
        FileDownloadConfiguration.Builder builder = new FileDownloadConfiguration.Builder(
                this);
        //设置下载文件夹
        builder.configFileDownloadDir(Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + File.separator
                + "FileDownloader");
        //设置最大同时下载数量
        builder.configDownloadTaskSize(3);
        //设置重试下载的次数
        builder.configRetryDownloadTimes(5);
        //设置输出日志为DEBUG
        builder.configDebugMode(true);
        //设置连接网络的Socket超时
        builder.configConnectTimeout(25000);
        //创建配置
        FileDownloadConfiguration configuration = builder.build();
        //初始化FileDownloader
        org.wlf.filedownloader.FileDownloader.init(configuration);
        // the course downloads' FileDownloader (DownloadManager)
        com.liulishuo.filedownloader.FileDownloader.setup(this);
    }


    /**
     * 监听应用切到后台、回到前台
     */
    private void isBeforeProcess() {
        this.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Non-null only between a background stop that armed the 60-second timer and the next
            // activity start.
            private Disposable activeDisposable = null;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Example: the app leaves the foreground at t=0 and the timer is armed. If it
                // returns at t=30s, the timer is still running, so it is cancelled quietly. At
                // t=90s the timer has completed and its subscription reports itself disposed, so
                // the login check is called.
                if (activeDisposable != null) {
                    if (activeDisposable.isDisposed()) {
                        // 启动登陆
                        CC.obtainBuilder("biz_login")
                                .setActionName("action_login_intent_check")
                                .setContext(activity)
                                .build().call();
                    }
                    // Clearing the field after each start means every background period arms a
                    // fresh timer.
                    activeDisposable.dispose();
                    activeDisposable = null;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // When switching between activities in the app, the new one starts before the old
                // one stops, so the app is still in the foreground and this branch is skipped.
                if (!AppUtils.isAppForeground()) {
                    // 退到后台时提示
                    ToastUtils.showShort(ResUtils.INSTANCE.getString(R.string.app_name) +
                            ResUtils.INSTANCE.getString(R.string.run_in_background));
                    // 启动check
                    AppBaseInfoBean appBaseInfo = GlobalData.getInstance().getAppBaseInfo();
                    // Only loginCheckType 2 arms the timer; if the base info is missing or the
                    // type is anything else, the absence is never checked.
                    if (appBaseInfo != null && appBaseInfo.getLoginCheckType() == 2) {
                        // The timer's tick is ignored; the only thing read later is whether the
                        // subscription has completed.
                        activeDisposable = Observable.timer(60, TimeUnit.SECONDS)
                                .subscribe();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }


    /**
     * Returns null if it is called before onCreate has assigned mInstance.
     */
    public static synchronized MainApplication getInstance() {
        return mInstance;
    }

    /**
     * 获取 UserInfo
     */
    public static UserInfo getUserInfo() {
        // The JSON round-trip turns GlobalData's user object into a new UserInfo on every call, so
        // changes to the result are not saved; persist them with setUserInfo.
        return GsonUtils.fromJson(
                GsonUtils.toJson(GlobalData.getInstance().getUserInfo()),
                UserInfo.class);
    }

    /**
     * 设置 UserInfo
     */
    public static void setUserInfo(UserInfo userInfo) {
        // The user is always written under "CURRENTUSER", even when it is null or has no id; the
        // alias and GlobalData are updated only when the id is non-empty.
        TbcSPUtils.getSP().put("CURRENTUSER", GsonUtils.toJson(userInfo));
        if (userInfo != null && StringUtils.isNotEmpty(userInfo.getUserId())) {
            // Binds the push alias of type "USER" to the user id; the callback arrives later on
            // the push SDK's side.
            mPushAgent.addAlias(userInfo.getUserId(), "USER", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    Logger.t("mPushAgent.addAlias").i("isSuccess:" + isSuccess + "," + message);
                    if (isSuccess){
                        Logger.t("mPushAgent.addAlias").i("alias was set successfully.");
                    }
                    // The message handler is installed whether or not the alias call succeeded.
                    mPushAgent.setMessageHandler(new PushMsgUnClickHandle());
                }
            });
            // GlobalData receives the user as a JSON string, which getUserInfo parses back.
            GlobalData.getInstance().setUserInfo(GsonUtils.toJson(userInfo));
        }
    }

    /**
     * 获取 SESSIONID
     */
    public static String getSessionId() {
        // Returns "" rather than null when no session has been stored.
        return TbcSPUtils.getSP().getString("SESSIONID", "");
    }

    /**
     * 获取userId
     */
    public static String getUserId_2() {
        // Each getUserInfo call repeats the JSON round-trip, so this getter and the ones below do
        // the conversion twice when the user exists.
        if (getUserInfo() != null) {
            return getUserInfo().getUserId();
        }
        return null;
    }

    /**
     * 获取userName
     */
    public static String getUserName() {
        if (getUserInfo() != null) {
            return getUserInfo().getUserName();
        }
        return null;
    }

    /**
     * 获取 学员动态头像 背景框
     */
    public static String getFrameUrl() {
        // The frame URL for the learner's profile picture in activity feeds, read the same way as
        // the other user fields.
        if (getUserInfo() != null) {
            return getUserInfo().getFrameUrl();
        }
        return null;
    }

    /**
     * 获取corpCode
     */
    public static String getCorpCode() {
        if (getUserInfo() != null) {
            return getUserInfo().getCorpCode();
        }
        return null;
    }

    /**
     * 获取faceUrl
     */
    public static String getFaceUrl() {
        if (getUserInfo() != null) {
            return getUserInfo().getFaceUrl();
        }
        return null;
    }

    /**
     * 友盟推送注册
     */
    private void initUmeng() {
        UMConfigure.setLogEnabled(false);

        // The agent is kept in a static field because setUserInfo later uses it to bind aliases.
        mPushAgent = PushAgent.getInstance(this);
        //设置Manifest的package名称
        mPushAgent.setResourcePackageName(AppUtils.getAppPackageName());
        //注册推送服务
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // The token is recorded only on success; on failure device_token keeps its
                // previous value and the failure is only logged.
                device_token = deviceToken;
                //注册成功会返回deviceToken
                Logger.t("IUmengRegisterCallback").d("注册成功：deviceToken：-------->  " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Logger.t("IUmengRegisterCallback").d("注册失败：-------->  s:" + s + ",s1:" + s1);
            }
        });
        //设置推送通知消息处理对象
        mPushAgent.setNotificationClickHandler(new PushMsgHandler());
        // Registers the vendor push channels alongside the main push agent.
        HuaWeiRegister.register(this);
        MiPushRegistar.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        //友盟SDK初始化
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "release", UMConfigure.DEVICE_TYPE_PHONE,
                "YOUR_UMENG_MESSAGE_SECRET");
        //设置页面收集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);

        // Initialises the share API so that later share calls have an instance ready.
        UMShareAPI.get(this);
        PlatformConfig.setWeixin("","");
    }
}
