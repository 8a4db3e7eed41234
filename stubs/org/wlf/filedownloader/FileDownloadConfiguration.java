// Stand-in for the wlf FileDownloader library (org.wlf.filedownloader), which no registry serves
// here: the downloader settings - download folder, number of simultaneous downloads, retries after
// a failed attempt, debug logging and connect timeout.
package org.wlf.filedownloader;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileDownloadConfiguration {

    private final String fileDownloadDir;
    private final int downloadTaskSize;
    private final int retryDownloadTimes;
    private final boolean debugMode;
    private final int connectTimeout;

    private FileDownloadConfiguration(Builder builder) {
        this.fileDownloadDir = builder.fileDownloadDir;
        this.downloadTaskSize = builder.downloadTaskSize;
        this.retryDownloadTimes = builder.retryDownloadTimes;
        this.debugMode = builder.debugMode;
        this.connectTimeout = builder.connectTimeout;
    }

    String getFileDownloadDir() {
        return fileDownloadDir;
    }

    int getDownloadTaskSize() {
        return downloadTaskSize;
    }

    int getRetryDownloadTimes() {
        return retryDownloadTimes;
    }

    boolean isDebugMode() {
        return debugMode;
    }

    int getConnectTimeout() {
        return connectTimeout;
    }

    public static class Builder {

        private String fileDownloadDir;
        private int downloadTaskSize = 2;
        private int retryDownloadTimes = 0;
        private boolean debugMode = false;
        private int connectTimeout = 15000;

        public Builder(Context context) {
            fileDownloadDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "FileDownloader";
        }

        public Builder configFileDownloadDir(String dir) {
            this.fileDownloadDir = dir;
            return this;
        }

        /** How many files download at the same time; further ones wait. */
        public Builder configDownloadTaskSize(int size) {
            this.downloadTaskSize = size;
            return this;
        }

        /** How many more attempts a download gets after a failed one. */
        public Builder configRetryDownloadTimes(int times) {
            this.retryDownloadTimes = times;
            return this;
        }

        public Builder configDebugMode(boolean debug) {
            this.debugMode = debug;
            return this;
        }

        /** Connect (and read) timeout in milliseconds. */
        public Builder configConnectTimeout(int timeoutMs) {
            this.connectTimeout = timeoutMs;
            return this;
        }

        public FileDownloadConfiguration build() {
            return new FileDownloadConfiguration(this);
        }
    }
}
