package com.galmetra.lib.base.dao

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per exam, keyed by examId, so saving again for the same exam replaces that row.
 */
@Keep
@Entity(tableName = "exam_answer_storage")
data class ExamAnswerStorageBean(
    @PrimaryKey(autoGenerate = false)
    val examId: String,
    var examAnswer: String
)
