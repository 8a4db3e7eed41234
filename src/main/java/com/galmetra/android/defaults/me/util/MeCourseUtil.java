/*
 * Turns a course's step code into its localized label. It also turns a study rate into a short
 * percentage suffix, which only the study step gets.
 */
package com.galmetra.android.defaults.me.util;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;

/** The words for a course's study step, as the course lists show them. */
public class MeCourseUtil {

    public static String getCourseStep(String step) {
        // A switch on a String needs a non-null step.
        switch (step) {
            case "COURSE_PRETEST":
                return ResourcesUtils.getString(R.string.biz_course_course_pretest);
            case "COURSE_COURSE_STUDY":
                return ResourcesUtils.getString(R.string.biz_course_course_studying);
            case "COURSE_EVALUATE":
                return ResourcesUtils.getString(R.string.biz_course_course_evaluation);
            case "COURSE_EXAM":
                return ResourcesUtils.getString(R.string.biz_course_course_posttest);
            default:
                // An unknown step gives an empty string, so callers can concatenate the result
                // without a check.
                return "";
        }
    }

    /** The study step's progress, e.g. " 45%" for a rate of "45.5"; other steps have none. */
    public static String getCourseStudyDesc(String step, String rate) {
        if (!"COURSE_COURSE_STUDY".equals(step)) {
            return "";
        }
        // The rate is cut, not rounded: "45.5" becomes 45.5f, then 45, then " 45%". A null rate
        // gives " 0%".
        return " " + (rate == null ? 0 : (int) Float.parseFloat(rate)) + "%";
    }
}
