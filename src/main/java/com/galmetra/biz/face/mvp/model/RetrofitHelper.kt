/*
 * with() picks the client by comparing baseUrl with the environment's base URL as exact strings.
 * Any other URL builds a Retrofit with Gson and RxJava3 on one shared, lazily made client. That
 * client adds only the local log interceptor.
 */
package com.galmetra.biz.face.mvp.model

import com.galmetra.android.defaults.app.business.constants.AppEnvConstants
import com.galmetra.lib.base.net.NetworkLocalLogInterceptor
import com.galmetra.lib.base.net.RetrofitManager
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit services of the face module for a given server: the app's own server goes through
 * RetrofitManager (with the user's session); the face-compare services of other hosts get a
 * plain client. The setting "face.host" (a system property, e.g. http://127.0.0.1:8080) sends
 * those requests to that scheme and host instead, with the same paths.
 */
object RetrofitHelper {

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor(NetworkLocalLogInterceptor.instance()).build()
    }

    fun <T> with(service: Class<T>, baseUrl: String): T {
        if (baseUrl == AppEnvConstants.baseUrl) {
            return RetrofitManager.createApiService(service)
        }
        // toHttpUrl throws IllegalArgumentException on a URL it cannot parse, both here and for
        // the property.
        val url = baseUrl.toHttpUrl()
        val host = System.getProperty("face.host")?.toHttpUrl()
        // Only scheme, host and port are replaced, so baseUrl's path stays. For example, an https
        // base URL with path /face/ becomes http on the property's host and port, still under
        // /face/.
        val target = if (host == null) url else url.newBuilder().scheme(host.scheme).host(host.host).port(host.port).build()
        // A new Retrofit is built on every call; only the OkHttpClient is shared. Retrofit rejects
        // a base URL whose path does not end in "/".
        return Retrofit.Builder()
            .baseUrl(target)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(service)
    }
}
