/*
 * Registers the CC component "biz_home", which answers the action
 * "home_new_instance_home_index_fragment" with a new HomeIndexFragment instance. Any other action
 * name gets an unsupported-action error.
 */
package com.galmetra.biz.home

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import com.galmetra.biz.home.ui.HomeIndexFragment

class BizHomeComponent : IComponent {
    override fun onCall(cc: CC): Boolean {
        when (cc.actionName) {
            "home_new_instance_home_index_fragment" -> {
                CC.sendCCResult(
                    cc.callId,
                    CCResult.successWithNoKey(HomeIndexFragment())
                )
            }
            else -> {
                CC.sendCCResult(
                    cc.callId,
                    CCResult.errorUnsupportedActionName()
                )
            }
        }
        // Both branches have already sent their result through sendCCResult, so onCall returns
        // false to tell CC that no result is still pending.
        return false
    }

    override fun getName(): String {
        return "biz_home"
    }
}
