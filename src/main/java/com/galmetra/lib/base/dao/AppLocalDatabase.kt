/*
 * Declares the local Room database and hands out one shared instance of it, built lazily with
 * double-checked locking.
 */
package com.galmetra.lib.base.dao

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.blankj.utilcode.util.Utils

/**
 * Data that only ever stays on the device: the network request log shown on the debug screen.
 * AppLocalDatabase_Impl is its Room implementation.
 */
@Database(entities = [NetworkLocalLogBean::class], version = 1, exportSchema = false)
abstract class AppLocalDatabase : RoomDatabase() {

    abstract val networkLocalLogDao: NetworkLocalLogDao

    companion object {
        private const val DATABASE_NAME = "app_local.db"

        @Volatile
        private var instance: AppLocalDatabase? = null

        /** Opened on first use with the application context. */
        fun getInstance(): AppLocalDatabase =
            instance ?: synchronized(this) {
                // Utils.getApp() supplies the application context, so the database holds no
                // activity.
                instance ?: Room.databaseBuilder(Utils.getApp(), AppLocalDatabase::class.java, DATABASE_NAME)
                    .build()
                    .also { instance = it }
            }
    }
}
