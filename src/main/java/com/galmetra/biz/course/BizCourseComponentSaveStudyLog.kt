/*
 * Turns a CC component call into a stored course study-log record, and logs the parsed record at
 * the end.
 */
package com.galmetra.biz.course

import com.billy.cc.core.component.CC
import com.blankj.utilcode.util.GsonUtils
import com.orhanobut.logger.Logger
import com.galmetra.lib.base.dao.AppRemoteDatabase
import com.galmetra.lib.base.dao.CourseStudyLogBean

suspend fun saveStudyLog(cc: CC) {
    val studyLogBean: CourseStudyLogBean = GsonUtils.fromJson(cc.getParamItemWithNoKey(""), CourseStudyLogBean::class.java)

    // Records with an empty courseId are never inserted, but they still reach the log call below.
    if (studyLogBean.courseId.isNotEmpty()) {
        AppRemoteDatabase.getInstance().courseStudyLogDao.insertCourseStudyLog(studyLogBean)
    }

    Logger.t("saveStudyLog").d(studyLogBean)
}
