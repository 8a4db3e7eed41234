/*
 * Read-only holder with no setters; url and aliasName stay null unless the response parser fills
 * them.
 */
package com.galmetra.android.defaults.exam.domain;

/**
 * A file attached to an exam question: its address and its file name with extension.
 */
public class Attachment {

    private String url;
    private String aliasName;

    public String getUrl() {
        return url;
    }

    public String getAliasName() {
        return aliasName;
    }
}
