/*
 * showPopupWindow asks shouldShow and, if the answer is yes, shows a new IndexAdvertPopup for
 * bean. shouldShow only reads the three shared-preference values that IndexAdvertPopup writes.
 */
package com.galmetra.biz.index.ui

import android.content.Context
import com.galmetra.biz.index.mvp.model.bean.PopUpInfoBean
import com.galmetra.biz.index.ui.popup.IndexAdvertPopup
import com.galmetra.lib.base.utils.TbcSPUtils

/**
 * 首页推广弹窗: shows the advert of bean in an IndexAdvertPopup, unless the user has seen it
 * already. An advert other than the one shown last (another resource, image or link) is always
 * shown; the advert shown last comes back only when more than a day has passed since then and the
 * user did not tick "don't show again" on it. IndexAdvertPopup itself records the advert, the
 * time it was shown and the tick.
 */
class PopularizePopup(private val context: Context, private val bean: PopUpInfoBean) {

    companion object {
        /**
         * One day is 86,400,000 ms.
         */
        private const val ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L
    }

    fun showPopupWindow() {
        if (shouldShow()) {
            IndexAdvertPopup(context, bean).showPopupWindow()
        }
    }

    private fun shouldShow(): Boolean {
        val sp = TbcSPUtils.getSP()
        // The identification is the three fields joined in order with no separator.
        val identification = bean.resourceId.plus(bean.storeFileId).plus(bean.linkUrl)
        // Checked first, so a different advert shows even when "don't show again" was ticked on
        // the previous one.
        if (sp.getString(TbcSPUtils.Constant.ADVERT_POPUP_UNIQUE_IDENTIFICATION, "") != identification) {
            return true
        }
        if (sp.getBoolean(TbcSPUtils.Constant.NEVER_SHOW_ADVERT_POPUP, false)) {
            return false
        }
        val lastShowTime = sp.getLong(TbcSPUtils.Constant.ADVERT_POPUP_LAST_SHOW_TIME, 0L)
        // The test is strictly greater. With lastShowTime 1,000 and now 86,401,000 the gap is
        // exactly one day, so the advert stays hidden; one ms later it shows. A missing time reads
        // as 0.
        return System.currentTimeMillis() - lastShowTime > ONE_DAY_MILLIS
    }
}
