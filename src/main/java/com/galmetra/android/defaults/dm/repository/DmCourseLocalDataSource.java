/*
 * Reads and writes the download rows of course units through DaoUtil, statically and synchronously
 * on the caller's thread. FileDownloader reports progress by task id, so each update method finds
 * every row with that downloadId, sets one field on each and writes them back in one transaction.
 * Course-level reads and deletes go by course id instead. getDownloadCourseList joins these rows
 * to the local course store to list the courses that have downloads.
 */
package com.galmetra.android.defaults.dm.repository;

import com.galmetra.android.defaults.app.core.db.DaoUtil;
import com.galmetra.android.defaults.app.mapper.DmCourse;
import com.galmetra.android.defaults.app.mapper.DmSco;
import com.galmetra.android.defaults.app.mapper.DmScoDao;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.els.repository.ElsCourseLocalDataSource;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Static helpers over the local download tables: DmSco rows (one per sco download, keyed by sco
 * id and found by their FileDownloader task id) and DmCourse rows (keyed by course id).
 * Only the database rows are touched; downloaded files are left to the callers.
 */
public class DmCourseLocalDataSource {

    /** Returns null when the sco has no download row. */
    public static DmSco getDmSco(String scoId) {
        return DaoUtil.getDao(DmSco.class).load(scoId);
    }

    /** Insert-or-replace on the sco id, so starting a download again overwrites the old row. */
    public static void saveDmSco(DmSco dmSco) {
        DaoUtil.getDao(DmSco.class).insertOrReplace(dmSco);
    }

    public static void deleteDmSco(String scoId) {
        DaoUtil.getDao(DmSco.class).deleteByKey(scoId);
    }

    public static void deleteDmCourse(String courseId) {
        DaoUtil.getDao(DmCourse.class).deleteByKey(courseId);
    }

    /** Deletes every download row of the course. */
    public static void deleteDmScoSumByCourseId(String courseId) {
        // The course's rows are loaded first and then deleted together in one transaction; the
        // DmCourse row is left, and deleteDmCourse removes that.
        DaoUtil.getDao(DmSco.class).deleteInTx(getDmScoListByCourseId(courseId));
    }

    /** Number of the course's download rows whose status is FileDownloadStatus.completed. */
    public static long getCompletedDmScoSumByCourseId(String courseId) {
        // Counts in the database without loading rows; for example, a course with three rows, two
        // of them completed, gives 2.
        return DaoUtil.getDao(DmSco.class).queryBuilder()
                .where(DmScoDao.Properties.CourseId.eq(courseId),
                        DmScoDao.Properties.Status.eq(FileDownloadStatus.completed))
                .count();
    }

    /** Sets the FileDownloadStatus value of the rows of this task; no row, no change. */
    public static void updateDmScoStatus(byte status, int downloadId) {
        // Every row carrying this task id gets the status, not only the first.
        List<DmSco> dmScoList = getDmScoListByDownloadId(downloadId);
        for (DmSco dmSco : dmScoList) {
            dmSco.setStatus(status);
        }
        DaoUtil.getDao(DmSco.class).updateInTx(dmScoList);
    }

    public static void updateDmScoTotalBytes(long totalBytes, int downloadId) {
        List<DmSco> dmScoList = getDmScoListByDownloadId(downloadId);
        for (DmSco dmSco : dmScoList) {
            dmSco.setTotal(totalBytes);
        }
        DaoUtil.getDao(DmSco.class).updateInTx(dmScoList);
    }

    /**
     * Called for each progress report, so every report costs one query and one transaction; only
     * SoFar changes here, and Total is set by updateDmScoTotalBytes.
     */
    public static void updateDmScoSoFarBytes(long soFarBytes, int downloadId) {
        List<DmSco> dmScoList = getDmScoListByDownloadId(downloadId);
        for (DmSco dmSco : dmScoList) {
            dmSco.setSoFar(soFarBytes);
        }
        DaoUtil.getDao(DmSco.class).updateInTx(dmScoList);
    }

    /** The courses of the local course store with a started download (a row with a status), in row order. */
    public static List<ElsCourseInfo> getDownloadCourseList() {
        // LinkedHashSet drops repeated course ids and keeps first-seen order: rows of courses A,
        // B, A give the ids A, B.
        Set<String> courseIds = new LinkedHashSet<>();
        for (DmSco dmSco : DaoUtil.getDao(DmSco.class).queryBuilder()
                .where(DmScoDao.Properties.Status.isNotNull()).list()) {
            courseIds.add(dmSco.getCourseId());
        }
        List<ElsCourseInfo> courses = new ArrayList<>();
        for (String courseId : courseIds) {
            // Ids the course store lacks are skipped, so the result can hold fewer courses than
            // there are ids.
            ElsCourseInfo course = ElsCourseLocalDataSource.getElsCourseInfoById(courseId);
            if (course != null) {
                courses.add(course);
            }
        }
        return courses;
    }

    private static List<DmSco> getDmScoListByCourseId(String courseId) {
        return DaoUtil.getDao(DmSco.class).queryBuilder()
                .where(DmScoDao.Properties.CourseId.eq(courseId)).list();
    }

    private static List<DmSco> getDmScoListByDownloadId(int downloadId) {
        return DaoUtil.getDao(DmSco.class).queryBuilder()
                .where(DmScoDao.Properties.DownloadId.eq(downloadId)).list();
    }
}
