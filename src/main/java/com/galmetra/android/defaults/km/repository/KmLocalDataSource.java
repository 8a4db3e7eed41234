/*
 * Keeps the KnowledgeInfo records of downloaded documents in the local database through DaoUtil,
 * each keyed by the knowledge id.
 */
package com.galmetra.android.defaults.km.repository;

import com.galmetra.android.defaults.app.core.db.DaoUtil;
import com.galmetra.android.defaults.app.mapper.KnowledgeInfo;

import java.util.List;

/**
 * The downloaded knowledge documents kept on this device (KnowledgeInfo rows: the document's id
 * and where its file is saved).
 */
public class KmLocalDataSource {

    public static void saveKmInfo(KnowledgeInfo knowledgeInfo) {
        // Replaces an existing record with the same key, so saving a document twice leaves one
        // record.
        DaoUtil.getDao(KnowledgeInfo.class).insertOrReplace(knowledgeInfo);
    }

    /** Returns null when the document was never downloaded here. */
    public static KnowledgeInfo getKmInfo(String knowledgeId) {
        return DaoUtil.getDao(KnowledgeInfo.class).load(knowledgeId);
    }

    public static List<KnowledgeInfo> getKmInfoList() {
        // Every stored record, in whatever order the DAO returns.
        return DaoUtil.getDao(KnowledgeInfo.class).loadAll();
    }

    public static void deleteKmInfo(String knowledgeId) {
        // Removes only the record; nothing here touches the saved file.
        DaoUtil.getDao(KnowledgeInfo.class).deleteByKey(knowledgeId);
    }
}
