/*
 * Suspend Room calls that save, read and remove the stored answer of one exam.
 */
package com.galmetra.lib.base.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ExamAnswerStorageDao {

    /**
     * REPLACE on the examId key, so each save overwrites the exam's earlier answer.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReplaceExamAnswerStorage(vararg data: ExamAnswerStorageBean)

    @Query("DELETE FROM exam_answer_storage WHERE examId = :examId")
    suspend fun deleteExamAnswerStorageById(examId: String)

    @Query("SELECT * FROM exam_answer_storage WHERE examId = :examId LIMIT 1")
    suspend fun queryExamAnswerStorageById(examId: String): ExamAnswerStorageBean?
}
