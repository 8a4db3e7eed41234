/*
 * The single callback ObserverManager makes with each notified data object.
 */
package com.ixrarel.android.uiframwork.viewmodel;

/** A screen that refreshes when the data it observes changes. */
public interface JuiRefresh {

    void refresh(Object data);
}
