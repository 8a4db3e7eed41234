/*
 * Plain holder pairing a knowledge id with a local file path, stored as one KNOWLEDGE_INFO row by
 * KnowledgeInfoDao.
 */
package com.galmetra.android.defaults.app.mapper;

/**
 * Entity mapped to table "KNOWLEDGE_INFO".
 * A downloaded knowledge file.
 */
public class KnowledgeInfo {

    /**
     * Primary key, so a second KnowledgeInfo with the same id addresses the same row.
     */
    private String knowledgeId;
    private String fileLocalPath;

    public KnowledgeInfo() {
    }

    public KnowledgeInfo(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public KnowledgeInfo(String knowledgeId, String fileLocalPath) {
        this.knowledgeId = knowledgeId;
        this.fileLocalPath = fileLocalPath;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }
}
