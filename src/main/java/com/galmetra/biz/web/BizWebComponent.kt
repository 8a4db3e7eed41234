/*
 * Routes CC calls named "web_intent_to_web_activity" to one of several web activities, chosen by a
 * WebBizConstant.WebType passed as an unnamed parameter. onCall picks one private launcher; each
 * launcher wraps the caller's "web_intent_data" Bundle in an Intent, starts the activity either
 * plainly or for a result, and then reports success through CC.sendCCResult with the call id. Any
 * other action name gets an unsupported-action error. The component registers under "biz_web".
 */
package com.galmetra.biz.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import com.galmetra.biz.web.ui.AnnualBill2019WebActivity
import com.galmetra.biz.web.ui.NoTitleBarWebActivity
import com.galmetra.biz.web.ui.PlayBackstageWebActivity
import com.galmetra.biz.web.ui.TbcWebActivity
import com.galmetra.biz.web.ui.WebCourseWebActivity
import com.galmetra.lib.base.constant.WebBizConstant
import com.galmetra.lib.base.utils.CCUtils

class BizWebComponent : IComponent {
    override fun onCall(cc: CC): Boolean {
        val actionName = cc.actionName
        val context = cc.context
        when (actionName) {
            "web_intent_to_web_activity" -> {
                //获取页面类型
                val webType = cc.getParamItemWithNoKey<WebBizConstant.WebType>()
                // A missing type, or a type that no branch below matches, falls through to the
                // plain TbcWebActivity launch.
                if (webType != null) {
                    when (webType) {
                        WebBizConstant.WebType.WEB_COURSE -> {
                            intent2OnlineVideoCourseWebActivity(cc, context)
                            // Each matched branch returns at once, so the default launch after
                            // this when is skipped.
                            return false
                        }
                        WebBizConstant.WebType.ANNUAL_BILL -> {
                            intent2AnnualBill2019WebActivity(cc, context)
                            return false
                        }
                        WebBizConstant.WebType.PLAY_BACKSTAGE -> {
                            intent2PlayBackstageWebActivity(cc, context)
                            return false
                        }
                        WebBizConstant.WebType.ONLY_FOR_RESULT -> {
                            intent2TbcWebActivityForResult(cc, context)
                            return false
                        }
                        WebBizConstant.WebType.TRANSPARENT_STATUS_BAR -> {
                            intent2NoTitleBarWebActivity(cc, context)
                            return false
                        }
                        else -> {
                        }
                    }
                }
                //默认到基础WebActivity
                intent2TbcWebActivity(cc, context)
            }
            else -> CC.sendCCResult(cc.callId, CCResult.errorUnsupportedActionName())
        }
        // Every path returns false, which in CC marks the result as not delivered later
        // asynchronously.
        return false
    }

    /**
     * 需结果的启动往这里填充
     */
    private fun intent2OnlineVideoCourseWebActivity(cc: CC, context: Context) {
        // When this check returns true, the method stops here and neither starts an activity nor
        // sends a success result.
        if (CCUtils.checkContextInstanceOfActivity(cc)) return
        val activity = context as Activity
        val intent = Intent(context, WebCourseWebActivity::class.java)
        // If the caller passed no "web_intent_data", an empty Bundle is stored under that key, so
        // the target activity always receives the extra.
        intent.putExtra(
            "web_intent_data",
            cc.getParamItem("web_intent_data", Bundle())
        )
        // The request code is fixed at 511. The result comes back to this activity's
        // onActivityResult, not through CC.
        activity.startActivityForResult(intent, 511)
        // Success is reported as soon as the start call returns, before the web page has produced
        // any result.
        CC.sendCCResult(cc.callId, CCResult.success())
    }

    private fun intent2AnnualBill2019WebActivity(cc: CC, context: Context) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) return
        val intent = Intent(context, AnnualBill2019WebActivity::class.java)
        intent.putExtra(
            "web_intent_data",
            cc.getParamItem("web_intent_data", Bundle())
        )
        // Started without requesting a result, like the play-backstage, no-title-bar and default
        // launches.
        context.startActivity(intent)
        CC.sendCCResult(cc.callId, CCResult.success())
    }

    private fun intent2PlayBackstageWebActivity(cc: CC, context: Context) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) return
        val intent = Intent(context, PlayBackstageWebActivity::class.java)
        intent.putExtra(
            "web_intent_data",
            cc.getParamItem("web_intent_data", Bundle())
        )
        context.startActivity(intent)
        CC.sendCCResult(cc.callId, CCResult.success())
    }

    /**
     * 需结果的启动往这里填充
     */
    private fun intent2TbcWebActivityForResult(cc: CC, context: Context) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) return
        val activity = context as Activity
        val intent = Intent(context, TbcWebActivity::class.java)
        intent.putExtra(
            "web_intent_data",
            cc.getParamItem("web_intent_data", Bundle())
        )
        // The request code is read from "web_intent_request_code". A caller that omits it gets
        // startActivityForResult(intent, 0).
        activity.startActivityForResult(intent, cc.getParamItem("web_intent_request_code", 0))
        CC.sendCCResult(cc.callId, CCResult.success())
    }

    private fun intent2NoTitleBarWebActivity(cc: CC, context: Context) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) return
        val intent = Intent(context, NoTitleBarWebActivity::class.java)
        intent.putExtra(
            "web_intent_data",
            cc.getParamItem("web_intent_data", Bundle())
        )
        context.startActivity(intent)
        CC.sendCCResult(cc.callId, CCResult.success())
    }


    private fun intent2TbcWebActivity(cc: CC, context: Context) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) return
        // This uses the same TbcWebActivity as the for-result path but starts it plainly. It is
        // the fallback for null or unmatched types.
        val intent = Intent(context, TbcWebActivity::class.java)
        intent.putExtra(
            "web_intent_data",
            cc.getParamItem("web_intent_data", Bundle())
        )
        context.startActivity(intent)
        CC.sendCCResult(cc.callId, CCResult.success())
    }

    override fun getName(): String {
        // Callers use this name to address the component in CC calls.
        return "biz_web"
    }
}
