/*
 * Writes a user's head image URL into the local EimContacts table through DaoUtil. insertOrReplace
 * overwrites an existing row with the same key instead of adding a second one.
 */
package com.galmetra.android.defaults.uc.repository;

import com.galmetra.android.defaults.app.core.db.DaoUtil;
import com.galmetra.android.defaults.app.mapper.EimContacts;
import com.galmetra.android.mc.character.StringUtils;

/**
 * The local cache of contacts (EimContacts): user id and head image.
 */
public class ContactsLocalDataSource {

    /**
     * Stores the user's new head image; a user without id is not stored.
     */
    public static void updateFaceUrl(String userId, String faceUrl) {
        if (StringUtils.isEmpty(userId)) {
            return;
        }
        DaoUtil.getDao(EimContacts.class).insertOrReplace(new EimContacts(userId, faceUrl));
    }
}
