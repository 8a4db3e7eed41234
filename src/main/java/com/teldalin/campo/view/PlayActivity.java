/*
 * Full-screen activity that loads a URL from its intent into a WebView and shows a loading or
 * failure overlay over it. PlayWebViewClient drives the overlays from page start, finish and error
 * callbacks. It also serves non-service requests from the module's local resources when the
 * module's CampoClient has them, and otherwise falls back to the default loading. Tapping the
 * failure overlay reloads the same URL. onDestroy detaches the clients, destroys the WebView and
 * drops the client.
 */
package com.teldalin.campo.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.teldalin.campo.CampoClient;
import com.teldalin.campo.CampoManager;
import com.teldalin.campo.CampoProcess;
import com.teldalin.campo.CampoUrlUtil;
import com.teldalin.campo.R;
import com.ixrarel.android.uiframwork.webview.JinChromeClient;
import com.ixrarel.android.uiframwork.webview.JinWebClient;
import com.lib.utilities.log.JLog;

public class PlayActivity extends Activity implements View.OnClickListener {

  private WebView webView;
  private String url;
  /**
   * Intent extra key for the page URL read in onCreate.
   */
  public static String VIDEO_URL = "VIDEO_URL";

  /**
   * Intent extra key for the module id used to look up the CampoClient.
   */
  public static String MODULE_ID = "MODULE_ID";

  private String moduleID;

  private FrameLayout video_loadingView;
  private FrameLayout video_loadFaild;

  private View xCustomView;
  private WebChromeClient.CustomViewCallback xCustomViewCallback;

  private CampoClient mCampoClient;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.play_layout);
    Intent intent = getIntent();
    url = intent.getStringExtra(VIDEO_URL);

    moduleID = intent.getStringExtra(MODULE_ID);

    // May be null; both intercept overloads check for that and then skip local lookup.
    mCampoClient = CampoManager.findClient(moduleID);
    video_loadingView = (FrameLayout) this.findViewById(R.id.video_loading);
    video_loadFaild = (FrameLayout) this.findViewById(R.id.video_faild);
    video_loadFaild.setOnClickListener(this);
    webView = (WebView) findViewById(R.id.play_webview);

    // The page loads before the loading overlay is shown; PlayWebViewClient then updates the
    // overlays as the page starts, finishes or fails.
    webView.setWebViewClient(new PlayWebViewClient());
    webView.loadUrl(url);

    JLog.LogNOTICES("OnCreate视频加载：" + url);
    loading();
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.video_faild) {
      reload();
    }
  }

  /**
   * Exactly one overlay state is shown at a time: loading, failed or neither (loadFinished).
   */
  public void loading() {
    video_loadFaild.setVisibility(View.GONE);
    video_loadingView.setVisibility(View.VISIBLE);
  }

  public void loadFaild() {
    video_loadFaild.setVisibility(View.VISIBLE);
    video_loadingView.setVisibility(View.GONE);
  }

  public void loadFinished() {
    video_loadFaild.setVisibility(View.GONE);
    video_loadingView.setVisibility(View.GONE);
  }

  /**
   * Reloads the URL from the intent, not the WebView's current URL, so later in-page navigation is
   * discarded.
   */
  public void reload() {
    webView.loadUrl(url);
    loading();
  }

  public class PlayWebViewClient extends WebViewClient {

    @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      super.onReceivedError(view, errorCode, description, failingUrl);
      JLog.LogNOTICES("视频加载失败：" + url + "  " + errorCode + "  " + description);
      loadFaild();
    }

    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
      JLog.LogNOTICES("视频加载：" + url);
      // Returning false lets the WebView load every navigation itself; the call is only logged.
      return false;
    }

    /**
     * Service URLs go straight to the default handling. Other URLs are first looked up on the SD
     * card through the client's resource manager, and a null result falls back to the network.
     */
    @Override public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
      if (CampoUrlUtil.isLoadFromService(url)) {
        return super.shouldInterceptRequest(view, url);
      } else {
        WebResourceResponse response = null;
        if (mCampoClient != null) {
          response = mCampoClient.getResourceManager().getResourceBySDCard(url);
        }

        if (response == null) {
          JLog.LogNOTICES("未找到资源" + url);
          return super.shouldInterceptRequest(view, url);
        } else {
          return response;
        }
      }
    }

    @Override public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      JLog.LogNOTICES("视频加载完成：" + url);
      loadFinished();
    }

    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      JLog.LogNOTICES("开始视频加载：" + url);
      loading();
    }

    /**
     * Same lookup as the String overload, for the request-based callback; the URL string is taken
     * from the request.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
      JLog.LogNOTICES ("shouldInterceptRequest： %s method: %s", request.getUrl().toString(), request
          .getMethod());
      String url = request.getUrl().toString();
      if (CampoUrlUtil.isLoadFromService(url)) {
        return super.shouldInterceptRequest(view, request);
      } else {

        WebResourceResponse response = null;
        if (mCampoClient != null) {
          response = mCampoClient.getResourceManager().getResourceBySDCard(url);
        }

        if (response == null) {
          // not intercepted
          return super.shouldInterceptRequest(view, request);
        } else {
          return response;
        }
      }
    }
  }

  public class PlayWebChromeClient extends WebChromeClient {
    private View xprogressvideo;
  }

  @Override protected void onResume() {
    super.onResume();

    webView.onResume();
  }

  @Override protected void onPause() {
    super.onPause();
    webView.onPause();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    webView.stopLoading();
    // Swapping in plain clients before destroy means any late callback goes to them and not to
    // PlayWebViewClient, which would touch this activity's overlays.
    webView.setWebChromeClient(new JinChromeClient());
    webView.setWebViewClient(new JinWebClient());
    webView.destroy();
    webView = null;

    mCampoClient = null;

    CampoProcess.getInstanceof().setSwitchScreen(false);
  }
}
