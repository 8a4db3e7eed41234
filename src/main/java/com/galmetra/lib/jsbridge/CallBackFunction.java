/*
 * A single-method interface, so a lambda or anonymous class can serve; the bridge handlers keep it
 * and call onCallBack later, from whatever thread their asynchronous work finishes on.
 */
package com.galmetra.lib.jsbridge;

/**
 * Receives one reply across the bridge: the page's answer to {@link BridgeWebView#callHandler}, or,
 * handed to a {@link BridgeHandler}, the answer a native handler sends back to the page.
 * <p>
 * The page's answer arrives converted from JSON into {@code T}, the type argument this callback is
 * declared with ({@code Object} when it cannot be read, e.g. for a lambda). Null when the page
 * answered nothing or something that does not convert into {@code T}.
 */
public interface CallBackFunction<T> {

    void onCallBack(T data);
}
