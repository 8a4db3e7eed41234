/*
 * Read-only with no setter, so storedFileId stays null unless it is filled reflectively when the
 * reply is read.
 */
package com.galmetra.android.defaults.app.business.domain;

/**
 * The server's answer to a file upload: the id under which the file was stored.
 */
public class FileUploadResult {

    private String storedFileId;

    public String getStoredFileId() {
        return storedFileId;
    }
}
