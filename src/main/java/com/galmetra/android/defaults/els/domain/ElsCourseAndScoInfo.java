/*
 * Mutable holder pairing a course with its sco list; it is filled through its setters, and both
 * fields stay null until they are set.
 */
package com.galmetra.android.defaults.els.domain;

import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.app.mapper.ElsScoInfo;

import java.io.Serializable;
import java.util.List;

/**
 * A course with its units (scos), as the course download detail screen shows them.
 */
public class ElsCourseAndScoInfo implements Serializable {

    private ElsCourseInfo elsCourseInfo;
    /**
     * The setter keeps the list that is handed in, in the order it was given.
     */
    private List<ElsScoInfo> elsScoInfoList;

    public ElsCourseInfo getElsCourseInfo() {
        return elsCourseInfo;
    }

    public void setElsCourseInfo(ElsCourseInfo elsCourseInfo) {
        this.elsCourseInfo = elsCourseInfo;
    }

    public List<ElsScoInfo> getElsScoInfoList() {
        return elsScoInfoList;
    }

    public void setElsScoInfoList(List<ElsScoInfo> elsScoInfoList) {
        this.elsScoInfoList = elsScoInfoList;
    }
}
