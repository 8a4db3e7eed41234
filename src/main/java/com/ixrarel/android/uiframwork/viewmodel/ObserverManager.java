/*
 * A process-wide singleton list of JuiRefresh screens; notify hands the same data to each one in
 * registration order, and a screen added twice is still refreshed once.
 */
package com.ixrarel.android.uiframwork.viewmodel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The screens observing the app's data, each refreshed by notify. */
public class ObserverManager {

    private static final ObserverManager MANAGER = new ObserverManager();

    /**
     * Copy-on-write, so notify iterates a snapshot and an observer can remove itself during
     * refresh without breaking the loop.
     */
    private final List<JuiRefresh> observers = new CopyOnWriteArrayList<>();

    public static ObserverManager getManager() {
        return MANAGER;
    }

    public void addObserver(JuiRefresh observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(JuiRefresh observer) {
        observers.remove(observer);
    }

    public void notify(Object data) {
        for (JuiRefresh observer : observers) {
            observer.refresh(data);
        }
    }
}
