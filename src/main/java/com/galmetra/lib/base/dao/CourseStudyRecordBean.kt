package com.galmetra.lib.base.dao

import androidx.annotation.Keep
import androidx.room.Entity

/**
 * The last play position of one resource of a course, kept while offline. One row per course and
 * resource, so saving again replaces the position.
 */
@Keep
@Entity(tableName = "course_study_record", primaryKeys = ["courseId", "resourceId"])
data class CourseStudyRecordBean(
    val courseId: String,
    val resourceId: String,
    val currentPosition: Int//播放位置
)
