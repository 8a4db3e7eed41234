package com.galmetra.lib.base.utils

import android.content.Context

/**
 * Implemented by the course component and reached through the CC call below, not constructed
 * directly.
 */
interface PreventCheatIntervalBase {
    /**
     * 开始防作弊倒计时
     *
     * @param context      上下文
     * @param onRespondMethod    响应方法
     * @param onSuccess 倒计时成功
     * @param onFailed 倒计时失败
     */
    fun startPreventCheatCountdown(
            context: Context,
            onRespondMethod: (() -> Boolean)? = null,
            onSuccess: (() -> Unit)? = null,
            onFailed: (() -> Unit)? = null
    )

    /**
     * Counterpart of pause; expected to follow the host lifecycle.
     */
    fun resume()

    fun pause()

    fun destroy()

}
