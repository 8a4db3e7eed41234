/*
 * Mutable row state passed between the download rows and ElsDownloadPresenter, which keys it by
 * pos, so a later holder for the same row replaces the earlier one.
 */
package com.galmetra.android.defaults.els.domain;

import java.io.Serializable;

/**
 * The download state of one unit (sco) of a course download list: its row position, the
 * FileDownloader task id, the file size and whether the download has ended. The download screens
 * hand the list to each other as a Serializable extra.
 */
public class TaskHolder implements Serializable {

    private int pos;
    private int donwloadId;
    private Long size;
    /**
     * complete decides whether the presenter counts this row and adds its size.
     */
    private boolean complete;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getDonwloadId() {
        return donwloadId;
    }

    public void setDonwloadId(int donwloadId) {
        this.donwloadId = donwloadId;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    /**
     * The int overload widens the value into the same Long field; a negative int stays negative.
     */
    public void setSize(int size) {
        this.size = (long) size;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }
}
