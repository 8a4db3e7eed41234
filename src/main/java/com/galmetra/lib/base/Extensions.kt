/*
 * Funnels the three intent2TbcWeb entry points into startTbcWeb, which packs url and title into a
 * Bundle and sends a CC call to the web component. It also adds small helpers that tear down a
 * BridgeWebView, add default query parameters to a URL, and change one compound drawable or one
 * padding side of a view.
 */
package com.galmetra.lib.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.billy.cc.core.component.CC
import com.galmetra.lib.base.constant.WebBizConstant
import com.galmetra.lib.jsbridge.BridgeWebView

import java.net.URLEncoder

/**
 * Opens url in the web module's page for webType (the plain web page when null), with title as
 * the page title; a null title lets the page show the document's own title.
 */
@JvmOverloads
fun intent2TbcWeb(
    context: Context,
    title: String?,
    url: String?,
    webType: WebBizConstant.WebType? = null
) {
    startTbcWeb(context, title, url, null, webType, null)
}

/**
 * Opens url in the web module's page for webType and waits for its result: requestCode is the
 * request code of the started page, and bundleBlock may add extras to the data the page receives.
 */
fun intent2TbcWeb(
    context: Context,
    title: String?,
    url: String?,
    requestCode: Int,
    webType: WebBizConstant.WebType?,
    bundleBlock: ((Bundle) -> Unit)?
) {
    startTbcWeb(context, title, url, requestCode, webType, bundleBlock)
}

/**
 * Same as intent2TbcWeb(context, title, url, webType), called on the context.
 */
@JvmName("intent2TbcWebWithContext")
fun Context.intent2TbcWeb(
    title: String? = null,
    url: String?,
    webType: WebBizConstant.WebType? = null
) {
    // Without its own JVM name, this extension would compile to the same static signature as the
    // first function: intent2TbcWeb(Context, String, String, WebType).
    startTbcWeb(this, title, url, null, webType, null)
}

private fun startTbcWeb(
    context: Context,
    title: String?,
    url: String?,
    requestCode: Int?,
    webType: WebBizConstant.WebType?,
    bundleBlock: ((Bundle) -> Unit)?
) {
    val data = Bundle().apply {
        putString(WebBizConstant.WEB_INTENT_DATA_URL, url)
        putString(WebBizConstant.WEB_INTENT_DATA_TITLE, title)
        // Runs after url and title are put, so the block can also replace them.
        bundleBlock?.invoke(this)
    }
    val builder = CC.obtainBuilder(WebBizConstant.NAME_WEB)
        .setActionName(WebBizConstant.ACTION_WEB_INTENT_TO_WEB_ACTIVITY)
        .setContext(context)
        .setParamWithNoKey(webType)
        .addParam(WebBizConstant.WEB_INTENT_DATA, data)
    // The request code is added only when one is given, so a plain open carries no such parameter.
    if (requestCode != null) {
        builder.addParam(WebBizConstant.WEB_INTENT_REQUEST_CODE, requestCode)
    }
    builder.build().call()
}

/**
 * Releases the web view for good: detaches it, stops loading and frees its resources. It must not
 * be used afterwards.
 */
fun BridgeWebView.doDestroy() {
    (parent as? ViewGroup)?.removeView(this)
    stopLoading()
    // An empty page stops any audio or video the page was playing.
    loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
    settings.javaScriptEnabled = false
    clearHistory()
    removeAllViews()
    // destroy comes last, after the view has left its parent and its loading and children are
    // cleared, because a WebView must not be destroyed while it is still attached.
    destroy()
}

/**
 * Appends each parameter of param to the query of this URL, URL-encoded. A parameter the URL
 * already carries keeps its value, and a null value is left out.
 */
fun String.appendURLDefaultParam(param: Map<String, String?>): String {
    val builder = StringBuilder(this)
    var hasQuery = contains('?')
    for ((key, value) in param) {
        // hasParam checks the original string. For example, "p?a=1" with a="2", b="x y" and c=null
        // gives "p?a=1&b=x+y", because URLEncoder turns a space into '+'.
        if (value == null || hasParam(key)) continue
        builder.append(if (hasQuery) '&' else '?')
            .append(URLEncoder.encode(key, "UTF-8"))
            .append('=')
            .append(URLEncoder.encode(value, "UTF-8"))
        hasQuery = true
    }
    return builder.toString()
}

private fun String.hasParam(key: String): Boolean {
    val query = substringAfter('?', "")
    // Names are compared undecoded, up to the first '='. With no '?' the query is empty, so no
    // non-empty key matches.
    return query.split('&', '?', '#').any { it.substringBefore('=') == key }
}

/**
 * Shows drawable, at its own size, left of the text; the other compound drawables stay.
 */
fun TextView.setCompoundDrawableLeft(drawable: Drawable?) {
    val drawables = compoundDrawables
    // compoundDrawables is ordered left, top, right, bottom. The kept drawables are also set back
    // to their intrinsic sizes.
    setCompoundDrawablesWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3])
}

/**
 * Shows drawable, at its own size, above the text; the other compound drawables stay.
 */
fun TextView.setCompoundDrawableTop(drawable: Drawable?) {
    val drawables = compoundDrawables
    setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawable, drawables[2], drawables[3])
}

/**
 * Sets the padding of the sides given; the other sides keep theirs.
 */
fun View.setPaddingAround(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom
) {
    // The defaults are read at call time, so setPaddingAround(top = 8) changes only the top. Java
    // callers must pass all four values, as there is no @JvmOverloads.
    setPadding(left, top, right, bottom)
}
