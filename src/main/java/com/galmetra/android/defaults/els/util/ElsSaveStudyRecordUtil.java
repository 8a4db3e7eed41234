/*
 * Records study progress in the local database, for ElsSyncUtil to send later. Single-file courses
 * add studied time to the course record through saveStudyTime, and the rate follows from the
 * total. Multi-item courses go through saveScoPosition: it updates the item's record, then counts
 * finished items again and sets the course rate from that count. Both paths read or create the
 * course record with courseRecord, and a new record is stored only when the path saves it.
 */
package com.galmetra.android.defaults.els.util;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.app.mapper.ElsCourseStudyRecord;
import com.galmetra.android.defaults.app.mapper.ElsScoInfo;
import com.galmetra.android.defaults.app.mapper.ElsScoStudyRecord;
import com.galmetra.android.defaults.els.repository.ElsCourseLocalDataSource;
import com.galmetra.android.defaults.els.repository.ElsCourseStudyRecordLocalDataSource;
import com.galmetra.android.defaults.els.repository.ElsScoStudyRecordLocalDataSource;

import java.util.Collections;
import java.util.List;

/**
 * Keeps the user's progress in a course on the phone, until ElsSyncUtil sends it. Courses of one
 * video, audio or document count the time studied against the course's minimum study time; courses
 * of several items count the items finished: an item of a two-screen (or SCORM) course is finished
 * at its own minimum study time, one of a three-screen course at 80 % of its length.
 */
public class ElsSaveStudyRecordUtil {

    /**
     * The three time-based entry points below all share saveStudyTime, which adds studyTime to the
     * stored total, so callers pass only the time studied since their last call.
     */
    public static void saveOneScreenVideoStudyRecord(String courseId, long studyTime) {
        saveStudyTime(courseId, studyTime);
    }

    public static void saveOnlinePackageVideoStudyRecord(String courseId, long studyTime) {
        saveStudyTime(courseId, studyTime);
    }

    public static void saveAudioStudyRecord(String courseId, long studyTime) {
        saveStudyTime(courseId, studyTime);
    }

    public static void saveTwoScreenVideoStudyRecord(String scoId, String courseId, int position, int duration) {
        ElsScoInfo sco = ElsCourseLocalDataSource.getElsScoInfoById(scoId);
        Integer minStudyTime = sco == null ? null : sco.getMinStudyTime();
        // An item counts as finished at its minimum study time, but never later than its length: a
        // minimum of 120 with a length of 100 gives 100. With no item info or no minimum, the
        // length is used.
        saveScoPosition(scoId, courseId, position, minStudyTime != null ? Math.min(minStudyTime, duration) : duration);
    }

    public static void saveThreeScreenStudyRecord(String scoId, String courseId, int position, int duration) {
        // The finish mark is 80 % of the length, cut to an int: a length of 500 gives 400.
        saveScoPosition(scoId, courseId, position, (int) (duration * 0.8));
    }

    /**
     * Gives the stored record of the course, or a fresh one for the current user with rate 0 and
     * time 0. A fresh record is not saved here.
     */
    private static ElsCourseStudyRecord courseRecord(String courseId) {
        ElsCourseStudyRecord record = ElsCourseStudyRecordLocalDataSource.getElsCourseStudyRecordByCourseId(courseId);
        if (record == null) {
            record = new ElsCourseStudyRecord();
            record.setCourseId(courseId);
            record.setUserId(MainApplication.getUserId_2());
            record.setStudyRate(0f);
            record.setStudyTime(0L);
        }
        return record;
    }

    private static void saveStudyTime(String courseId, long studyTime) {
        ElsCourseStudyRecord record = courseRecord(courseId);
        // A null stored time counts as 0, and a negative studyTime adds nothing.
        long total = (record.getStudyTime() == null ? 0 : record.getStudyTime()) + Math.max(studyTime, 0);
        record.setStudyTime(total);
        ElsCourseInfo course = ElsCourseLocalDataSource.getElsCourseInfoById(courseId);
        Integer minStudyTime = course == null ? null : course.getMinStudyTime();
        // A course with no info, no minimum or a minimum of 0 or less counts as 100 % at once.
        // Otherwise the rate is capped at 100: a total of 90 against a minimum of 120 gives 75.
        float rate = minStudyTime == null || minStudyTime <= 0 ? 100f : Math.min(100f, total * 100f / minStudyTime);
        // The stored rate never goes down here, even if the new rate is lower.
        record.setStudyRate(Math.max(rate, record.getStudyRate() == null ? 0f : record.getStudyRate()));
        ElsCourseStudyRecordLocalDataSource.saveElsCourseStudyRecord(record);
    }

    /**
     * Keeps the furthest position of the item, marks it finished at the given mark, and sets the
     * course's rate to its share of finished items.
     */
    private static void saveScoPosition(String scoId, String courseId, int position, int finishedAt) {
        ElsScoStudyRecord scoRecord = ElsScoStudyRecordLocalDataSource.getElsScoStudyRecordById(scoId);
        if (scoRecord == null) {
            scoRecord = new ElsScoStudyRecord();
            scoRecord.setScoId(scoId);
            scoRecord.setCourseId(courseId);
            scoRecord.setCurrentPosition(0);
            scoRecord.setStudyComplete(false);
        }
        // Only a position further than the stored one is kept, so going back in an item never
        // loses progress.
        if (scoRecord.getCurrentPosition() == null || position > scoRecord.getCurrentPosition()) {
            scoRecord.setCurrentPosition(position);
        }
        // The complete flag can only be set here, never cleared.
        if (position >= finishedAt) {
            scoRecord.setStudyComplete(true);
        }
        ElsScoStudyRecordLocalDataSource.saveElsScoStudyRecordList(Collections.singletonList(scoRecord));

        int items = 0;
        int finished = 0;
        List<ElsScoInfo> scos = ElsCourseLocalDataSource.getScoListByCourseId(courseId);
        for (ElsScoInfo sco : scos) {
            // Chapter rows are not items, so they count neither as items nor as finished.
            if (Boolean.TRUE.equals(sco.getIsChapter())) {
                continue;
            }
            items++;
            ElsScoStudyRecord itemRecord = ElsScoStudyRecordLocalDataSource.getElsScoStudyRecordById(sco.getScoId());
            if (itemRecord != null && Boolean.TRUE.equals(itemRecord.getStudyComplete())) {
                finished++;
            }
        }
        ElsCourseStudyRecord record = courseRecord(courseId);
        // The rate is counted again from every item each time, not raised step by step. With 3
        // items of which 2 are finished it is 66.67. A course with no items gets 0.
        record.setStudyRate(items == 0 ? 0f : finished * 100f / items);
        ElsCourseStudyRecordLocalDataSource.saveElsCourseStudyRecord(record);
    }
}
