/*
 * Holds app-wide constants: the debug switch, read from preferences on each access, the storage
 * folders under external storage, the device details sent with web pages, and third-party service
 * credentials. The paths and device strings are computed once, when the object is first used.
 */
package com.galmetra.lib.base.constant

import android.os.Build
import android.os.Environment

import com.galmetra.lib.base.utils.TbcSPUtils

import java.io.File

object CommonConstant {

    /**
     * Debug mode, switched on the environment list screen and kept in the "debug_mode" preference;
     * read anew on every access. Java and Kotlin callers may also use getDebugMode().
     */
    val debugMode: Boolean
        /**
         * Renamed for the JVM because the default getter name getDebugMode would clash with the
         * function below.
         */
        @JvmName("isDebugMode")
        get() = getDebugMode()

    @JvmStatic
    fun getDebugMode(): Boolean = TbcSPUtils.getSP().getBoolean(TbcSPUtils.Constant.DEBUG_MODE, false)

    /**
     * The app's folder on external storage, with a trailing separator so file names can be
     * appended directly.
     */
    val TBC_DIR: String = Environment.getExternalStorageDirectory().absolutePath +
            File.separator + "tbc" + File.separator

    /** Saved images; they are handed to the media scanner, so they live on shared storage. */
    val TBC_IMG_DIR: String = TBC_DIR + "img" + File.separator

    /** Cache of the short-video player. */
    val TBC_ENDLESS_DIR: String = TBC_DIR + "endless" + File.separator

    /** Page size of the short-video feed. */
    const val TBC_ENDLESS_DEFAULT_PAGE_SIZE = 10

    /** Device maker and model, sent with web pages as "device_info". */
    val DEVICE_INFO: String = Build.MANUFACTURER + " " + Build.MODEL

    /** Android release, sent with web pages as "os_version". */
    val OS_VERSION: String = Build.VERSION.RELEASE ?: ""

    /*Ixrarel mall credentials (fill in for the build)*/
    const val IXRAREL_CLIENT_ID = "YOUR_IXRAREL_CLIENT_ID"
    const val IXRAREL_CLIENT_SECRET = "YOUR_IXRAREL_CLIENT_SECRET"
    const val IXRAREL_REFRESH_TOKEN = "YOUR_IXRAREL_REFRESH_TOKEN"

    /*Polyv live credentials (fill in for the build)*/
    const val POLYV_USER_ID = "YOUR_POLYV_USER_ID"
    const val POLYV_APP_ID = "YOUR_POLYV_APP_ID"
    const val POLYV_APP_SECRET = "YOUR_POLYV_APP_SECRET"
}
