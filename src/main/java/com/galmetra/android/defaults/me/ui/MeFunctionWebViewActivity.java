package com.galmetra.android.defaults.me.ui;

import com.galmetra.android.defaults.app.business.base.AppWebViewActivity;

/**
 * A function page of the old me tab (e.g. the learning file): the page of the "url" extra under
 * the "title" extra, as the app's web pages show it.
 */
public class MeFunctionWebViewActivity extends AppWebViewActivity {
}
