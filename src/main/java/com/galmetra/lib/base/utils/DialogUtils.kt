/*
 * Shows a confirmation dialog before the app exits, with colored OK and cancel buttons.
 */
package com.galmetra.lib.base.utils

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.AppUtils
import com.galmetra.lib.base.R
import com.tencent.smtt.sdk.QbSdk

/**
 * 公共弹窗
 */
object DialogUtils {

    /**
     * 显示应用退出 Dialog
     */
    @JvmStatic
    fun showAppExitDialog(c: Context) {
        val dialog = MaterialDialog(c)
        dialog.message(text = ResUtils.getString(R.string.app_exit_tips, ResUtils.getString(R.string.app_name)))
        dialog.positiveButton(
            text = StringFormatUtils.formatColorCharSequence(
                R.string.okay,
                R.color.red_remind
            )
        ) {
            // On confirm, the app exits and the X5 WebView cache is then cleared using this
            // dialog's context. Cancel has no action of its own.
            AppUtils.exitApp()
            QbSdk.clearAllWebViewCache(c, true)// 清除 x5 浏览器缓存
        }
        dialog.negativeButton(text = StringFormatUtils.formatColorCharSequence(R.string.cancel, R.color.gray_9))
        dialog.show()
    }
}
