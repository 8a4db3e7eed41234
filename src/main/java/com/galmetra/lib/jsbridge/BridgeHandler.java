package com.galmetra.lib.jsbridge;

/**
 * A native handler the page can call by name, registered with {@link BridgeWebView#registerHandler}.
 * <p>
 * {@code T} is the type the page's data is converted into (from JSON) before {@link #handler} runs;
 * null when the page sent nothing or something that does not convert. {@code R} names what the
 * handler answers through {@code function}; answers go to the page as text (JSON for non-strings).
 */
public interface BridgeHandler<T, R> {

    /**
     * {@code function} is raw on purpose: implementations declare it as {@code CallBackFunction<R>},
     * {@code CallBackFunction<*>} or {@code CallBackFunction<out R>} as they need, and only a raw
     * parameter lets all of them override this method. It accepts any answer.
     */
    @SuppressWarnings("rawtypes")
    void handler(T data, CallBackFunction function);
}
