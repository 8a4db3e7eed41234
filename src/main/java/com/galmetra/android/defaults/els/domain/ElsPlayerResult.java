/*
 * Mutable bundle of the four objects a player needs at once: the course, its study record, the sco
 * and the sco's study record. Each is set separately and stays null until set, so a reader must
 * check every one. Unlike the other holders here it does not implement Serializable, so it cannot
 * be put into an Intent extra as a Serializable.
 */
package com.galmetra.android.defaults.els.domain;

import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.app.mapper.ElsCourseStudyRecord;
import com.galmetra.android.defaults.app.mapper.ElsScoInfo;
import com.galmetra.android.defaults.app.mapper.ElsScoStudyRecord;

/**
 * What playing an item of a course needs: the course, the user's record of it, the item and the
 * user's record of the item.
 */
public class ElsPlayerResult {

    private ElsCourseInfo elsCourseInfo;
    /**
     * The course record and the sco record are separate objects; setting one leaves the other as
     * it was.
     */
    private ElsCourseStudyRecord elsCourseStudyRecord;
    private ElsScoInfo elsScoInfo;
    private ElsScoStudyRecord elsScoStudyRecord;

    public ElsCourseInfo getElsCourseInfo() {
        return elsCourseInfo;
    }

    public void setElsCourseInfo(ElsCourseInfo elsCourseInfo) {
        this.elsCourseInfo = elsCourseInfo;
    }

    public ElsCourseStudyRecord getElsCourseStudyRecord() {
        return elsCourseStudyRecord;
    }

    public void setElsCourseStudyRecord(ElsCourseStudyRecord elsCourseStudyRecord) {
        this.elsCourseStudyRecord = elsCourseStudyRecord;
    }

    public ElsScoInfo getElsScoInfo() {
        return elsScoInfo;
    }

    public void setElsScoInfo(ElsScoInfo elsScoInfo) {
        this.elsScoInfo = elsScoInfo;
    }

    public ElsScoStudyRecord getElsScoStudyRecord() {
        return elsScoStudyRecord;
    }

    public void setElsScoStudyRecord(ElsScoStudyRecord elsScoStudyRecord) {
        this.elsScoStudyRecord = elsScoStudyRecord;
    }
}
