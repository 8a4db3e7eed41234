/*
 * Hosts a single TemplateFragment, or a SearchFragment when the intent asks for search, and wires
 * the inherited Cordova web view to it. onCreate first reads the intent extras into fields. It
 * then attaches or reuses the fragment, looks up the CampoClient for the module id, and installs a
 * web view client, a chrome client, a download listener, a JavaScript bridge, settings and the
 * user agent. The web view client answers requests from the client's local resources or image
 * files before falling back to the engine's default handling, and the chrome client passes page
 * titles to the fragment. Back presses go to the fragment, and onDestroy posts the module ID on
 * the process event bus for first pages unless the screen is switching.
 */
package com.teldalin.campo.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.teldalin.campo.CampoClient;
import com.teldalin.campo.CampoManager;
import com.teldalin.campo.CampoProcess;
import com.teldalin.campo.CampoUrlUtil;
import com.teldalin.campo.R;
import com.teldalin.campo.util.UserAgentUtil;
import com.teldalin.campo.webview.NativeInterface;
import com.ixrarel.android.uiframwork.webview.JinWebDownloadListener;
import com.lib.utilities.KeyValuePair;
import com.lib.utilities.log.JLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * 模板
 * * <p>
 * <p>
 * 负责Fragment的添加
 */
public class TemplateActivity extends CampoActivity {


    public static final String JID = "JID";
    public static final String MODULE = "MODULEID";
    public static final String MODULENAME = "MODULENAME";
    private FragmentManager fragmentManager;
    /**
     * The one fragment shown here; the same instance is stored in cordavaFragment and handed to
     * both web clients, so they all act on it.
     */
    private TemplateFragment tmplateFragment = null;
    /**
     * 是否是搜索Fragment
     */
    private boolean isSearch = false;
    /**
     * Looked up from moduleId in onCreate and may be null; addImageFile and getImageFile check for
     * that before using it.
     */
    private CampoClient mCampoClient;
    private View layoutView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        JLog.LogGS(getClass().getSimpleName() + "   onCreate");
        // Checked only once at creation, so the fullscreen flag is set only when the activity
        // starts in landscape.
        if (isLandScape()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.template);

        // Must run before the fragment choice below, because it sets isSearch, and before
        // findClient, because it sets moduleId.
        getIntentData();


        //添加 Fragment
        fragmentManager = getSupportFragmentManager();
        // When the activity is re-created, the fragment manager may already hold a
        // TemplateFragment in the content container; reusing it keeps a second one from being
        // added on top.
        if (fragmentManager.findFragmentById(android.R.id.content) instanceof TemplateFragment) {
            tmplateFragment = (TemplateFragment) fragmentManager.findFragmentById(android.R.id.content);
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (tmplateFragment == null) {
            if (!isSearch) {
                tmplateFragment = new TemplateFragment();
            } else {
                tmplateFragment = new SearchFragment();
            }

            cordavaFragment = tmplateFragment;
            fragmentTransaction.add(android.R.id.content, tmplateFragment);
        } else {
            cordavaFragment = tmplateFragment;
            fragmentTransaction.show(tmplateFragment);
        }
        // Commits even if the activity state was already saved, so the transaction can be lost on
        // a later restore instead of throwing.
        fragmentTransaction.commitAllowingStateLoss();

        mCampoClient = CampoManager.findClient(moduleId);


        // The casts here and to SystemWebViewEngine below assume the inherited appView runs on the
        // system WebView engine.
        WebView webView = (WebView) appView.getView();
        webView.setWebViewClient(new TemptlateWebViewClient((SystemWebViewEngine) appView.getEngine(), mCampoClient, tmplateFragment));
        webView.setWebChromeClient(new TemplateChromeClient((SystemWebViewEngine) appView.getEngine(), tmplateFragment));
        webView.setDownloadListener(new JinWebDownloadListener(getBaseContext()));
        NativeInterface moduleJS = new NativeInterface(webView);
        // Page scripts reach NativeInterface through the global name "AndroidNativeClient".
        webView.addJavascriptInterface(moduleJS, "AndroidNativeClient");
        // The initializer is built from all preferences as key/value pairs; the user agent is
        // applied last, after the initializer's settings.
        Initializer initializer = new Initializer(new KeyValuePair(preferences.getAll()));
        initializer.initWebview(webView);
        WebSettings webSettings = webView.getSettings();
        initializer.initWebviewSetting(webSettings);
        UserAgentUtil.setUA(webSettings, getBaseContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    /**
     * Passes every received document title to the shared fragment as setTitle(1, title).
     */
    private class TemplateChromeClient extends SystemWebChromeClient {
        private TemplateFragment frag = null;

        public TemplateChromeClient(SystemWebViewEngine parentEngine, TemplateFragment frag) {
            super(parentEngine);
            this.frag = frag;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            frag.setTitle(1, title);
        }
    }


    /**
     * 读取Intent中传入的参数
     */
    private void getIntentData() {
        // CLIENT and URL overwrite the inherited defaults only when non-empty; every other extra
        // is assigned even when absent, giving null, false, 0, or true for ixrarelUrl.
        Intent intent = getIntent();
        String itemClient = intent.getStringExtra("CLIENT");
        if (!TextUtils.isEmpty(itemClient)) {
            clientTag = itemClient;
        }
        String itemUrl = intent.getStringExtra("URL");

        if (!TextUtils.isEmpty(itemUrl)) {
            url = itemUrl;
        }
        isHideTitle = intent.getBooleanExtra("ISHIDE", false);
        preCallbackID = intent.getStringExtra("CALLBACKID");
        titleText = intent.getStringExtra("TITLE");
        isClose = intent.getBooleanExtra("ISCLOSE", false);
        isFirstPage = intent.getBooleanExtra("FIRSTPAGE", false);
        shareFlag = intent.getIntExtra("shareFlag", 0);
        moduleId = intent.getStringExtra(MODULE);
        modulename = intent.getStringExtra(MODULENAME);
        transFlag = intent.getStringExtra("transFlag");
        isJGUrl = intent.getBooleanExtra("ixrarelUrl", true);
        isSearch = intent.getBooleanExtra("isSearch", false);
        // searchKey is read only for search pages and otherwise keeps its previous value.
        if (isSearch) {
            searchKey = intent.getStringExtra("searchKey");
        }

        //模块3000在MIUI上需要先设置状态栏字体色
        String Module3000 = String.valueOf(3000);

        // The comparison is on strings because moduleId comes from a string extra; for example,
        // moduleId "3000" with sMiuiVersionCode 5 calls setMiuiStatusBarDarkMode(false).
        if (sMiuiVersionCode >= 4 && Module3000.equals(moduleId)) {
            setMiuiStatusBarDarkMode(false);
        }
    }

    /*
        返回键交给Fragment处理
         */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handle the back button
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With no fragment, the back key falls through to the default handling.
            if (null != tmplateFragment) {
                tmplateFragment.finish(true);// 都在Fragment处理.
                return true;//直接跳过super的 返回按钮功能
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onDestroy() {
        JLog.LogGS(getClass().getSimpleName() + "   onDestroy");
        super.onDestroy();
        // When the process reports a screen switch, cleanup stops here; otherwise a first page
        // posts its fragment's client module ID, tagged "campo_ui", on the process event bus.
        CampoProcess campoProcess = CampoProcess.getInstanceof();
        if (campoProcess != null && campoProcess.isSwitchScreen()) {
            return;
        } else {
            JLog.LogGS(getClass().getSimpleName() + "   onDestroy  success");
            if (campoProcess != null && isFirstPage && tmplateFragment != null)
                campoProcess.getEventbus().post(tmplateFragment.getCampoClient().getModuleID(), "campo_ui");
            if (isFirstPage) {
                Intent intent = getIntent();
                String Jid = intent.getStringExtra(JID);
                String moduleNameStr = intent.getStringExtra(MODULE);
                if (!TextUtils.isEmpty(Jid)) {
                    String str[] = Jid.split("@");
                    if (str.length > 0) {
                        String jid = str[0];
                    }
                    if (str.length > 1) {
                        String resource = str[1];
                    }

                }
            }
        }
    }


    /**
     * Only ORIENTATION_LANDSCAPE gives true; portrait and undefined orientations both give false.
     */
    public boolean isLandScape() {
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Static, so it keeps no reference to the activity, only to the client and fragment it is
     * given.
     */
    private static class TemptlateWebViewClient extends SystemWebViewClient {
        private CampoClient client = null;
        private TemplateFragment frag = null;

        public TemptlateWebViewClient(SystemWebViewEngine parentEngine, CampoClient client, TemplateFragment frag) {
            super(parentEngine);
            this.client = client;
            this.frag = frag;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Stores the page favicon on the fragment; it may be null.
            if (frag != null)
                frag.iconBit = favicon;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Lookup order: URLs accepted by CampoUrlUtil.isLoadFromService go straight to the
            // engine; the rest try the client's SD card resource, then an image file, then the
            // engine default.
            String url = request.getUrl().toString();
            JLog.LogNOTICES("shouldInterceptRequest： %s ", url);
            JLog.LogNOTICES("shouldInterceptRequest： %s method: %s", request.getUrl().toString(), request.getMethod());
            if (CampoUrlUtil.isLoadFromService(url)) {
                return super.shouldInterceptRequest(view, request);
            }
            WebResourceResponse res = null;
            if (client != null)
                res = client.getResourceManager().getResourceBySDCard(url);
            if (res == null) {
                try {
                    String file = new URL(url).getPath().substring(1);
                    File imageFile = client != null ? client.getImageFile(file) : null;
                    InputStream fis;
                    if (imageFile != null && imageFile.exists() && imageFile.isFile()) {
                        try {
                            fis = new FileInputStream(imageFile);
                            // Every file served this way is labelled image/jpeg with UTF-8
                            // encoding, whatever its real content.
                            res = new WebResourceResponse("image/jpeg", "UTF-8", fis);
                        } catch (Exception ex) {
                            JLog.e(ex);
                        }
                    }
                } catch (MalformedURLException e) {
                    JLog.e(e);
                }
            }
            // Reached when there is no client, the URL is malformed, or neither source has the
            // file.
            if (res == null) {
                res = super.shouldInterceptRequest(view, request);
            }
            return res;
        }

        /**
         * String-URL overload: makes the same service and SD card checks but skips the image file
         * step.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (CampoUrlUtil.isLoadFromService(url)) {
                return super.shouldInterceptRequest(view, url);
            }
            WebResourceResponse res = null;
            if (client != null)
                res = client.getResourceManager().getResourceBySDCard(url);

            if (res == null) {
                JLog.LogNOTICES("未找到资源:%s", url);
                res = super.shouldInterceptRequest(view, url);
            }
            return res;
        }
    }



    public void addImageFile(String name, String path) {
        if (mCampoClient != null) {
            mCampoClient.addImageFile(name, path);
        }
    }


    public File getImageFile(String key) {
        if (mCampoClient != null) {
            return mCampoClient.getImageFile(key);
        }
        return null;
    }
}
