/*
 * Gets a popup shower from the biz_live component through a synchronous CC call and casts the
 * call's unnamed result to BasePopUpShow.
 */
package com.galmetra.lib.base.utils

import android.content.Context
import com.billy.cc.core.component.CC

/**
 * 直播弹窗 PopUtil
 */
object BasePopUtil {

    /**
     * 初始化弹窗 Manger
     *
     * @param context Activity
     */
    fun init(context: Context): BasePopUpShow {
        return CC.obtainBuilder("biz_live").setActionName("action_course_get_pop_up").setContext(context).build()
            .call().dataItemWithNoKey as BasePopUpShow
    }

}
