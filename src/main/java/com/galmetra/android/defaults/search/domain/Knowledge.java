/*
 * Holds the id, name and file type of one knowledge search result. It has getters only, and
 * nothing in this class writes the fields.
 */
package com.galmetra.android.defaults.search.domain;

/**
 * A knowledge document as the search lists it.
 */
public class Knowledge {

    private String knowledgeId;
    private String knowledgeName;
    /** The file's type (pdf, mp4, ...), which picks the page the document opens in. */
    private String fileType;

    /**
     * SearchMainActivity puts this id, together with the file type, into the detail link it opens.
     */
    public String getKnowledgeId() {
        return knowledgeId;
    }

    public String getKnowledgeName() {
        return knowledgeName;
    }

    public String getFileType() {
        return fileType;
    }
}
