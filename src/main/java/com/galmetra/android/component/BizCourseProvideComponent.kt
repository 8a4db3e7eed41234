/*
 * Handles each call by its action name. The known actions start navigation from the call's context
 * and send success at once, before the opened screen or check has done anything; an unknown name
 * gets the unsupported-action error.
 */
package com.galmetra.android.component

import android.app.Activity
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import android.content.Intent
import com.galmetra.android.defaults.els.ui.ElsClassifyActivity
import com.galmetra.android.defaults.els.util.ElsNativeUtil
import com.galmetra.android.defaults.map.util.MapUtil
import com.galmetra.android.defaults.search.ui.SearchMainActivity

/**
 * What the app module provides to the course module (biz_course_provider): a study map's detail,
 * after the check whether it must be bought first; a course's detail, after the check whether the
 * user may open it; the old category browser; the search.
 */
class BizCourseProvideComponent : IComponent {

    override fun getName(): String = "biz_course_provider"

    override fun onCall(cc: CC): Boolean {
        when (cc.actionName) {
            "course_intent_map_detail" -> {
                // The map and course actions cast the context to an Activity, so their callers
                // must pass one; the parameters are passed on unchecked.
                MapUtil.navigateToMapDetail(
                    cc.getParamItem("projectName"),
                    cc.getParamItem("projectId"),
                    cc.getParamItem("mobileMapTemplate"),
                    cc.context as Activity
                )
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            "course_intent_els_detail" -> {
                ElsNativeUtil.checkUserCanLoadCourse(cc.getParamItem("course_param_id"), cc.context as Activity)
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            "course_intent_classify_provide" -> {
                // The classify and search screens start from the call's context as given; no
                // NEW_TASK flag is added.
                cc.context.startActivity(Intent(cc.context, ElsClassifyActivity::class.java))
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            "course_intent_search_provide" -> {
                cc.context.startActivity(Intent(cc.context, SearchMainActivity::class.java))
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            else -> {
                CC.sendCCResult(cc.callId, CCResult.errorUnsupportedActionName())
            }
        }
        // Every branch has sent its result before this point, so false is returned for all of
        // them.
        return false
    }
}
