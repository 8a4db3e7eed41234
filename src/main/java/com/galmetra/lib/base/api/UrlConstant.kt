/*
 * Holds the server root that the app builds request and H5 URLs from. Because WEB_BASE_URL is a
 * getter, each read reflects the latest BASE_URL, but a URL built earlier keeps the old host.
 */
package com.galmetra.lib.base.api

import com.galmetra.android.defaults.app.business.constants.AppEnvConstants

object UrlConstant {

    /**
     * Root of the current server, scheme and host without a trailing slash. It starts from the
     * configured host and is set again whenever the host changes (environment switch, corp domain).
     */
    var BASE_URL: String = "https://" + AppEnvConstants.host

    /**
     * Root of the H5 pages; they are served by the same host, so it follows BASE_URL.
     */
    val WEB_BASE_URL: String
        get() = BASE_URL
}
