// Stand-in for the wlf FileDownloader library (org.wlf.filedownloader), which no registry serves
// here: downloads a URL into the configured folder on background threads (as many at once as
// configured, the rest wait), resumes a paused or broken download where it stopped, retries a
// failed one the configured number of times, and reports every status change to the registered
// listeners on the main thread.
package org.wlf.filedownloader;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener.FileDownloadStatusFailReason;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FileDownloader {

    private static final String TAG = "FileDownloader";
    /** Minimum time between two progress reports. */
    private static final long PROGRESS_INTERVAL_MS = 500;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Set<OnFileDownloadStatusListener> LISTENERS = new CopyOnWriteArraySet<>();
    /** Downloads waiting or running, by URL. A task leaves it when it completes, fails or pauses. */
    private static final Map<String, Task> TASKS = new ConcurrentHashMap<>();

    private static FileDownloadConfiguration sConfiguration;
    private static ExecutorService sExecutor;

    private FileDownloader() {
    }

    public static synchronized void init(FileDownloadConfiguration configuration) {
        sConfiguration = configuration;
        sExecutor = Executors.newFixedThreadPool(configuration.getDownloadTaskSize());
    }

    /** Registering the same listener again has no effect. */
    public static void registerDownloadStatusListener(OnFileDownloadStatusListener listener) {
        LISTENERS.add(listener);
    }

    /**
     * Downloads url into the configured folder, under the last segment of its path, continuing a
     * partly downloaded file. Does nothing while the url is already waiting or downloading.
     */
    public static synchronized void start(String url) {
        if (sConfiguration == null) {
            throw new IllegalStateException("FileDownloader.init has not been called");
        }
        Task running = TASKS.get(url);
        if (running != null) {
            // A pause asked for but not yet taken effect is called off.
            running.paused = false;
            return;
        }
        Task task = new Task(new DownloadFileInfo(url, sConfiguration.getFileDownloadDir(), fileNameOf(url)));
        TASKS.put(url, task);
        post(l -> l.onFileDownloadStatusWaiting(task.info));
        sExecutor.execute(task);
    }

    /** Stops the download of url, keeping what has been downloaded so far for start(url). */
    public static void pause(String url) {
        Task task = TASKS.get(url);
        if (task != null) {
            task.paused = true;
        }
    }

    private static String fileNameOf(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(name) ? String.valueOf(url.hashCode()) : name;
    }

    private interface Report {
        void to(OnFileDownloadStatusListener listener);
    }

    private static void post(Report report) {
        MAIN.post(() -> {
            for (OnFileDownloadStatusListener listener : LISTENERS) {
                report.to(listener);
            }
        });
    }

    private static final class Task implements Runnable {

        final DownloadFileInfo info;
        volatile boolean paused;

        Task(DownloadFileInfo info) {
            this.info = info;
        }

        /** Ends the task as paused, unless start() has called the pause off meanwhile. */
        private boolean confirmPause() {
            synchronized (FileDownloader.class) {
                if (!paused) {
                    return false;
                }
                TASKS.remove(info.getUrl());
            }
            post(l -> l.onFileDownloadStatusPaused(info));
            return true;
        }

        @Override
        public void run() {
            FileDownloadConfiguration config = sConfiguration;
            int failures = 0;
            while (true) {
                if (paused && confirmPause()) {
                    return;
                }
                try {
                    if (download(config)) {
                        TASKS.remove(info.getUrl());
                        post(l -> l.onFileDownloadStatusCompleted(info));
                    }
                    return;
                } catch (IOException e) {
                    if (paused && confirmPause()) {
                        return;
                    }
                    if (failures++ >= config.getRetryDownloadTimes()) {
                        if (config.isDebugMode()) {
                            Log.d(TAG, "download failed: " + info.getUrl(), e);
                        }
                        TASKS.remove(info.getUrl());
                        FileDownloadStatusFailReason reason = new FileDownloadStatusFailReason(info.getUrl(), e);
                        post(l -> l.onFileDownloadStatusFailed(info.getUrl(), info, reason));
                        return;
                    }
                    if (config.isDebugMode()) {
                        Log.d(TAG, "retry " + failures + " of " + info.getUrl() + ": " + e);
                    }
                }
            }
        }

        /** Returns true when the file is complete, false when the download was paused. */
        private boolean download(FileDownloadConfiguration config) throws IOException {
            File dir = new File(info.getFileDir());
            File target = new File(dir, info.getFileName());
            if (target.exists()) {
                info.downloadedSize = info.fileSize = target.length();
                return true;
            }
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            // Written under a temporary name, so a file with the final name is always complete.
            File temp = new File(dir, info.getFileName() + ".temp");
            long have = temp.length();

            HttpURLConnection conn = (HttpURLConnection) new URL(info.getUrl()).openConnection();
            try {
                conn.setConnectTimeout(config.getConnectTimeout());
                conn.setReadTimeout(config.getConnectTimeout());
                if (have > 0) {
                    conn.setRequestProperty("Range", "bytes=" + have + "-");
                }
                int code = conn.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    // The server sends the whole file: start over.
                    have = 0;
                } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new IOException("HTTP " + code + " for " + info.getUrl());
                }
                long length = contentLength(conn);
                info.downloadedSize = have;
                info.fileSize = length < 0 ? -1 : have + length;

                long lastReportTime = System.currentTimeMillis();
                long lastReportSize = have;
                try (InputStream in = conn.getInputStream();
                     OutputStream out = new FileOutputStream(temp, have > 0)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        have += n;
                        info.downloadedSize = have;
                        if (paused && confirmPause()) {
                            return false;
                        }
                        long now = System.currentTimeMillis();
                        if (now - lastReportTime >= PROGRESS_INTERVAL_MS) {
                            float speedKbPerS = (have - lastReportSize) / 1024f / ((now - lastReportTime) / 1000f);
                            long remaining = info.fileSize < 0 || speedKbPerS <= 0 ? -1
                                    : (long) ((info.fileSize - have) / 1024f / speedKbPerS);
                            post(l -> l.onFileDownloadStatusDownloading(info, speedKbPerS, remaining));
                            lastReportTime = now;
                            lastReportSize = have;
                        }
                    }
                }
                if (info.fileSize >= 0 && have < info.fileSize) {
                    throw new IOException("connection closed at " + have + " of " + info.fileSize + " bytes");
                }
                info.fileSize = have;
                if (!temp.renameTo(target)) {
                    throw new IOException("cannot rename " + temp + " to " + target);
                }
                return true;
            } finally {
                conn.disconnect();
            }
        }

        private static long contentLength(HttpURLConnection conn) {
            String value = conn.getHeaderField("Content-Length");
            try {
                return value == null ? -1 : Long.parseLong(value);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }
}
