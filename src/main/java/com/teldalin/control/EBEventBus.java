/*
 * Dispatches posted events to the public annotated methods of registered objects, using
 * reflection. Subscribers' methods are scanned again on every post, so nothing is cached between
 * posts.
 */
package com.teldalin.control;

import android.os.Handler;
import android.os.Looper;

import com.teldalin.annotation.Subcriber;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import eb.eventbus.ThreadMode;

/**
 * The mall's event bus: an event posted with a tag goes to each registered subscriber's methods
 * annotated @Subcriber with that tag whose one parameter takes the event, on the thread the
 * annotation names.
 */
public class EBEventBus {

    /**
     * A copy-on-write list lets a subscriber register or unregister during a post without an
     * exception and without changing the iteration already under way.
     */
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private EBEventBus() {
    }

    /** A new bus; the flag is the SDK's (its own bus, not the default one). */
    public static EBEventBus createEventBus(boolean own) {
        // The flag is not read, and each call returns a separate bus with its own empty subscriber
        // list.
        return new EBEventBus();
    }

    public void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        // An untagged post reaches only the methods whose annotation tag equals "default_tag".
        post(event, "default_tag");
    }

    public void post(final Object event, String tag) {
        for (final Object subscriber : subscribers) {
            // getMethods returns public methods only, inherited ones included, so a private
            // handler is never found.
            for (final Method method : subscriber.getClass().getMethods()) {
                Subcriber subcriber = method.getAnnotation(Subcriber.class);
                // A null event matches every one-parameter method that has the tag. A primitive
                // parameter type never matches a non-null event, because isInstance is always
                // false for primitive classes.
                if (subcriber == null || !subcriber.tag().equals(tag) || method.getParameterTypes().length != 1
                        || (event != null && !method.getParameterTypes()[0].isInstance(event))) {
                    continue;
                }
                Runnable call = () -> {
                    try {
                        method.invoke(subscriber, event);
                    } catch (Exception e) {
                        // Reflection failures and exceptions from the handler are rethrown
                        // unchecked. In the posting-thread mode, this stops delivery to the
                        // remaining methods and subscribers. In the other modes, the exception
                        // surfaces on the main thread or on the new thread.
                        throw new IllegalStateException(e);
                    }
                };
                // MainThread always queues the call, even when the post comes from the main
                // thread, so the handler runs after post returns. Async starts a new thread for
                // each matching method.
                if (subcriber.threadMode() == ThreadMode.MainThread) {
                    mainHandler.post(call);
                } else if (subcriber.threadMode() == ThreadMode.Async) {
                    new Thread(call).start();
                } else {
                    call.run();
                }
            }
        }
    }
}
