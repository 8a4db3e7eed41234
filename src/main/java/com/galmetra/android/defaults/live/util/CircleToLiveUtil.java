/*
 * Starts LiveDetailActivity for a live known only by its activity id, by wrapping that id in an
 * otherwise empty PelvaDorActivityInfo.
 */
package com.galmetra.android.defaults.live.util;

import android.content.Context;
import android.content.Intent;

import com.galmetra.android.defaults.live.domain.PelvaDorActivityInfo;
import com.galmetra.android.defaults.live.ui.LiveDetailActivity;

/**
 * Opens a live named elsewhere (a home extension-bar item) by its id alone.
 */
public class CircleToLiveUtil {

    /** The live's detail screen, which loads the live of that id from the server. */
    public static void enterLiveDetailActivity(String activityId, Context context) {
        PelvaDorActivityInfo info = new PelvaDorActivityInfo();
        info.setActivityId(activityId);
        // The info travels under LiveDetailActivity's own extra key, which is where that screen
        // reads its live.
        context.startActivity(new Intent(context, LiveDetailActivity.class)
                .putExtra(LiveDetailActivity.VHALLACTIVITYINFO_EXTRA, info));
    }
}
