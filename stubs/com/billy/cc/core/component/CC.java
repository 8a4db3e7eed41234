// Stand-in for the CC component bus library (com.billy.cc), which no registry serves here:
// an in-process bus that calls a registered IComponent by name. Components are registered once at
// start with CC.registerComponent (the library's build plugin, which did this, is absent).
// call() runs the component and waits for its result; callAsync / callAsyncCallbackOnMainThread
// run it on a worker thread (or on the main thread when the component says so through IMainThread)
// and deliver the result to a callback. A component that returns true from onCall keeps the call
// open until CC.sendCCResult(callId, result) arrives.
package com.billy.cc.core.component;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class CC {

    private static final String KEY_NO_KEY = "<param with no key>";
    /** A synchronous call made on the main thread waits at most this long, as in the library. */
    private static final long MAIN_THREAD_CALL_TIMEOUT_MS = 1000;

    private static final Map<String, IComponent> COMPONENTS = new ConcurrentHashMap<>();
    private static final Map<String, CC> OPEN_CALLS = new ConcurrentHashMap<>();
    private static final AtomicInteger CALL_COUNT = new AtomicInteger();
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static volatile Context applicationContext;

    private final String componentName;
    private final String actionName;
    private final Context context;
    private final Map<String, Object> params;
    private final WeakReference<Activity> cancelWithActivity;
    private final WeakReference<Fragment> cancelWithFragment;
    private final String callId;
    private final CountDownLatch finished = new CountDownLatch(1);
    private CCResult result;
    private IComponentCallback callback;
    private boolean callbackOnMainThread;

    private CC(Builder builder) {
        componentName = builder.componentName;
        actionName = builder.actionName;
        context = builder.context;
        params = builder.params;
        cancelWithActivity = builder.cancelWithActivity;
        cancelWithFragment = builder.cancelWithFragment;
        callId = componentName + ":" + CALL_COUNT.incrementAndGet();
    }

    public static void registerComponent(IComponent component) {
        COMPONENTS.put(component.getName(), component);
    }

    public static Builder obtainBuilder(String componentName) {
        return new Builder(componentName);
    }

    /** Completes the open call with this id; results for finished or unknown calls are ignored. */
    public static void sendCCResult(String callId, CCResult result) {
        CC cc = OPEN_CALLS.get(callId);
        if (cc != null) {
            cc.finish(result);
        }
    }

    public String getActionName() {
        return actionName;
    }

    /** The context given to the builder, or else the application context. */
    public Context getContext() {
        // Null until some builder has been given a non-null context, since applicationContext is
        // only caught in setContext. The library takes the application at CC.init instead.
        return context != null ? context : applicationContext;
    }

    public String getCallId() {
        return callId;
    }

    @SuppressWarnings("unchecked")
    public <T> T getParamItem(String key) {
        return (T) params.get(key);
    }

    public <T> T getParamItem(String key, T defaultValue) {
        T item = getParamItem(key);
        return item != null ? item : defaultValue;
    }

    public <T> T getParamItemWithNoKey() {
        return getParamItem(KEY_NO_KEY);
    }

    public <T> T getParamItemWithNoKey(T defaultValue) {
        return getParamItem(KEY_NO_KEY, defaultValue);
    }

    /** Runs the call and waits for its result (on the main thread for at most one second). */
    public CCResult call() {
        boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
        if (!onMainThread && runsOnMainThread()) {
            MAIN_HANDLER.post(this::run);
        } else {
            run();
        }
        try {
            if (onMainThread) {
                if (!finished.await(MAIN_THREAD_CALL_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                    finish(new CCResult(CCResult.CODE_ERROR_TIMEOUT, "call timed out", null));
                }
            } else {
                finished.await();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            finish(new CCResult(CCResult.CODE_ERROR_TIMEOUT, "call interrupted", null));
        }
        return result;
    }

    /** Runs the call in the background, with no one waiting for its result. */
    public String callAsync() {
        return startAsync(null, false);
    }

    /** Runs the call in the background; the callback gets the result on the thread that sent it. */
    public String callAsync(IComponentCallback callback) {
        return startAsync(callback, false);
    }

    /** Runs the call in the background; the callback gets the result on the main thread. */
    public String callAsyncCallbackOnMainThread(IComponentCallback callback) {
        return startAsync(callback, true);
    }

    private String startAsync(IComponentCallback callback, boolean onMainThread) {
        this.callback = callback;
        this.callbackOnMainThread = onMainThread;
        if (runsOnMainThread()) {
            MAIN_HANDLER.post(this::run);
        } else {
            WORKERS.execute(this::run);
        }
        return callId;
    }

    private boolean runsOnMainThread() {
        IComponent component = COMPONENTS.get(componentName);
        return component instanceof IMainThread
                && ((IMainThread) component).shouldActionRunOnMainThread(actionName, this);
    }

    private void run() {
        IComponent component = COMPONENTS.get(componentName);
        if (component == null) {
            finish(new CCResult(CCResult.CODE_ERROR_COMPONENT_NOT_FOUND,
                    "component not found: " + componentName, null));
            return;
        }
        OPEN_CALLS.put(callId, this);
        boolean staysOpen = component.onCall(this);
        if (!staysOpen) {
            finish(new CCResult(CCResult.CODE_ERROR_CALLBACK_NOT_INVOKED,
                    "component " + componentName + " sent no result for " + actionName, null));
        }
    }

    /** Records the first result only, wakes call() and hands it to the async callback. */
    private void finish(CCResult ccResult) {
        synchronized (this) {
            if (result != null) {
                return;
            }
            result = ccResult;
        }
        OPEN_CALLS.remove(callId);
        finished.countDown();
        if (callback == null || isCancelled()) {
            return;
        }
        if (callbackOnMainThread) {
            MAIN_HANDLER.post(() -> {
                if (!isCancelled()) {
                    callback.onResult(this, ccResult);
                }
            });
        } else {
            callback.onResult(this, ccResult);
        }
    }

    /** True once the activity or fragment given to cancelOnDestroyWith is destroyed. */
    private boolean isCancelled() {
        if (cancelWithActivity != null) {
            Activity activity = cancelWithActivity.get();
            if (activity == null || activity.isDestroyed()) {
                return true;
            }
        }
        if (cancelWithFragment != null) {
            Fragment fragment = cancelWithFragment.get();
            return fragment == null
                    || fragment.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
        }
        return false;
    }

    public static class Builder {
        private final String componentName;
        private String actionName;
        private Context context;
        private final Map<String, Object> params = new HashMap<>();
        private WeakReference<Activity> cancelWithActivity;
        private WeakReference<Fragment> cancelWithFragment;

        private Builder(String componentName) {
            this.componentName = componentName;
        }

        public Builder setActionName(String actionName) {
            this.actionName = actionName;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            if (context != null && applicationContext == null) {
                applicationContext = context.getApplicationContext();
            }
            return this;
        }

        public Builder addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        /** Replaces the params added so far. */
        public <V> Builder setParams(Map<String, V> params) {
            this.params.clear();
            this.params.putAll(params);
            return this;
        }

        public Builder setParamWithNoKey(Object value) {
            return addParam(KEY_NO_KEY, value);
        }

        /** An async result that arrives after this activity is destroyed is dropped. */
        public Builder cancelOnDestroyWith(Activity activity) {
            cancelWithActivity = new WeakReference<>(activity);
            return this;
        }

        /** An async result that arrives after this fragment is destroyed is dropped. */
        public Builder cancelOnDestroyWith(Fragment fragment) {
            cancelWithFragment = new WeakReference<>(fragment);
            return this;
        }

        public CC build() {
            return new CC(this);
        }
    }
}
