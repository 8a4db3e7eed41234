/*
 * Room calls over course_study_record, where each row is keyed by its course and resource ids.
 */
package com.galmetra.lib.base.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Blocking calls, made from Java screens; the database that hands out this DAO allows them on the
 * main thread.
 */
@Dao
interface CourseStudyRecordDao {

    /**
     * REPLACE on the (courseId, resourceId) key, so saving the same pair again overwrites its
     * position instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCourseStudyRecord(vararg data: CourseStudyRecordBean)

    @Query("DELETE FROM course_study_record WHERE courseId = :courseId")
    fun deleteCourseStudyRecordByCourseId(courseId: String)

    @Query("DELETE FROM course_study_record WHERE resourceId = :resourceId")
    fun deleteCourseStudyRecordByResourceId(resourceId: String)

    /**
     * Matches resourceId alone, so rows of any course qualify; returns null when none does.
     */
    @Query("SELECT * FROM course_study_record WHERE resourceId = :resourceId LIMIT 1")
    fun queryCourseStudyRecordByResourceId(resourceId: String): CourseStudyRecordBean?
}
