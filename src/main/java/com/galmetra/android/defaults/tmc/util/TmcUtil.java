/*
 * Stateless checks on a TimeMicroCourse.
 */
package com.galmetra.android.defaults.tmc.util;

import com.galmetra.android.defaults.tmc.domain.TimeMicroCourse;

public class TmcUtil {

    /** Whether the user has completed every task of the micro-course. */
    public static boolean isCompleteAllCourse(TimeMicroCourse course) {
        // A course with no tasks is never complete. With 5 tasks, 5 or more completed gives true
        // and 4 gives false.
        return course.getTaskCount() > 0 && course.getCompletedTaskCount() >= course.getTaskCount();
    }
}
