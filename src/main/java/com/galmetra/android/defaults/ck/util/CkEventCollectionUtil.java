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

    public static void saveEventCollection(EventCollection eventCollection) {
        DaoSessionUtil.getDaoSession().getEventCollectionDao().insert(eventCollection);
    }

    static void saveEvent(String eventType, String eventCode, String eventName) {
        saveEventCollection(new EventCollection(null, eventType, eventCode, eventName, System.currentTimeMillis()));
    }

    /** The start-up ad with this title was opened. */
    public static void pushEntranceStartData(String title) {
        saveEvent(EVENT_TYPE_ENTRANCE_START, null, title);
    }
}
