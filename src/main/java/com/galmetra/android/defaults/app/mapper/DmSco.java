/*
 * Carries one DM_SCO row, keyed by scoId. courseId is stored as plain text, with no constraint
 * tying it to DM_COURSE. Every field is a nullable wrapper, so an unknown value maps to a NULL
 * column instead of 0.
 */
package com.galmetra.android.defaults.app.mapper;

/**
 * Entity mapped to table "DM_SCO".
 * Download of one sco: FileDownloader task id, target path, source url, FileDownloadStatus value and bytes.
 */
public class DmSco {

    private String scoId;
    private String courseId;
    private Integer downloadId;
    private String path;
    private String url;
    /**
     * Stored in the INTEGER column STATUS and read back as a short that is narrowed to a byte.
     */
    private Byte status;
    private Long soFar;
    private Long total;

    public DmSco() {
    }

    /**
     * Sets only the key and leaves every other field null, for a row known only by its scoId.
     */
    public DmSco(String scoId) {
        this.scoId = scoId;
    }

    /**
     * Parameter order matches the DM_SCO column order, and DmScoDao.readEntity relies on that when
     * it passes cursor values positionally.
     */
    public DmSco(String scoId, String courseId, Integer downloadId, String path, String url, Byte status, Long soFar, Long total) {
        this.scoId = scoId;
        this.courseId = courseId;
        this.downloadId = downloadId;
        this.path = path;
        this.url = url;
        this.status = status;
        this.soFar = soFar;
        this.total = total;
    }

    public String getScoId() {
        return scoId;
    }

    public void setScoId(String scoId) {
        this.scoId = scoId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public Integer getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(Integer downloadId) {
        this.downloadId = downloadId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public Long getSoFar() {
        return soFar;
    }

    public void setSoFar(Long soFar) {
        this.soFar = soFar;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
