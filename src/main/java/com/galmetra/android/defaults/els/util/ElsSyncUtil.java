/*
 * Uploads locally kept course study records, each with its item records attached, to
 * ElsService.syncForApp, and stores the records the server returns. Both public entry points build
 * a list and pass it to sync. sync returns at once on an empty list and stores only when the
 * answer arrives, on the schedulers RxJavaUtil sets. An error is only logged, and the local
 * records are left as they were.
 */
package com.galmetra.android.defaults.els.util;

import com.galmetra.android.defaults.app.core.db.DaoUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.app.mapper.ElsCourseStudyRecord;
import com.galmetra.android.defaults.app.mapper.ElsScoStudyRecord;
import com.galmetra.android.defaults.app.utils.LogUtil;
import com.galmetra.android.defaults.els.api.ElsService;
import com.galmetra.android.defaults.els.repository.ElsCourseStudyRecordLocalDataSource;
import com.galmetra.android.defaults.els.repository.ElsScoStudyRecordLocalDataSource;
import com.galmetra.lib.base.bean.EventStudyLogUploadNow;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * Sends the study records kept on the phone to the server (ElsService.syncForApp) and keeps the
 * merged records the server answers.
 */
public class ElsSyncUtil {

    /**
     * Syncs the record of one course. A completed course also has its study log uploaded at once.
     */
    public static void syncSingleCourseStudyRecord(String courseId, boolean isComplete) {
        // A null courseId, or a course with no record, gives an empty list, which sync skips.
        ElsCourseStudyRecord record = courseId == null ? null
                : ElsCourseStudyRecordLocalDataSource.getElsCourseStudyRecordByCourseId(courseId);
        List<ElsCourseStudyRecord> records = new ArrayList<>();
        if (record != null) {
            records.add(record);
        }
        sync(records);
        if (isComplete) {
            // The event is posted right after the sync request is started, not after it ends, and
            // it is posted even when there was nothing to sync.
            EventBus.getDefault().post(new EventStudyLogUploadNow());
        }
    }

    /**
     * Syncs the records of every course studied on the phone.
     */
    public static void syncAllCourseStudyRecord() {
        // Sends every course record in the table.
        sync(DaoUtil.getDao(ElsCourseStudyRecord.class).loadAll());
    }

    private static void sync(List<ElsCourseStudyRecord> records) {
        if (records == null || records.isEmpty()) {
            return;
        }
        for (ElsCourseStudyRecord record : records) {
            // Each record's item list is read again from the database and attached to the record
            // object itself before it is sent.
            record.setScoStudyRecordList(ElsScoStudyRecordLocalDataSource.getElsScoStudyRecordsByCourseId(record.getCourseId()));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("clientRecords", records);
        ServiceManager.getService(ElsService.class)
                .syncForApp(params, true, false, false)
                .compose(RxJavaUtil.<List<ElsCourseStudyRecord>>applySchedulersAndHandleError())
                .subscribe(new Observer<List<ElsCourseStudyRecord>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logged: the local records stay unchanged, so a later sync sends
                        // them again.
                        LogUtil.error("syncForApp", e);
                    }

                    @Override
                    public void onNext(List<ElsCourseStudyRecord> serverRecords) {
                        // A null answer stores nothing.
                        if (serverRecords == null) {
                            return;
                        }
                        // Item records of each answered course are stored first, then all the
                        // course records together.
                        for (ElsCourseStudyRecord serverRecord : serverRecords) {
                            List<ElsScoStudyRecord> scoRecords = serverRecord.getScoStudyRecordList();
                            if (scoRecords != null) {
                                ElsScoStudyRecordLocalDataSource.saveElsScoStudyRecordList(scoRecords);
                            }
                        }
                        ElsCourseStudyRecordLocalDataSource.saveElsCourseStudyRecordList(serverRecords);
                    }
                });
    }
}
