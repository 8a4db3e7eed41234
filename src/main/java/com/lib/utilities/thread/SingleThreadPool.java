/*
 * Runs tasks either queued in order on one shared background thread, or immediately on a new
 * thread each.
 */
package com.lib.utilities.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One background thread for the app's small tasks, run one after the other. */
public class SingleThreadPool {

    /**
     * The executor's thread is not a daemon thread, and nothing here ever shuts it down.
     */
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    public static void runInBackground(Runnable task) {
        BACKGROUND.execute(task);
    }

    /** Runs the task at once, on a thread of its own. */
    public static void runNow(Runnable task) {
        new Thread(task).start();
    }
}
