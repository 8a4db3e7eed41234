/*
 * Gson fills this from each reply; isSuccessful looks at code alone, not at msg or bizResult.
 */
package com.galmetra.lib.base.net

/**
 * Envelope of every JSON reply: code 1001 is success, msg the server's message, and bizResult the
 * payload (Gson leaves it null when the reply has none, whatever T says).
 */
data class BaseResponse<T>(
    val code: Int,
    val msg: String,
    val bizResult: T
) {
    val isSuccessful: Boolean
        get() = 1001 == code
}
