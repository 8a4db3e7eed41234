/*
 * Records one DEVICE_LOGIN event each time the service is started. The insert runs on
 * IntentService's worker thread, off the main thread. The intent's content is not read.
 */
package com.galmetra.android.defaults.ck.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;

import com.galmetra.android.defaults.app.mapper.EventCollection;
import com.galmetra.android.defaults.ck.util.CkEventCollectionUtil;

/**
 * 设备登录记录: started by the main screen after a log-in, records the device the user logged in
 * with among the collected events.
 */
public class CkIntentService extends IntentService {

    static final String EVENT_TYPE_DEVICE_LOGIN = "DEVICE_LOGIN";

    public CkIntentService() {
        super("CkIntentService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // The device (manufacturer plus model) and the system ("Android " plus the release) fill
        // the positions that saveEvent uses for event code and name, and the time is in epoch
        // milliseconds.
        CkEventCollectionUtil.saveEventCollection(new EventCollection(null, EVENT_TYPE_DEVICE_LOGIN,
                Build.MANUFACTURER + " " + Build.MODEL, "Android " + Build.VERSION.RELEASE, System.currentTimeMillis()));
    }
}
