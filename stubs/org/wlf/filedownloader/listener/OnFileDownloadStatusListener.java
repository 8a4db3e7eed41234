// Stand-in for the wlf FileDownloader library (org.wlf.filedownloader), which no registry serves
// here: receives, on the main thread, the status changes of every download.
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.DownloadFileInfo;

public interface OnFileDownloadStatusListener {

    /** Queued: the configured number of downloads is already running. */
    void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo);

    /**
     * Progress; downloadSpeed in KB/s, remainingTime in seconds (-1 when the file size is not
     * known).
     */
    void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed,
                                         long remainingTime);

    void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo);

    void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo);

    /** The download failed after all its retries. */
    void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo,
                                    FileDownloadStatusFailReason failReason);

    class FileDownloadStatusFailReason extends Exception {

        private final String url;

        public FileDownloadStatusFailReason(String url, Throwable cause) {
            super(cause.getMessage(), cause);
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
