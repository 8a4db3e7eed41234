/*
 * Tracks file downloads through the FileDownloader library and broadcasts their progress to any
 * registered listeners. One instance is shared by all callers and is created lazily by a nested
 * holder class. startDownload and addDownload both attach the same listener to every task. That
 * listener writes a status code for the task id to DmCourseLocalDataSource on some events, then
 * passes the task and its byte counts to each registered DownloadStatusUpdater. Updaters must be
 * registered with addUpdater before events arrive, or they will miss them.
 */
package com.galmetra.android.defaults.dm.util;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.galmetra.android.defaults.dm.repository.DmCourseLocalDataSource;

import java.util.ArrayList;
import java.util.List;

public class DownloadManager {

    /**
     * Registered updaters in the order they were added. addUpdater uses equals to skip duplicates.
     * The list has no locking.
     */
    private ArrayList<DownloadStatusUpdater> updaterList = new ArrayList<>();


    /**
     * The holder class is loaded on the first call, so the instance is built then and reused
     * afterwards.
     */
    public static DownloadManager getImpl() {
        return HolderClass.INSTANCE;
    }


    /**
     * The task is started before it is returned, so listener callbacks can begin at once. The
     * returned task lets the caller query or pause it.
     */
    public BaseDownloadTask startDownload(String url, String path) {
        BaseDownloadTask baseDownloadTask = FileDownloader.getImpl().create(url)
                .setPath(path).setListener(listener);
        baseDownloadTask.start();
        return baseDownloadTask;
    }

    /**
     * Builds the same task as startDownload but does not start it. The listener fires only after
     * the caller calls start on the returned task.
     */
    public BaseDownloadTask addDownload(String url, String path) {
        BaseDownloadTask baseDownloadTask = FileDownloader.getImpl().create(url)
                .setPath(path).setListener(listener);
        return baseDownloadTask;
    }


    public void addUpdater(DownloadStatusUpdater updater) {
        if (!updaterList.contains(updater)) {
            updaterList.add(updater);
        }
    }


    /**
     * Returns false, and changes nothing, when the updater was never registered.
     */
    public boolean removeUpdater(DownloadStatusUpdater updater) {
        return updaterList.remove(updater);
    }


    // Notify a snapshot so updaters may add or remove themselves during the callback
    private void update(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
        List<DownloadStatusUpdater> updaterListCopy = (List<DownloadStatusUpdater>) updaterList.clone();
        for (DownloadStatusUpdater downloadStatusUpdater : updaterListCopy) {
            downloadStatusUpdater.update(baseDownloadTask, soFarBytes, totalBytes);
        }
    }

    private static final class HolderClass {
        private static final DownloadManager INSTANCE = new DownloadManager();
    }


    /**
     * Shared by every task this class creates. Only connected, progress, completed, paused and
     * error write a status code for task.getId(), each a different code, before notifying.
     * pending, started and warn only notify. Events without byte counts send 0 and 0.
     */
    private FileDownloadListener listener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            update(task, soFarBytes, totalBytes);
        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
            update(task, 0, 0);
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            DmCourseLocalDataSource.updateDmScoStatus((byte) 2, task.getId());
            update(task, soFarBytes, totalBytes);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            DmCourseLocalDataSource.updateDmScoStatus((byte) 3, task.getId());
            update(task, soFarBytes, totalBytes);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            DmCourseLocalDataSource.updateDmScoStatus((byte) -3, task.getId());
            update(task, 0, 0);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            DmCourseLocalDataSource.updateDmScoStatus((byte) -2, task.getId());
            update(task, soFarBytes, totalBytes);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            DmCourseLocalDataSource.updateDmScoStatus((byte) -1, task.getId());
            update(task, 0, 0);
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            update(task, 0, 0);
        }
    };


    /**
     * Receives every event for every task. Callers filter by task if they need only one download.
     */
    public interface DownloadStatusUpdater {
        void update(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes);
    }
}
