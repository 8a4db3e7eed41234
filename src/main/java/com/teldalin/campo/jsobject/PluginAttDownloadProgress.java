/*
 * Tracks the download progress of one attachment: bytes received so far, total size and attachment
 * id, with getters, setters and a toString.
 */
package com.teldalin.campo.jsobject;

/**
 * The fields are package-private, so code in this package can bypass the setters. No value is
 * checked, so offset can exceed fileSize and either one can be negative.
 */
public class PluginAttDownloadProgress {

    /**
     * 下载的累计字节数
     */
    long offset;

    /**
     * 待下载的附件大小
     */
    long fileSize;

    /**
     * 附件的唯一标识
     */
    String attachId;

    public String getAttachId() {
        return attachId;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Prints the id, offset and size; the id is quoted, so a null id shows as 'null'.
     */
    @Override
    public String toString() {
        return "PluginAttDownloadProgress{" +
                "attachId='" + attachId + '\'' +
                ", offset=" + offset +
                ", fileSize=" + fileSize +
                '}';
    }
}
