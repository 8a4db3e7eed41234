package com.galmetra.biz.face.mvp.model

import com.galmetra.android.defaults.app.business.constants.AppEnvConstants

/**
 * Addresses of the face module's requests to the app's own server.
 */
object UrlConstants {

    /** The app server's API address (the environment's baseUrl). */
    fun getHttpsNetworkWebViewUrlWorks(): String = AppEnvConstants.baseUrl
}
