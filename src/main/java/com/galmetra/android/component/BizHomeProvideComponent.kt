/*
 * Answers the home screen's single action by opening the built-in module named by module_name,
 * through MobileAppUtil with the source HOME. Any other action gets the unsupported-action error,
 * and the one result is sent before onCall returns false.
 */
package com.galmetra.android.component

import android.app.Activity

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import com.galmetra.android.defaults.square.util.MobileAppUtil
import com.galmetra.lib.base.constant.MainAppConstant

/**
 * "biz_home_provide": what the home and task screens ask of the app module: opening a built-in
 * module ("module_name", an app code) under the company's name for it, through MobileAppUtil.
 */
class BizHomeProvideComponent : IComponent {

    override fun getName(): String = MainAppConstant.PROVIDE_NAME_HOME

    override fun onCall(cc: CC): Boolean {
        val result = when (cc.actionName) {
            MainAppConstant.PROVIDE_ACTION_HOME_OPEN_DEFAULT_APP_MODULE -> {
                val appCode = cc.getParamItem<String>("module_name")
                // The module's display name comes from MobileAppUtil.getAppName for the same code.
                // The context is cast, so the caller must pass an activity.
                MobileAppUtil.openDefaultApp(cc.context as Activity, appCode, MobileAppUtil.getAppName(appCode), "HOME")
                CCResult.success()
            }
            else -> CCResult.errorUnsupportedActionName()
        }
        CC.sendCCResult(cc.callId, result)
        return false
    }
}
