package com.galmetra.lib.base.net

import com.galmetra.lib.base.dao.AppLocalDatabase
import com.galmetra.lib.base.dao.NetworkLocalLogDao

/**
 * The request log lives in the local database, where the debug screen reads it back.
 */
fun createNetworkLocalLogDao(): NetworkLocalLogDao = AppLocalDatabase.getInstance().networkLocalLogDao
