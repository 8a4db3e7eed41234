/*
 * Turns exam state codes into localized labels.
 */
package com.galmetra.android.defaults.exam.util;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;

/**
 * Exam helpers.
 */
public class ExamUtil {

    /**
     * The readable name of an exam state, in either spelling the server uses (notStart or
     * NOT_START); an unknown state is shown as it is.
     */
    public static String getStateName(String examStatus) {
        // Null gives an empty label here, because a switch on a null String would throw.
        if (examStatus == null) {
            return "";
        }
        // Matching is exact and case-sensitive, so "Pass" or "notstart" fall to default and come
        // back unchanged.
        switch (examStatus) {
            case "notStart":
            case "NOT_START":
                return ResourcesUtils.getString(R.string.exam_state_not_start);
            case "enterExam":
            // The two spellings are not always the same word: enterExam pairs with ONGOING, and
            // notPass with NO_PASS.
            case "ONGOING":
                return ResourcesUtils.getString(R.string.exam_state_ongoing);
            case "judging":
            case "JUDGING":
                return ResourcesUtils.getString(R.string.exam_detail_marking);
            case "pass":
            case "PASS":
                return ResourcesUtils.getString(R.string.exam_state_pass);
            case "notPass":
            case "NO_PASS":
                return ResourcesUtils.getString(R.string.exam_state_not_pass);
            default:
                return examStatus;
        }
    }
}
