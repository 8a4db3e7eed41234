/*
 * Pull-to-refresh wrapper whose refreshable child is the WebView taken from the hosting
 * CampoActivity's app view. Each constructor installs one listener that reloads the page and ends
 * the refresh indicator one second later on SingleHandler, whether or not the page has finished.
 * refresh() runs that same path in code. Pull-down is allowed at the top of the page, and pull-up
 * near its scaled bottom.
 */
package com.teldalin.campo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.teldalin.support.thread.SingleHandler;
import com.ixrarel.android.uiframwork.gridview.PullToRefreshBase;

public class PullToRefreshWebView extends PullToRefreshBase<WebView> {
  public Bitmap iconBit = null;

  public PullToRefreshWebView(Context context) {
    super(context);
    this.setOnRefreshListener(defaultOnRefreshListener);
  }

  public PullToRefreshWebView(Context context, int mode) {
    super(context, mode);
    this.setOnRefreshListener(defaultOnRefreshListener);
  }

  public PullToRefreshWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.setOnRefreshListener(defaultOnRefreshListener);
  }

  public void refresh() {
    defaultOnRefreshListener.onRefresh();
  }

  /**
   * Returns null when the context is not a CampoActivity; every method below reads
   * getRefreshableView(), and only destroyWebView checks it for null.
   */
  @Override protected WebView createRefreshableView(Context context, AttributeSet attrs) {
    WebView webView = null;
    if (context instanceof CampoActivity) {
      webView = (WebView) ((CampoActivity) context).getAppView().getView();
    }
    return webView;
  }

  public void destroyWebView() {
    if (getRefreshableView() != null) {
      getRefreshableView().destroy();
    }
  }

  @Override protected boolean isReadyForPullDown() {
    // Ready only at the very top: scrollY 0.
    return getRefreshableView().getScrollY() == 0;
  }

  @Override protected boolean isReadyForPullUp() {
    int y = getRefreshableView().getScrollY();
    // Pull-up is ready once the scroll reaches scaled content height minus view height, e.g. content
    // 3000, view 1200, so scrollY 1800 or more.
    float exactContentHeight = (float) Math.floor(getRefreshableView().getContentHeight() * getRefreshableView().getScale());
    return y >= exactContentHeight - getRefreshableView().getHeight();
  }

  private final OnRefreshListener defaultOnRefreshListener = new OnRefreshListener() {

    @Override
    public void onRefresh() {
      WebView view = (WebView) getRefreshableView();
      view.reload();
      // Fixed 1000 ms delay. The indicator ends on a timer, not on page load, so a slow reload
      // keeps loading after the indicator is gone.
      SingleHandler.getInstance(true).postDelayed(new Runnable() {

        @Override
        public void run() {
          onRefreshComplete();
        }
      }, 1000);
    }

    @Override
    public void onLoading() {
    }
  };
}
