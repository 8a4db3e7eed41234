/*
 * Obtains a PreventCheatIntervalBase from a CC component call on each read of util, casting its
 * unkeyed result.
 */
package com.galmetra.lib.base.utils

import com.billy.cc.core.component.CC

object PreventCheatIntervalUtil {

    @JvmStatic
    val util: PreventCheatIntervalBase
        get() = CC.obtainBuilder("name_course").setActionName("action_course_prevent_cheat_interval_util").build()
                .call().getDataItemWithNoKey() as PreventCheatIntervalBase

}
