// Stand-in for the wlf FileDownloader library (org.wlf.filedownloader), which no registry serves
// here: one download - its URL, where it is saved and how far it has got.
package org.wlf.filedownloader;

import java.io.File;

public class DownloadFileInfo {

    private final String url;
    private final String fileDir;
    private final String fileName;
    volatile long downloadedSize;
    /** -1 while the size is not known (before connecting, or when the server does not say). */
    volatile long fileSize = -1;

    DownloadFileInfo(String url, String fileDir, String fileName) {
        this.url = url;
        this.fileDir = fileDir;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getFileDir() {
        return fileDir;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return fileDir + File.separator + fileName;
    }

    public long getDownloadedSizeLong() {
        return downloadedSize;
    }

    public long getFileSizeLong() {
        return fileSize;
    }
}
