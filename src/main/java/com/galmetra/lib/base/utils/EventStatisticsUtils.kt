/*
 * Forwards statistics events to the app's CC provider.
 */
package com.galmetra.lib.base.utils

import com.billy.cc.core.component.CC
import com.blankj.utilcode.util.GsonUtils
import com.galmetra.lib.base.bean.EventStatisticsBean
import com.galmetra.lib.base.constant.MainAppConstant

/**
 * Records user events for the statistics.
 */
object EventStatisticsUtils {

    /**
     * Hands the event to the app's provider, which stores it with the other collected events.
     */
    fun eventStatistics(bean: EventStatisticsBean) {
        // The bean goes as one JSON string without a key, so the provider reads it as the call's
        // only parameter; the result of call() is not looked at.
        CC.obtainBuilder(MainAppConstant.PROVIDE_NAME_CHILD)
                .setActionName(MainAppConstant.PROVIDE_ACTION_CHILD_EVENT_STATISTICS)
                .setParamWithNoKey(GsonUtils.toJson(bean))
                .build()
                .call()
    }
}
