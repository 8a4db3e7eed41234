/*
 * Static entry point that starts EimChatActivity from a caller's activity.
 */
package com.galmetra.android.defaults.eim.util;

import android.app.Activity;
import android.content.Intent;

import com.galmetra.android.defaults.eim.ui.EimChatActivity;

/**
 * Entries into the chat module.
 */
public class EimUtil {

    /** Opens the chat module on its list of conversations. */
    public static void navigateToChatListActivity(Activity activity) {
        // A plain explicit intent with no extras or flags, so the screen opens in the caller's
        // task.
        activity.startActivity(new Intent(activity, EimChatActivity.class));
    }
}
