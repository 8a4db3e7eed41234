/*
 * Runnable wrapper that renames the current thread for the duration of the wrapped task and
 * restores the old name afterwards, even if the task throws.
 */
package com.ixrarel.netcore.core.executor;

import android.util.Log;

/**
 * WorkThread
 * Description: 工作线程
 */
class WorkThread implements Runnable {

    private final Runnable runnable;
    private final String newName;

    public WorkThread(Runnable runnable, String newName) {
        this.runnable = runnable;
        this.newName = newName;
    }

    @Override
    public void run() {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        if (newName != null) {
            setName(thread, newName);
        }
        System.out.println("work " + thread.getName());
        try {
            runnable.run();
        } finally {
            setName(thread, oldName);
        }
    }

    /**
     * A SecurityException from setName is logged as a warning and swallowed, so the task still
     * runs under the old name.
     */
    private void setName(Thread thread, String name) {
        try {
            thread.setName(name);
        } catch (SecurityException e) {
            //can't change the thread name.
            Log.w(thread.getName(), " Failed to set the thread name. ");
        }
    }
}
