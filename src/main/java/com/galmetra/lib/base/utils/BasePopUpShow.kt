package com.galmetra.lib.base.utils

/**
 * 弹窗公共类
 */
interface BasePopUpShow {
    /**
     * 展示弹窗
     */
    fun showPopupWindow(onNext: (() -> Unit)? = null, onFailed: (() -> Unit)? = null, signType: SignType? = null)
}
