/*
 * Bridges the wlf FileDownloader to the knowledge-document screens. startDownloadKm maps the URL
 * to its knowledge id and makes sure the document has a KnowledgeInfo row before starting. Each
 * later status callback records the URL's status, saves the file path to that row and forwards the
 * change to every registered updater. Both maps live only in memory, so after a restart getStatus
 * answers STATUS_NONE, and callbacks stop updating document rows until startDownloadKm runs again
 * for the URL.
 */
package com.galmetra.android.defaults.dm.util;

import android.content.Context;

import com.galmetra.android.defaults.app.mapper.KnowledgeInfo;
import com.galmetra.android.defaults.km.domain.KmKnowledgeDetail;
import com.galmetra.android.defaults.km.repository.KmLocalDataSource;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide singleton over the wlf FileDownloader for knowledge documents: starts a
 * document's download, keeps where its file goes (a KnowledgeInfo row) and the last status of
 * each URL, and hands every status change on to the registered updaters (the download rows).
 */
public class FileDownloadManager {

    public static final int STATUS_NONE = 0;
    public static final int STATUS_WAITING = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_PAUSED = 3;
    public static final int STATUS_COMPLETED = 4;
    public static final int STATUS_FAILED = 5;

    /**
     * Copy-on-write, so an updater may register or remove itself while update is iterating (for
     * example from its own callback) without a ConcurrentModificationException.
     */
    private final List<DownloadStatusUpdater> updaters = new CopyOnWriteArrayList<>();
    /** The last status of each URL since the download started here. */
    private final Map<String, Integer> statuses = new ConcurrentHashMap<>();
    /** The document each URL downloads. */
    private final Map<String, String> knowledgeIds = new ConcurrentHashMap<>();

    public static FileDownloadManager getImpl() {
        return HolderClass.INSTANCE;
    }

    /**
     * INSTANCE is built on the first getImpl call, and class initialization makes that thread-safe
     * without locks.
     */
    private static final class HolderClass {
        private static final FileDownloadManager INSTANCE = new FileDownloadManager();
    }

    /** Registered with FileDownloader by the download screen. */
    public final OnFileDownloadStatusListener mOnFileDownloadStatusListener = new OnFileDownloadStatusListener() {
        @Override
        public void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo) {
            update(downloadFileInfo, STATUS_WAITING);
        }

        @Override
        public void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed,
                long remainingTime) {
            update(downloadFileInfo, STATUS_DOWNLOADING);
        }

        @Override
        public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo) {
            update(downloadFileInfo, STATUS_PAUSED);
        }

        @Override
        public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo) {
            update(downloadFileInfo, STATUS_COMPLETED);
        }

        @Override
        public void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo,
                FileDownloadStatusFailReason failReason) {
            update(downloadFileInfo, STATUS_FAILED);
        }
    };

    /**
     * The status is stored before the updaters run, so an updater calling getStatus inside its
     * callback already sees the new value.
     */
    private void update(DownloadFileInfo downloadFileInfo, int status) {
        statuses.put(downloadFileInfo.getUrl(), status);
        String knowledgeId = knowledgeIds.get(downloadFileInfo.getUrl());
        if (knowledgeId != null) {
            // Writes the id with the current file path on every status change, including each
            // downloading tick.
            KmLocalDataSource.saveKmInfo(new KnowledgeInfo(knowledgeId, downloadFileInfo.getFilePath()));
        }
        for (DownloadStatusUpdater updater : updaters) {
            updater.update(downloadFileInfo, status);
        }
    }

    public void addDownloadStatusUpdater(DownloadStatusUpdater updater) {
        // Keeps one entry per updater, so registering twice still gives one call per change.
        if (!updaters.contains(updater)) {
            updaters.add(updater);
        }
    }

    public void removeDownloadStatusUpdater(DownloadStatusUpdater updater) {
        updaters.remove(updater);
    }

    /** STATUS_NONE when the URL has not been downloaded since the app started. */
    public int getStatus(String url) {
        // A null url is answered without touching the map, because ConcurrentHashMap.get throws on
        // a null key.
        Integer status = url == null ? null : statuses.get(url);
        return status == null ? STATUS_NONE : status;
    }

    /** Keeps the document as downloaded here, then downloads its file. */
    public void startDownloadKm(String url, KmKnowledgeDetail knowledgeDetail, Context context) {
        // Mapped before starting, so the first callback for this URL already finds the knowledge
        // id.
        knowledgeIds.put(url, knowledgeDetail.getKnowledgeId());
        KnowledgeInfo knowledgeInfo = KmLocalDataSource.getKmInfo(knowledgeDetail.getKnowledgeId());
        // An existing row is kept as is; a new row has only the id until a callback saves the file
        // path.
        if (knowledgeInfo == null) {
            KmLocalDataSource.saveKmInfo(new KnowledgeInfo(knowledgeDetail.getKnowledgeId()));
        }
        FileDownloader.start(url);
    }

    /** Forgets the URL's download and removes what it had saved, then tells the listener. */
    public void deleteRecord(String url, String path, OnDeleteListener listener) {
        statuses.remove(url);
        knowledgeIds.remove(url);
        if (path != null) {
            // Only the unfinished ".temp" file beside path is removed here; the finished file at
            // path is left for deleteFile, and the document's KnowledgeInfo row is not touched.
            new File(path + ".temp").delete();
        }
        // Called right away, whether or not anything was deleted; listener must be non-null.
        listener.onSuccess();
    }

    public void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    public interface DownloadStatusUpdater {
        void update(DownloadFileInfo downloadFileInfo, int status);
    }

    public interface OnDeleteListener {
        void onSuccess();
    }
}
