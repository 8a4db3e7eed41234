/*
 * Declares the Room database for the three upload and offline tables and keeps one open instance
 * for the process. getInstance reads the volatile field without a lock and, only when it is null,
 * checks again inside the lock, so threads racing the first call build a single database. The DAO
 * getters are abstract, and the Room implementation supplies them.
 */
package com.galmetra.lib.base.dao

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.blankj.utilcode.util.Utils

/**
 * Data kept on the device until it reaches the server: study logs waiting for upload, offline play
 * positions and exam answers held between saves. AppRemoteDatabase_Impl is its Room implementation.
 */
@Database(
    entities = [CourseStudyLogBean::class, CourseStudyRecordBean::class, ExamAnswerStorageBean::class],
    version = 1,
    exportSchema = false
)
abstract class AppRemoteDatabase : RoomDatabase() {

    abstract fun getCourseStudyLogDao(): CourseStudyLogDao

    abstract fun getCourseStudyRecordDao(): CourseStudyRecordDao

    abstract fun getExamAnswerStorageDao(): ExamAnswerStorageDao

    /** The same DAO as [getCourseStudyLogDao], for Kotlin callers that read it as a property. */
    val courseStudyLogDao: CourseStudyLogDao
        /**
         * JvmName gives this getter a different JVM name, because a plain property getter would
         * have the same signature as the abstract getCourseStudyLogDao().
         */
        @JvmName("courseStudyLogDao") get() = getCourseStudyLogDao()

    companion object {
        private const val DATABASE_NAME = "app_remote.db"

        @Volatile
        private var instance: AppRemoteDatabase? = null

        /**
         * Opened on first use with the application context. Main-thread queries are allowed because
         * CourseStudyRecordDao is called synchronously from the course screens.
         */
        fun getInstance(): AppRemoteDatabase =
            instance ?: synchronized(this) {
                // Utils.getApp() supplies the application context, so the database is not tied to
                // any screen that first asks for it.
                instance ?: Room.databaseBuilder(Utils.getApp(), AppRemoteDatabase::class.java, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .build()
                    .also { instance = it }
            }
    }
}
