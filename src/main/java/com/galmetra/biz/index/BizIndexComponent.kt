/*
 * Registers the CC component "biz_index" with two actions. One returns the IndexTabActivity class
 * for the caller to start, and the other shows the add popup. Each matched branch returns early,
 * so the unsupported-action error at the end is sent only for unknown names.
 */
package com.galmetra.biz.index

import android.content.Context
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import com.galmetra.biz.index.ui.IndexTabActivity
import com.galmetra.biz.index.ui.popup.IndexAddPopup
import com.galmetra.lib.base.utils.CCUtils

class BizIndexComponent : IComponent {
    override fun onCall(cc: CC): Boolean {
        val actionName = cc.actionName
        val context = cc.context

        when (actionName) {
            "index_intent_index_tab_activity" -> {
                CC.sendCCResult(
                    cc.callId,
                    CCResult.successWithNoKey(IndexTabActivity::class.java)
                )
                return false
            }
            "index_intent_ugc_popup" -> {
                intentUgcPopupWindow(cc, context)
                return false
            }
        }

        CC.sendCCResult(
            cc.callId,
            CCResult.errorUnsupportedActionName()
        )
        return false
    }

    override fun getName(): String = "biz_index"

    private fun intentUgcPopupWindow(cc: CC, context: Context) {
        // When CCUtils.checkContextInstanceOfActivity returns true, the method returns before the
        // popup is created and sends no result from here.
        if (CCUtils.checkContextInstanceOfActivity(cc)) {
            return
        }

        // The popup is built on the caller's context taken from the CC call.
        IndexAddPopup(context).showPopupWindow()
        CC.sendCCResult(
            cc.callId,
            CCResult.success()
        )
    }
}
