package com.galmetra.android.defaults.ck.util;

/**
 * Collects the taps on the tabs of the main screen, through {@link CkEventCollectionUtil}.
 */
public class CkEventColectionUtil {

    static final String EVENT_TYPE_TAB = "TAB";

    public void pushTastFragmentTab() {
        CkEventCollectionUtil.saveEvent(EVENT_TYPE_TAB, "TASK", null);
    }

    public void pushResFragmentTab() {
        CkEventCollectionUtil.saveEvent(EVENT_TYPE_TAB, "RESOURCES", null);
    }

    public void pushFindFragmentTab() {
        CkEventCollectionUtil.saveEvent(EVENT_TYPE_TAB, "DISCOVER", null);
    }

    public void pushMyFragmentTab() {
        CkEventCollectionUtil.saveEvent(EVENT_TYPE_TAB, "MINE", null);
    }
}
