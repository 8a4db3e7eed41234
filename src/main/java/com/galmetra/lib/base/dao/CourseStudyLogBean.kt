package com.galmetra.lib.base.dao

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One study event of a course (play, pause, quit...), kept in the local database until it is
 * uploaded in a batch. Every property has a default, so Java can start from an empty bean and fill
 * it through the setters.
 */
@Keep
@Entity(tableName = "course_study_log")
data class CourseStudyLogBean(
    @PrimaryKey(autoGenerate = true)
    val daoID: Int = 0,
    var courseId: String = "",
    var courseCode: String? = null,
    var courseTitle: String? = null,
    var courseStandard: String? = null,
    var courseItemId: String? = null,//课程章节id
    var courseItemName: String? = null,
    var minStudyTime: Int? = null,//最低学习时长
    var videoDuration: Long? = null,
    var mark: Float? = null,
    var eventTime: String? = null,
    var eventType: String? = null//事件类型
)
