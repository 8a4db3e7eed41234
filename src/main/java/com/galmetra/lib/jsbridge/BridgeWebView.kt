/*
 * Native code and the page exchange JSON messages. The page calls send on the object registered
 * under NATIVE_INTERFACE, and native code calls
 * window.WebViewJavascriptBridge._handleMessageFromNative through evaluateJavascript. A message
 * either calls a handler (handlerName, data, optional callbackId) or answers one (responseId,
 * responseData). All maps and counters are touched only on the main thread: page messages are
 * posted there and public calls are routed there. Native messages wait in startupScripts from the
 * start of each page load until onPageFinished has injected BRIDGE_SCRIPT, then run after it in
 * order.
 */
package com.galmetra.lib.jsbridge

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * A WebView whose page and native code call each other's handlers by name, each call optionally
 * answered through a callback.
 *
 * Page side (the script is injected when a page finishes loading, then the document receives the
 * `WebViewJavascriptBridgeReady` event):
 * - `WebViewJavascriptBridge.registerHandler(name, function (data, responseCallback) {...})`
 * - `WebViewJavascriptBridge.callHandler(name, data, function (responseData) {...})`
 *
 * Data going to the page is a string: strings as they are, anything else as its JSON text. Data
 * coming from the page is converted into the type argument of the receiving handler or callback.
 * A call for a handler that is not registered yet, on either side, waits until it is registered.
 */
@SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
class BridgeWebView : WebView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /** When true, the history is cleared once the next page finishes loading (then it resets). */
    var needClearHistory = false

    private val gson = Gson()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Read and written only on the main thread, so a plain HashMap is enough.
     */
    private val handlers = HashMap<String, BridgeHandler<*, *>>()
    /**
     * Native callbacks waiting for the page's answer, by callback id. Each is removed when its
     * answer arrives, so it runs at most once; a callback the page never answers stays here.
     */
    private val responseCallbacks = HashMap<String, CallBackFunction<*>>()

    /** Page calls whose handler is not registered yet, by handler name. */
    private val waitingCalls = HashMap<String, MutableList<JsonObject>>()

    /** Scripts for the page held until the bridge script is in it; null once it is. */
    private var startupScripts: MutableList<String>? = ArrayList()
    /**
     * Counts native callback ids, e.g. native_cb_1, native_cb_2. It is incremented only on the
     * main thread, so ids never repeat within this view.
     */
    private var uniqueId = 0L

    private var onShowFileChooserListener:
            ((WebView, ValueCallback<Array<Uri>>, WebChromeClient.FileChooserParams) -> Boolean)? = null
    private var onReceivedTitleListener: ((WebView, String) -> Unit)? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Registered before any page loads, so the name exists when the bridge script reads it;
        // only methods marked @JavascriptInterface can be reached from the page.
        addJavascriptInterface(JavascriptReceiver(), NATIVE_INTERFACE)
        // These clients inject the bridge script and relay titles and file choosers; a client set
        // later in their place would stop the injection.
        setWebViewClient(BridgeWebViewClient())
        setWebChromeClient(BridgeWebChromeClient())
    }

    /** Makes [handler] callable from the page under [handlerName], replacing any earlier one. */
    fun registerHandler(handlerName: String, handler: BridgeHandler<*, *>) {
        // Runs on the main thread because handlers and waitingCalls are shared with page messages,
        // which are handled there.
        runOnMainThread {
            handlers[handlerName] = handler
            // Calls that arrived before registration are delivered now, in the order they came.
            waitingCalls.remove(handlerName)?.forEach { handleCall(handler, it) }
        }
    }

    /**
     * Calls the page's handler [handlerName] with [data]; [callBack], when given, receives its
     * answer. May be called from any thread.
     */
    fun callHandler(handlerName: String, data: Any?, callBack: CallBackFunction<*>?) {
        runOnMainThread {
            val message = JsonObject()
            message.addProperty("handlerName", handlerName)
            // The page always receives data as a string or null; e.g. a map {a=1} arrives as the
            // text {"a":1}.
            message.addProperty("data", toPageData(data))
            if (callBack != null) {
                val callbackId = "native_cb_" + (++uniqueId)
                // Stored before the message is sent, so an answer can never arrive before its
                // callback is known.
                responseCallbacks[callbackId] = callBack
                message.addProperty("callbackId", callbackId)
            }
            sendToPage(message)
        }
    }

    /** [listener] answers the page's file inputs; it returns false to leave them unanswered. */
    fun setOnShowFileChooserListener(
        listener: (WebView, ValueCallback<Array<Uri>>, WebChromeClient.FileChooserParams) -> Boolean
    ) {
        onShowFileChooserListener = listener
    }

    /** [listener] receives each document title the page reports. */
    fun setOnReceivedTitleListener(listener: (WebView, String) -> Unit) {
        onReceivedTitleListener = listener
    }

    private fun runOnMainThread(block: () -> Unit) {
        // On the main thread the block runs at once; from any other thread it is posted, so it
        // runs after work already queued there.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    private fun toPageData(data: Any?): String? = when (data) {
        null -> null
        is String -> data
        else -> gson.toJson(data)
    }

    private fun sendToPage(message: JsonObject) {
        // Gson's JSON is a valid script literal (it escapes quotes, <, > and line separators).
        val script = "window.WebViewJavascriptBridge._handleMessageFromNative(" + gson.toJson(message) + ");"
        // Between the start of a page load and the injection of the bridge script, the page cannot
        // receive the call, so it is queued for onPageFinished.
        val waiting = startupScripts
        if (waiting != null) waiting.add(script) else evaluateJavascript(script, null)
    }

    private fun handleMessageFromPage(json: String) {
        // Malformed JSON is dropped, and so is empty text, which Gson reads as null.
        val message = try {
            gson.fromJson(json, JsonObject::class.java)
        } catch (e: JsonParseException) {
            null
        } ?: return
        val responseId = message.stringOrNull("responseId")
        // A responseId marks the page's answer to a native callHandler; an unknown or already used
        // id is ignored.
        if (responseId != null) {
            val callBack = responseCallbacks.remove(responseId) ?: return
            // The answer is converted into the callback's own type argument, just as handler data
            // is below.
            val data = convert(message.get("responseData"), typeArgument(callBack, CallBackFunction::class.java, 0))
            @Suppress("UNCHECKED_CAST")
            (callBack as CallBackFunction<Any?>).onCallBack(data)
            return
        }
        // A message with neither a responseId nor a handlerName is dropped.
        val handlerName = message.stringOrNull("handlerName") ?: return
        val handler = handlers[handlerName]
        if (handler == null) {
            // Held until registerHandler is called for this name, with no limit and no expiry.
            waitingCalls.getOrPut(handlerName) { ArrayList() }.add(message)
        } else {
            handleCall(handler, message)
        }
    }

    private fun handleCall(handler: BridgeHandler<*, *>, message: JsonObject) {
        val callbackId = message.stringOrNull("callbackId")
        // Example: a handler declared as BridgeHandler<User, String> receives the page's data
        // converted into User.
        val data = convert(message.get("data"), typeArgument(handler, BridgeHandler::class.java, 0))
        // The answer may come from any thread; a call the page made without a callback gets none.
        val function = CallBackFunction<Any?> { responseData ->
            if (callbackId != null) {
                // Moved to the main thread because sendToPage uses startupScripts and
                // evaluateJavascript.
                runOnMainThread {
                    val response = JsonObject()
                    response.addProperty("responseId", callbackId)
                    response.addProperty("responseData", toPageData(responseData))
                    sendToPage(response)
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (handler as BridgeHandler<Any?, Any?>).handler(data, function)
    }

    /**
     * Converts the page's value into [type]. A string is taken as JSON text unless a String (or
     * anything) is wanted, since pages often send JSON.stringify'd objects; a String handler gets
     * an object as its JSON text.
     */
    private fun convert(element: JsonElement?, type: Type): Any? {
        // A missing value or a JSON null gives null, whatever the type.
        if (element == null || element.isJsonNull) return null
        val text = if (element.isJsonPrimitive && element.asJsonPrimitive.isString) element.asString else null
        return try {
            when {
                // Example: the string "abc" stays abc, while the object {"a":1} and the number 5
                // arrive as the texts {"a":1} and 5.
                type == String::class.java -> text ?: element.toString()
                // A string such as "{\"id\":3}", made by JSON.stringify, is parsed as JSON into
                // the type. When Object is wanted, the element is converted directly, so a string
                // stays a string.
                text != null && type != Any::class.java -> gson.fromJson<Any?>(text, type)
                else -> gson.fromJson<Any?>(element, type)
            }
        } catch (e: JsonParseException) {
            // Data that does not fit the type becomes null instead of failing the call.
            null
        }
    }

    /** The type argument [index] with which [target]'s class implements [rawType], else Object. */
    private fun typeArgument(target: Any, rawType: Class<*>, index: Int): Type {
        // Walks up the superclasses because the interface may be declared on a base class. Only
        // interfaces a class lists directly are checked, not interfaces that extend rawType.
        var type: Class<*>? = target.javaClass
        while (type != null) {
            for (implemented in type.genericInterfaces) {
                if (implemented is ParameterizedType && implemented.rawType == rawType) {
                    val argument = implemented.actualTypeArguments[index]
                    // A type variable or wildcard cannot be converted into, so it falls back to
                    // Object, for which Gson produces maps, lists, strings, numbers and booleans.
                    return if (argument is Class<*> || argument is ParameterizedType) argument else Any::class.java
                }
            }
            type = type.superclass
        }
        // An implementation that names rawType without type arguments also ends up here.
        return Any::class.java
    }

    private fun JsonObject.stringOrNull(key: String): String? {
        val value = get(key)
        // A number is read as its text, e.g. 5 becomes "5".
        return if (value == null || value.isJsonNull) null else value.asString
    }

    private inner class JavascriptReceiver {
        /** Called by the bridge script on a background thread with one JSON message. */
        @JavascriptInterface
        fun send(message: String) {
            // Posted so that all bridge state is used only on the main thread; messages keep the
            // order in which they were sent.
            mainHandler.post { handleMessageFromPage(message) }
        }
    }

    private inner class BridgeWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The new document has no bridge script yet: hold scripts until it is injected.
            if (startupScripts == null) startupScripts = ArrayList()
        }

        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            if (needClearHistory) {
                needClearHistory = false
                // Cleared after the load, so the new page is the only history entry and back does
                // not return to earlier pages.
                view.clearHistory()
            }
            // Injected after every finished load; the script returns early when the document
            // already has the bridge, so repeated injection does nothing.
            view.evaluateJavascript(BRIDGE_SCRIPT, null)
            val scripts = startupScripts ?: return
            startupScripts = null
            // Queued scripts are issued after the bridge script, so the bridge exists when they
            // call _handleMessageFromNative.
            scripts.forEach { view.evaluateJavascript(it, null) }
        }
    }

    private inner class BridgeWebChromeClient : WebChromeClient() {
        override fun onReceivedTitle(view: WebView, title: String?) {
            super.onReceivedTitle(view, title)
            // A null title is passed on as an empty string.
            onReceivedTitleListener?.invoke(view, title ?: "")
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // Without a listener, WebChromeClient's default handling applies.
            val listener = onShowFileChooserListener
                ?: return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
            return listener(webView, filePathCallback, fileChooserParams)
        }
    }

    private companion object {
        /**
         * Must match the name that BRIDGE_SCRIPT reads, window.WebViewJavascriptBridgeNative.
         */
        const val NATIVE_INTERFACE = "WebViewJavascriptBridgeNative"

        /** Defines window.WebViewJavascriptBridge once per document and announces it. */
        const val BRIDGE_SCRIPT = """
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var nativeInterface = window.WebViewJavascriptBridgeNative;
    var handlers = {};
    var waitingMessages = {};
    var responseCallbacks = {};
    var uniqueId = 1;

    function sendToNative(message) {
        nativeInterface.send(JSON.stringify(message));
    }

    function dispatch(message) {
        var responseCallback = function (responseData) {
            if (message.callbackId) {
                sendToNative({responseId: message.callbackId, responseData: responseData});
            }
        };
        try {
            handlers[message.handlerName](message.data, responseCallback);
        } catch (e) {
            console.error('WebViewJavascriptBridge: handler ' + message.handlerName + ' failed', e);
        }
    }

    window.WebViewJavascriptBridge = {
        registerHandler: function (handlerName, handler) {
            handlers[handlerName] = handler;
            var waiting = waitingMessages[handlerName] || [];
            delete waitingMessages[handlerName];
            for (var i = 0; i < waiting.length; i++) {
                dispatch(waiting[i]);
            }
        },
        callHandler: function (handlerName, data, responseCallback) {
            var message = {handlerName: handlerName, data: data};
            if (typeof responseCallback === 'function') {
                var callbackId = 'js_cb_' + (uniqueId++);
                responseCallbacks[callbackId] = responseCallback;
                message.callbackId = callbackId;
            }
            sendToNative(message);
        },
        // Pages written for other bridges call init(); this bridge needs no set-up.
        init: function () {
        },
        _handleMessageFromNative: function (message) {
            if (message.responseId) {
                var callback = responseCallbacks[message.responseId];
                delete responseCallbacks[message.responseId];
                if (callback) {
                    callback(message.responseData);
                }
            } else if (handlers[message.handlerName]) {
                dispatch(message);
            } else {
                (waitingMessages[message.handlerName] = waitingMessages[message.handlerName] || []).push(message);
            }
        }
    };

    var readyEvent = document.createEvent('Events');
    readyEvent.initEvent('WebViewJavascriptBridgeReady');
    readyEvent.bridge = window.WebViewJavascriptBridge;
    document.dispatchEvent(readyEvent);
})();
"""
    }
}
