/*
 * Queues study events through the course component. The course page sets the shared logBean first.
 * Each saveStudyLog call stamps the type and current time on it and sends its JSON asynchronously.
 */
package com.galmetra.android.defaults.els.util;

import com.billy.cc.core.component.CC;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.galmetra.lib.base.dao.CourseStudyLogBean;

/**
 * Study events of the course being studied (enter an item, play, pause, the anti-cheat check,
 * quit). The course page fills logBean with its course and item; each event is a copy of it with
 * the event's type and time, which the course component keeps until its job uploads them.
 */
public class StudyLogUtils {

    /**
     * Shared by all callers; while it is null, every event is dropped.
     */
    public static CourseStudyLogBean logBean;

    public static void saveStudyLog(String eventType) {
        if (logBean == null) {
            return;
        }
        // The shared bean itself is changed, so it keeps the type and time of the last event sent.
        // The JSON is made now, so later changes don't reach an event already sent.
        logBean.setEventType(eventType);
        logBean.setEventTime(TimeUtils.getNowString());
        CC.obtainBuilder("name_course")
                .setActionName("action_course_save_study_log")
                .setParamWithNoKey(GsonUtils.toJson(logBean))
                .build()
                .callAsync();
    }
}
