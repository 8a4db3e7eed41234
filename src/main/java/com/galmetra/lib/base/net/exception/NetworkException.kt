package com.galmetra.lib.base.net.exception

import java.io.IOException

/**
 * No network connection: the request was not sent. An IOException, so OkHttp and Retrofit pass it
 * on to the caller's error handler.
 */
class NetworkException(message: String = "网络不可用") : IOException(message)
