/*
 * Stores the first-login flag in shared preferences under UcConstants.SP_FIRST_LOGIN. HelpActivity
 * writes false here just before it leaves for the login screen.
 */
package com.galmetra.android.defaults.uc.repository;

import com.galmetra.android.defaults.uc.constants.UcConstants;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

/**
 * Remembers whether the first-run help still has to be shown; MainActivity reads the same flag.
 */
public class HelpLocalDataSource {

    /**
     * @param isFirstLogin false once the help has been seen (or is skipped, e.g. for SSO)
     */
    public static void updateFirstLoginSp(boolean isFirstLogin) {
        TbcSharedpreferences.save(UcConstants.SP_FIRST_LOGIN, isFirstLogin);
    }
}
