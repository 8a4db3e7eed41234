package com.galmetra.android.defaults.ck.util;

/**
 * Collects the taps on the tabs of the main screen, and the audio screens' choices, through
 * {@link CkEventCollectionUtil}.
 */
public class CkEventColectionUtil {

    static final String EVENT_TYPE_TAB = "TAB";
    /** A choice on the audio (Qtk) screens. */
    static final String EVENT_TYPE_QTK = "QTK";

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

    /** The square's category picked, as "dimensionId:content". */
    public void qtkSelectCategoryData(String category) {
        CkEventCollectionUtil.saveEvent(EVENT_TYPE_QTK, "CATEGORY", category);
    }

    /** An audio search of this type, with its keyword and how many it found. */
    public void qtkSearchKeyWordData(String searchType, String keyword, long totalCount) {
        CkEventCollectionUtil.saveEvent(EVENT_TYPE_QTK, searchType, keyword + ":" + totalCount);
    }
}
