// Stand-in for the Tencent X5 WebView SDK, which cannot run here (it downloads a native browser core);
// backed by android.webkit.
// A web view given this client keeps link navigation inside itself instead of handing it to an
// outside browser.
package com.tencent.smtt.sdk;

public class WebViewClient {
}
