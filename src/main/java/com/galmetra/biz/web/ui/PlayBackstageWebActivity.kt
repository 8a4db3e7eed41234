/*
 * Calls the web view's onResume right after the inherited onPause, so the WebView is left resumed
 * while the screen is paused, whatever that onPause did to it.
 */
package com.galmetra.biz.web.ui

import com.galmetra.biz.web.R
import com.galmetra.lib.jsbridge.BridgeWebView

/**
 * A web page that plays on in the background (audio pages): the page is not paused when the screen
 * leaves the foreground.
 */
class PlayBackstageWebActivity : TbcWebActivity() {

    override fun onPause() {
        super.onPause()
        findViewById<BridgeWebView>(R.id.bridgeWebView).onResume()
    }
}
