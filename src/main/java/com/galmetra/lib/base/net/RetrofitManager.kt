/*
 * Requests pass the application interceptors in the order they are added. The offline check comes
 * first, so nothing else runs for a request that is never sent. The cookie header follows, then
 * the log interceptor, which therefore sees the cookie. Stetho is a network interceptor and sees
 * only requests that reach the network. Every Retrofit instance shares the one client, and
 * services made before an address change keep the address they were built with.
 */
package com.galmetra.lib.base.net

import com.blankj.utilcode.util.NetworkUtils
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.galmetra.android.defaults.app.business.constants.AppEnvConstants
import com.galmetra.lib.base.net.exception.NetworkException
import com.galmetra.lib.base.utils.TbcSPUtils

import java.util.concurrent.TimeUnit

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services of the Kotlin modules. They talk JSON to the server of
 * AppEnvConstants.baseUrl; when that address changes (environment switch, company domain), the
 * next service is built for the new address. Every request carries the user's session and
 * language as cookies, fails at once with a NetworkException when the device is offline, and is
 * recorded by NetworkLocalLogInterceptor.
 */
object RetrofitManager {

    private const val TIMEOUT_SECONDS = 30L

    /**
     * Built on first use; Kotlin's lazy is synchronized by default, so the process has one client.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(networkCheckInterceptor)
            .addInterceptor(sessionCookieInterceptor)
            .addInterceptor(NetworkLocalLogInterceptor.instance())
            .addNetworkInterceptor(StethoInterceptor())
            .build()
    }

    private var retrofit: Retrofit? = null

    /**
     * No connection: the request is not sent, and the caller's error handler reports a network
     * error.
     */
    private val networkCheckInterceptor = Interceptor { chain ->
        if (!NetworkUtils.isConnected()) {
            throw NetworkException()
        }
        chain.proceed(chain.request())
    }

    /**
     * The session id from login and the language chosen by the user, under the names the server's
     * pages use for them (eln_session_id, local_).
     */
    private val sessionCookieInterceptor = Interceptor { chain ->
        val sp = TbcSPUtils.getSP()
        // Read on every request, so a login or language change applies to the next request without
        // a new client. With no session stored, the header is "eln_session_id=; local_=zh_CN".
        val sessionId = sp.getString(TbcSPUtils.Constant.sessionId, "")
        val language = sp.getString(TbcSPUtils.Constant.languageCookie, "zh_CN")
        // addHeader keeps any Cookie header the request already has and adds this one beside it.
        val request = chain.request().newBuilder()
            .addHeader("Cookie", "eln_session_id=$sessionId; local_=$language")
            .build()
        chain.proceed(request)
    }

    @Synchronized
    private fun retrofit(): Retrofit {
        // toHttpUrl throws IllegalArgumentException for a malformed address, and Retrofit.Builder
        // rejects a base URL whose path does not end in '/'.
        val baseUrl = AppEnvConstants.baseUrl.toHttpUrl()
        retrofit?.let {
            // HttpUrl equality compares the whole URL, so any change, even of scheme or port,
            // builds a new instance.
            if (it.baseUrl() == baseUrl) return it
        }
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .also { retrofit = it }
    }

    /**
     * The implementation of the service interface apiService for the current server.
     */
    fun <T> createApiService(apiService: Class<T>): T = retrofit().create(apiService)

    /**
     * Same as createApiService.
     */
    fun <T> create(apiService: Class<T>): T = createApiService(apiService)
}
