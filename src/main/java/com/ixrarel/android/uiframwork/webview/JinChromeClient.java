package com.ixrarel.android.uiframwork.webview;

import android.webkit.WebChromeClient;

/** The mall's web chrome client (the system's behaviour). */
public class JinChromeClient extends WebChromeClient {
}
