/*
 * Maps each tracked tap or choice to a fixed event type and code, and hands it to
 * CkEventCollectionUtil.saveEvent, which stores one row with the current time. The tab and me-tab
 * methods are instance methods, so callers need an instance, while the task methods are static.
 * The class keeps no state, so any instance behaves the same. Only the Qtk methods put caller data
 * into the event name; every other method passes a literal code and no name.
 */
package com.galmetra.android.defaults.ck.util;

/**
 * Collects the taps on the tabs of the main screen and on the old me tab's entries, and the audio
 * screens' choices, through {@link CkEventCollectionUtil}.
 */
public class CkEventColectionUtil {

    /**
     * Taps on the main screen's bottom tabs. Each tab method passes its own code and no name.
     */
    static final String EVENT_TYPE_TAB = "TAB";
    /** A choice on the audio (Qtk) screens. */
    static final String EVENT_TYPE_QTK = "QTK";
    /** Taps on the entries of the old me tab. */
    static final String EVENT_TYPE_ME = "ME";
    /** Items opened from the old task lists. */
    static final String EVENT_TYPE_TASK = "TASK";

    /**
     * The task tab's code "TASK" is the same text as the TASK event type's value; such rows differ
     * only in their event type.
     */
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
        // The category string is stored as given, with the fixed code "CATEGORY".
        CkEventCollectionUtil.saveEvent(EVENT_TYPE_QTK, "CATEGORY", category);
    }

    /** An audio search of this type, with its keyword and how many it found. */
    public void qtkSearchKeyWordData(String searchType, String keyword, long totalCount) {
        // searchType becomes the code, so each search type is counted on its own. The name joins
        // keyword and count: keyword "java" with 12 hits gives "java:12". A null keyword is
        // written as "null:12" by string concatenation.
        CkEventCollectionUtil.saveEvent(EVENT_TYPE_QTK, searchType, keyword + ":" + totalCount);
    }

    /**
     * Each me-tab method records one literal code with no name, so adding an entry means adding a
     * method with a new code.
     */
    public void pushMeCoins() {
        CkEventCollectionUtil.saveEvent(EVENT_TYPE_ME, "COINS", null);
    }

    public void pushMeInfoPoint() {
        CkEventCollectionUtil.saveEvent(EVENT_TYPE_ME, "INFO", null);
    }

    public void pushMeMyCollectPoint() {
        CkEventCollectionUtil.saveEvent(EVENT_TYPE_ME, "MY_COLLECT", null);
    }

    public void pushMeMyCoursePoint() {
        CkEventCollectionUtil.saveEvent(EVENT_TYPE_ME, "MY_COURSE", null);
    }

    public void pushMeMyPurchasePoint() {
        CkEventCollectionUtil.saveEvent(EVENT_TYPE_ME, "MY_PURCHASE", null);
    }

    public void pushMeNoviceTaskPoint() {
        CkEventCollectionUtil.saveEvent(EVENT_TYPE_ME, "NOVICE_TASK", null);
    }

    public void pushMeOfflineDwPoint() {
        CkEventCollectionUtil.saveEvent(EVENT_TYPE_ME, "OFFLINE_DW", null);
    }

    public void pushMePortfolioPoint() {
        CkEventCollectionUtil.saveEvent(EVENT_TYPE_ME, "PORTFOLIO", null);
    }

    public void pushMeReplyPoint() {
        CkEventCollectionUtil.saveEvent(EVENT_TYPE_ME, "REPLY", null);
    }

    public void pushMeSignPoint() {
        CkEventCollectionUtil.saveEvent(EVENT_TYPE_ME, "SIGN", null);
    }

    public void pushMeSystemSettingPoint() {
        CkEventCollectionUtil.saveEvent(EVENT_TYPE_ME, "SYSTEM_SETTING", null);
    }

    /**
     * These entries also go under the ME event type, each with its own literal code.
     */
    public void pushMyCardsEnterData() {
        CkEventCollectionUtil.saveEvent(EVENT_TYPE_ME, "MY_CARDS", null);
    }

    public void pushFinishPeriod() {
        CkEventCollectionUtil.saveEvent(EVENT_TYPE_ME, "FINISH_PERIOD", null);
    }

    public void pushScoreDetail() {
        CkEventCollectionUtil.saveEvent(EVENT_TYPE_ME, "SCORE_DETAIL", null);
    }

    public void pushLearningPeriod() {
        CkEventCollectionUtil.saveEvent(EVENT_TYPE_ME, "LEARNING_PERIOD", null);
    }

    public void pushAvailablePoint() {
        CkEventCollectionUtil.saveEvent(EVENT_TYPE_ME, "AVAILABLE_POINT", null);
    }

    public void pushTotalPoint() {
        CkEventCollectionUtil.saveEvent(EVENT_TYPE_ME, "TOTAL_POINT", null);
    }

    /**
     * The task methods are static, so task lists can record the opened item type (MAP, SURVEY or
     * ASSESS) without an instance.
     */
    public static void TaskMapLoading() {
        CkEventCollectionUtil.saveEvent(EVENT_TYPE_TASK, "MAP", null);
    }

    public static void TaskSurveyLoading() {
        CkEventCollectionUtil.saveEvent(EVENT_TYPE_TASK, "SURVEY", null);
    }

    public static void TaskAssessLoading() {
        CkEventCollectionUtil.saveEvent(EVENT_TYPE_TASK, "ASSESS", null);
    }
}
