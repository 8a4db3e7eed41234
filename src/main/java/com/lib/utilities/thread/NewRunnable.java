/*
 * A Runnable whose run delegates to runInTryCatch and logs any Exception instead of letting it end
 * the thread.
 */
package com.lib.utilities.thread;

import com.lib.utilities.log.JLog;

/** A task whose failure is logged rather than thrown on its thread. */
public abstract class NewRunnable implements Runnable {

    @Override
    public final void run() {
        try {
            // Errors such as OutOfMemoryError are not caught and still propagate.
            runInTryCatch();
        } catch (Exception e) {
            JLog.e(e);
        }
    }

    public abstract void runInTryCatch();
}
