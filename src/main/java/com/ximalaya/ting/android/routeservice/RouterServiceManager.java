/*
 * Process-wide registry that maps service interfaces to implementation classes and to lazily
 * created instances, with both maps keyed by interface name. registerService records the class. On
 * first request, getService instantiates it with the no-arg constructor, initializes it with the
 * context from init, and caches it. exitApp empties both maps, so services must be registered
 * again afterwards.
 */
package com.ximalaya.ting.android.routeservice;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import com.ximalaya.ting.android.routeservice.base.IService;

public class RouterServiceManager {
    private ArrayMap<String, Class<? extends IService>> mRouteClassMap = new ArrayMap<>();
    private ArrayMap<String, IService> mRouteServiceMap = new ArrayMap<>();

    private RouterServiceManager() {
    }

    public static RouterServiceManager getInstance() {
        return InnerHolder.xmRouter;
    }

    /**
     * Holder idiom: the instance is built when getInstance first loads this class, and class
     * initialization makes that thread-safe.
     */
    private static class InnerHolder {
        private static final RouterServiceManager xmRouter = new RouterServiceManager();
    }

    private Context mAppContext;

    public void init(Context context) {
        mAppContext = context;
    }

    public void exitApp() {
        if (mRouteClassMap != null) {
            mRouteClassMap.clear();
        }
        if (mRouteServiceMap != null) {
            mRouteServiceMap.clear();
        }
    }

    public synchronized void registerService(Class<? extends IService> routeInterface, Class<? extends IService> routeClass) {
        if (mRouteClassMap == null
                || routeInterface == null) {
            return;
        }
        // A second registration for the same interface replaces the first. A null routeClass makes
        // getService return null.
        mRouteClassMap.put(routeInterface.getName(), routeClass);
    }

    // 服务实例按需创建并缓存
    @Nullable
    public synchronized <T> T getService(Class<? extends T> routeInterface) {
        if (routeInterface == null
                || mRouteServiceMap == null
                || mRouteClassMap == null) {
            return null;
        }
        IService routeService = mRouteServiceMap.get(routeInterface.getName());
        if (routeService == null) {
            Class<? extends IService> realServiceClass = mRouteClassMap.get(routeInterface.getName());
            if (realServiceClass != null) {
                try {
                    routeService = realServiceClass.newInstance();
                    // Runs before caching. mAppContext is null if init(Context) has not been
                    // called.
                    routeService.init(mAppContext);
                    mRouteServiceMap.put(routeInterface.getName(), routeService);
                } catch (InstantiationException e) {
                    // Nothing is cached on failure, so the method returns null and each later call
                    // retries.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        // Unchecked cast: a class registered under the wrong interface fails with
        // ClassCastException at the caller.
        return (T)routeService;
    }
}
