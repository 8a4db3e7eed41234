/*
 * Suspend Room calls over network_local_log that append request logs, trim them to the newest rows
 * and read them back. For example, trimming 105 rows with limit 100 deletes the 5 oldest by
 * timestamp, and limit 0 deletes every row.
 */
package com.galmetra.lib.base.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface NetworkLocalLogDao {

    @Insert
    suspend fun insertNetworkLocalLog(vararg model: NetworkLocalLogBean)

    /** Keeps the newest [limit] rows by timestamp and deletes the others. */
    @Query("DELETE FROM network_local_log where daoID not in (SELECT daoID FROM network_local_log ORDER BY timestamp desc limit :limit)")
    suspend fun deleteNetworkLocalLogOverLimit(limit: Int)

    /** All network logs, newest first (the name is historical: these are not course logs). */
    @Query("SELECT * FROM network_local_log ORDER BY timestamp desc")
    suspend fun queryAllCourseStudyLog(): List<NetworkLocalLogBean>
}
