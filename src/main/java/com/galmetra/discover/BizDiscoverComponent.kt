/*
 * Routes CC component calls by action name. Two actions open AppSquareActivity, and one inflates
 * the app-square item layout and returns the view with the ids of its text, icon and parent
 * children. Each handler first runs CCUtils.checkContextInstanceOfActivity and returns without
 * sending a result when that check is true; otherwise it sends a success result for the call id.
 * Unknown action names get an unsupported-action error result.
 */
package com.galmetra.discover

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import com.galmetra.discover.ui.AppSquareActivity
import com.galmetra.lib.base.utils.CCUtils

class BizDiscoverComponent : IComponent {

    /**
     * Every path returns false, which in CC means this method sends the result itself instead of
     * later.
     */
    override fun onCall(cc: CC): Boolean {
        val actionName = cc.actionName
        val context = cc.context

        when (actionName) {
            "discover_intent_activity" -> {//跳转到AppSquareActivity页面
                intent2AppSquareActivity(cc, context)
                return false
            }
            "discover_action_obtain_layout_item" -> {//获取APP图标上需要展示资源的view
                obtainViewId(cc, context)
                return false
            }
            "discover_action_home_open_other_app_module_all" -> {//获取首页打开其他应用模块
                openOtherAppModuleAll(cc, context)
                return false
            }
        }

        // Reached only when no branch matched, because each matched branch returns.
        CC.sendCCResult(cc.callId, CCResult.errorUnsupportedActionName());
        return false
    }

    /**
     * 获取APP图标view
     */
    private fun obtainViewId(cc: CC, context: Context){
        if(CCUtils.checkContextInstanceOfActivity(cc)) return
        // Inflated with a null parent, so the caller gets a detached view. The returned ids let it
        // find the children inside that view.
        val view = View.inflate(context, R.layout.biz_discover_app_square_items, null)
        val tvDiscoverAppSquareName = view.findViewById<TextView>(R.id.tvDiscoverAppSquareName)
        val ivDiscoverAppSquareIcon = view.findViewById<ImageView>(R.id.ivDiscoverAppSquareIcon)
        val clParent = view.findViewById<ConstraintLayout>(R.id.clParent)
        val resultBuilder = mapOf(
                Pair("textId", tvDiscoverAppSquareName.id),
                Pair("imageId", ivDiscoverAppSquareIcon.id),
                Pair("parentId", clParent.id),
                Pair("view", view)
        )
        CC.sendCCResult(cc.callId, CCResult.success(resultBuilder))
    }

    /**
     * 跳转到应用广场页面
     */
    private fun intent2AppSquareActivity(cc: CC, context: Context){
        if(CCUtils.checkContextInstanceOfActivity(cc)) return
        val intent = Intent(context, AppSquareActivity::class.java)//应用广场全部应用页面
        // The "isFromDis" extra is the only difference from openOtherAppModuleAll, which starts
        // the same activity without it.
        intent.putExtra("isFromDis", true)
        context.startActivity(intent)
        CC.sendCCResult(cc.callId, CCResult.success())
    }

    /**
     * 跳转到更多点击事件
     */
    private fun openOtherAppModuleAll(cc: CC, context: Context){
        if(CCUtils.checkContextInstanceOfActivity(cc)) return
        val intent = Intent(context, AppSquareActivity::class.java)//应用广场全部应用页面
        context.startActivity(intent)
        CC.sendCCResult(cc.callId, CCResult.success())
    }

    override fun getName(): String {
        // Callers use this name to reach this component.
        return "biz_discover"
    }
}
