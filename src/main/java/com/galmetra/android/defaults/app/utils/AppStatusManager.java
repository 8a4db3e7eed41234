/*
 * Eagerly created singleton that holds one int status, which callers set through
 * getInstance().setAppStatus.
 */
package com.galmetra.android.defaults.app.utils;

/**
 * Holds the app's run status; the launcher activity sets it when the app starts normally.
 */
public class AppStatusManager {

    /**
     * Created when the class initializes, so getInstance needs no locking and always returns the
     * same object.
     */
    private static final AppStatusManager INSTANCE = new AppStatusManager();

    /**
     * Is 0 until setAppStatus is first called.
     */
    private int appStatus;

    private AppStatusManager() {
    }

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
