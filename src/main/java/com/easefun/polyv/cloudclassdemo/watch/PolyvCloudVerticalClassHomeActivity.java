/*
 * Opens the same room as its parent, with the same onCreate and extras; only the activity class
 * its starters give to start differs. These static starters hide the parent's, so a call through
 * this class opens the portrait room.
 */
package com.easefun.polyv.cloudclassdemo.watch;

import android.app.Activity;

import com.easefun.polyv.cloudclassdemo.model.bean.PolyvActivityInfo;

/**
 * The Polyv room of a live started from the app (portrait), as PolyvCloudClassHomeActivity; its
 * dialogs take their vertical layouts.
 */
public class PolyvCloudVerticalClassHomeActivity extends PolyvCloudClassHomeActivity {

    public static void startActivityForLiveWithParticipant(Activity activity, String channelId, String userId,
            boolean isAlone, boolean isParticipant, String rtcType, PolyvActivityInfo activityInfo) {
        start(activity, PolyvCloudVerticalClassHomeActivity.class, channelId, null, activityInfo);
    }

    public static void startActivityForPlayBack(Activity activity, String vid, String channelId, String userId,
            boolean isNormalLivePlayBack, int videoListType, PolyvActivityInfo activityInfo) {
        start(activity, PolyvCloudVerticalClassHomeActivity.class, channelId, vid, activityInfo);
    }
}
