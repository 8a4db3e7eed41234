/*
 * Reads, writes and deletes per-sco study records through the DAO from DaoUtil, with the sco id as
 * key and the CourseId column to pick one course's records. A separate method clears a course's
 * ElsScoInfo rows in the same query-then-delete way.
 */
package com.galmetra.android.defaults.els.repository;

import com.galmetra.android.defaults.app.core.db.DaoUtil;
import com.galmetra.android.defaults.app.mapper.ElsScoInfo;
import com.galmetra.android.defaults.app.mapper.ElsScoInfoDao;
import com.galmetra.android.defaults.app.mapper.ElsScoStudyRecord;
import com.galmetra.android.defaults.app.mapper.ElsScoStudyRecordDao;

import java.util.List;

/**
 * Static helpers over the local sco study record table (keyed by sco id), plus removal of a
 * course's sco rows. Rows are deleted as loaded entities (deleteInTx) so they also leave the
 * session's identity scope and a later load by id does not return them.
 */
public class ElsScoStudyRecordLocalDataSource {

    /** Returns null when no record of this sco is stored. */
    public static ElsScoStudyRecord getElsScoStudyRecordById(String scoId) {
        return DaoUtil.getDao(ElsScoStudyRecord.class).load(scoId);
    }

    /** Every stored sco record of the course; an empty list when there is none. */
    public static List<ElsScoStudyRecord> getElsScoStudyRecordsByCourseId(String courseId) {
        return DaoUtil.getDao(ElsScoStudyRecord.class).queryBuilder()
                .where(ElsScoStudyRecordDao.Properties.CourseId.eq(courseId)).list();
    }

    /** Writes all records in one transaction, each replacing the stored record of its sco. */
    public static void saveElsScoStudyRecordList(List<ElsScoStudyRecord> elsScoStudyRecords) {
        DaoUtil.getDao(ElsScoStudyRecord.class).insertOrReplaceInTx(elsScoStudyRecords);
    }

    public static void delElsScoStudyRecordsByCourseId(String courseId) {
        // Loads the rows first and deletes that list in one transaction; a course with no records
        // gives an empty list, and nothing is deleted.
        DaoUtil.getDao(ElsScoStudyRecord.class).deleteInTx(getElsScoStudyRecordsByCourseId(courseId));
    }

    /** Deletes the course's sco rows (ElsScoInfo), not their study records. */
    public static void delElsScoInfoByCourseId(String courseId) {
        // The query filters on ElsScoInfo's own CourseId property; this method and the one above
        // are independent, so clearing both a course's scos and its records takes both calls.
        List<ElsScoInfo> scoList = DaoUtil.getDao(ElsScoInfo.class).queryBuilder()
                .where(ElsScoInfoDao.Properties.CourseId.eq(courseId)).list();
        DaoUtil.getDao(ElsScoInfo.class).deleteInTx(scoList);
    }
}
