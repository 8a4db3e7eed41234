/*
 * Every event ends in saveEventCollection, which inserts one row through the DAO session from
 * DaoSessionUtil, called directly on the caller's thread. The other methods only fix the type,
 * code and name. saveEvent is package-private, so the sibling CkEventColectionUtil can share it
 * while other packages use the named push methods or saveEventCollection.
 */
package com.galmetra.android.defaults.ck.util;

import com.galmetra.android.defaults.app.core.db.DaoSessionUtil;
import com.galmetra.android.defaults.app.mapper.EventCollection;

/**
 * Collects user events (CK) into the EVENT_COLLECTION table of the session database, where they
 * are kept for the statistics.
 */
public class CkEventCollectionUtil {

    /** A tap on the start-up ad that opened its content. */
    static final String EVENT_TYPE_ENTRANCE_START = "ENTRANCE_START";
    /** A tap on an entry of the DISCOVER tab. */
    static final String EVENT_TYPE_FIND = "FIND";

    public static void saveEventCollection(EventCollection eventCollection) {
        DaoSessionUtil.getDaoSession().getEventCollectionDao().insert(eventCollection);
    }

    static void saveEvent(String eventType, String eventCode, String eventName) {
        // The time is taken at the moment of saving, in epoch milliseconds. The first constructor
        // argument is always null here.
        saveEventCollection(new EventCollection(null, eventType, eventCode, eventName, System.currentTimeMillis()));
    }

    /** The start-up ad with this title was opened. */
    public static void pushEntranceStartData(String title) {
        // The ad title goes into the name position, and the code stays null.
        saveEvent(EVENT_TYPE_ENTRANCE_START, null, title);
    }

    /** The daily recommendation of the DISCOVER tab was opened. */
    public static void pushFindRecommendPoint() {
        saveEvent(EVENT_TYPE_FIND, "RECOMMEND", null);
    }

    /** The short videos were opened from the DISCOVER tab. */
    public static void pushFindSVMPoint() {
        saveEvent(EVENT_TYPE_FIND, "SVM", null);
    }

    /** The AR screen was opened from the DISCOVER tab. */
    public static void pushFindARPoint() {
        saveEvent(EVENT_TYPE_FIND, "AR", null);
    }
}
