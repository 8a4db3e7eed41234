/*
 * Each call fetches the DAO through DaoUtil and runs one operation on the table keyed by course
 * id. Nothing is cached in this class, so every read goes to the DAO and every write is immediate.
 */
package com.galmetra.android.defaults.els.repository;

import com.galmetra.android.defaults.app.core.db.DaoUtil;
import com.galmetra.android.defaults.app.mapper.ElsCourseStudyRecord;

import java.util.List;

/**
 * Static helpers over the local course study record table, keyed by course id. The sco records
 * attached to a course record are not stored here (see ElsScoStudyRecordLocalDataSource).
 */
public class ElsCourseStudyRecordLocalDataSource {

    /** Returns null when no record of this course is stored. */
    public static ElsCourseStudyRecord getElsCourseStudyRecordByCourseId(String courseId) {
        return DaoUtil.getDao(ElsCourseStudyRecord.class).load(courseId);
    }

    /** Insert-or-replace on the course id, so a newer record overwrites the stored one. */
    public static void saveElsCourseStudyRecord(ElsCourseStudyRecord elsCourseStudyRecord) {
        DaoUtil.getDao(ElsCourseStudyRecord.class).insertOrReplace(elsCourseStudyRecord);
    }

    /** Writes all records in one transaction, each replacing the stored record of its course. */
    public static void saveElsCourseStudyRecordList(List<ElsCourseStudyRecord> elsCourseStudyRecords) {
        // An empty list writes nothing; if two records of one course are in the list, the later
        // one stays stored.
        DaoUtil.getDao(ElsCourseStudyRecord.class).insertOrReplaceInTx(elsCourseStudyRecords);
    }

    public static void deleteElsCourseStudyRecord(String courseId) {
        // Deleting a course id that has no stored record changes nothing.
        DaoUtil.getDao(ElsCourseStudyRecord.class).deleteByKey(courseId);
    }
}
