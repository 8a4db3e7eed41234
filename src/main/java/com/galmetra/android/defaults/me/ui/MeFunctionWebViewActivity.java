package com.galmetra.android.defaults.me.ui;

import com.galmetra.android.defaults.app.business.base.AppWebViewActivity;

/**
 * A page opened from "mine" or a purchase (extras "url" and "title"), shown as AppWebViewActivity
 * shows any page.
 */
public class MeFunctionWebViewActivity extends AppWebViewActivity {
}
