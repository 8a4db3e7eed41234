// Stand-in for the CC component bus library (com.billy.cc), which no registry serves here:
// implemented by a component whose actions must run on the main thread.
package com.billy.cc.core.component;

public interface IMainThread {

    /** True when onCall must run on the main thread for this action. */
    boolean shouldActionRunOnMainThread(String actionName, CC cc);
}
