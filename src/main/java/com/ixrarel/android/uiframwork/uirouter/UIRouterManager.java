/*
 * Keeps one process-wide router and forwards redirect requests to it. Redirects are dropped
 * silently until setRouter installs a router.
 */
package com.ixrarel.android.uiframwork.uirouter;

import android.content.Context;

import com.ixrarel.android.uiframwork.notify.MessageRedirect;

import java.util.concurrent.atomic.AtomicReference;

public class UIRouterManager {

    private static final AtomicReference<UIRouterManager> INSTANCE = new AtomicReference<>();
    private IUIRouter router;

    public static UIRouterManager getInstance() {
        for (; ; ) {
            UIRouterManager instance = INSTANCE.get();
            if (null != instance) {
                return instance;
            }

            // If threads race here, compareAndSet lets only the first new instance be stored.
            // Every caller then returns that stored one through get.
            INSTANCE.compareAndSet(null, new UIRouterManager());
            return INSTANCE.get();
        }
    }

    private UIRouterManager() {
        //单例对象
    }

    public void setRouter(IUIRouter router) {
        this.router = router;
    }

    public void redirect(MessageRedirect redirect, Context activity) {
        if (router != null) {
            router.redirect(redirect, activity);
        }
    }
}
