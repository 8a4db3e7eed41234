/*
 * Plain data holder with public fields and matching getters, filled from the downloadKm response.
 */
package com.galmetra.android.defaults.km.domain;

/**
 * A knowledge document as the download screen shows it: its file, type and author.
 */
public class KmKnowledgeDetail {

    /**
     * Also the key of the local KnowledgeInfo record that KmLocalDataSource.getKmInfo loads for
     * the delete button.
     */
    public String knowledgeId;
    public String knowledgeName;
    /** DOC, AUDIO, PIC, VIDEO, ... */
    public String knowledgeType;
    /** The file's extension, e.g. pdf or mp4. */
    public String fileType;
    /**
     * The key FileDownloadManager tracks the download by, and the value the adapter's update
     * compares against.
     */
    public String fileUrl;
    public String coverPath;
    /**
     * The author's user id.
     */
    public String userId;

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public String getKnowledgeName() {
        return knowledgeName;
    }

    public String getKnowledgeType() {
        return knowledgeType;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getUserId() {
        return userId;
    }
}
