/*
 * Suspend Room calls over course_study_log: insert events (a daoID of 0 gets a generated id), read
 * all rows, and delete rows matched by daoID.
 */
package com.galmetra.lib.base.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface CourseStudyLogDao {

    @Insert
    suspend fun insertCourseStudyLog(vararg data: CourseStudyLogBean)

    @Delete
    suspend fun deleteCourseStudyLog(vararg data: CourseStudyLogBean)

    @Query("SELECT * FROM course_study_log")
    suspend fun queryAllCourseStudyLog(): List<CourseStudyLogBean>
}
