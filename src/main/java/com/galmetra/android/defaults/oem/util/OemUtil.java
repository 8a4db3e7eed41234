/*
 * Decides an evaluation project's state code from its progress and its time window, then maps that
 * code to a localized label.
 */
package com.galmetra.android.defaults.oem.util;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.oem.domain.OemInfo;

/** An evaluation project's state, from its progress and times, and that state's name. */
public class OemUtil {

    /** ACCOMPLISH when done, FINISHED when its end has passed, NO_START before its start, else UNDERWAY. */
    public static String getOemStatus(OemInfo oemInfo) {
        long now = System.currentTimeMillis();
        // Progress is checked first, so a completed project stays ACCOMPLISH even after its end
        // time.
        if (oemInfo.getProgress() >= 100) {
            return "ACCOMPLISH";
        } else if (oemInfo.getEndTime() != 0 && oemInfo.getEndTime() < now) {
            return "FINISHED";
        } else if (oemInfo.getStartTime() > now) {
            return "NO_START";
        }
        // Started, not ended and under 100%: with start 1000, end 0, now 5000 and progress 40, the
        // result is UNDERWAY.
        return "UNDERWAY";
    }

    public static String getStateName(String state) {
        switch (state) {
            case "ACCOMPLISH":
                return ResourcesUtils.getString(R.string.biz_task_state_complete);
            case "FINISHED":
                return ResourcesUtils.getString(R.string.biz_task_state_over);
            case "NO_START":
                return ResourcesUtils.getString(R.string.biz_task_state_not_started);
            // Any other code, UNDERWAY included, is shown as in progress.
            default:
                return ResourcesUtils.getString(R.string.biz_task_state_in_progress);
        }
    }
}
