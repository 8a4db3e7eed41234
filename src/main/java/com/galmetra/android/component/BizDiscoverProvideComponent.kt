/*
 * Answers the app square's calls by action name and sends the one result each branch builds. The
 * icon and name lookups return their value without a key, the save replaces the stored company
 * apps, and the open action casts the context to an Activity.
 */
package com.galmetra.android.component

import android.app.Activity

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import com.blankj.utilcode.util.GsonUtils
import com.galmetra.android.defaults.app.core.db.DaoUtil
import com.galmetra.android.defaults.app.mapper.MobileApp
import com.galmetra.android.defaults.square.util.MobileAppUtil
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.bean.MobileAppBean
import com.galmetra.lib.base.constant.MainAppConstant

/**
 * "biz_discover_provide": what the app square (biz_discover) asks of the app module: an app's
 * default icon and name, keeping the company's apps the server lists, and opening an app through
 * MobileAppUtil.
 */
class BizDiscoverProvideComponent : IComponent {

    override fun getName(): String = MainAppConstant.PROVIDE_NAME_DISCOVER

    override fun onCall(cc: CC): Boolean {
        val result = when (cc.actionName) {
            MainAppConstant.PROVIDE_ACTION_GET_GETAPPDEFAULTICON ->
                CCResult.successWithNoKey(MobileAppUtil.getAppDefaultIcon(cc.getParamItemWithNoKey<String>("")))
            MainAppConstant.PROVIDE_ACTION_GET_GETAPPDEFAULTNAME ->
                CCResult.successWithNoKey(MobileAppUtil.getAppDefaultName(cc.getParamItem<String>("appCode"), cc.getParamItem<String>("appName")))
            // With no parameter the JSON is an empty list: the stored apps are all deleted, none
            // are inserted, and the square's list becomes empty.
            MainAppConstant.PROVIDE_ACTION_SAVEMATERIALINFO_AND_MOBILEAPP -> saveMobileApps(cc.getParamItemWithNoKey<String>("[]"))
            MainAppConstant.PROVIDE_ACTION_OPEN_APP -> {
                // The app arrives as JSON and is opened with the source SQUARE.
                val mobileApp = GsonUtils.fromJson(cc.getParamItemWithNoKey<String>(""), MobileApp::class.java)
                MobileAppUtil.openApp(cc.context as Activity, mobileApp, "SQUARE")
                CCResult.success()
            }
            else -> CCResult.errorUnsupportedActionName()
        }
        // One send covers every branch, unsupported actions included, so onCall returns false.
        CC.sendCCResult(cc.callId, result)
        return false
    }

    /**
     * The company's apps replace those kept on the device (the database MobileAppUtil reads, and
     * GlobalData's list the square shows), with their material's source and id copied onto them.
     */
    private fun saveMobileApps(json: String): CCResult {
        val mobileApps: List<MobileApp> = GsonUtils.fromJson(json, GsonUtils.getListType(MobileApp::class.java))
        // Runs before the insert, so the fields it copies onto the entities are stored with them.
        MobileAppUtil.saveMaterialInfo(mobileApps)
        val mobileAppDao = DaoUtil.getDao(MobileApp::class.java)
        // Deleting first makes the server's list the whole table, instead of merging it into what
        // was kept.
        mobileAppDao.deleteAll()
        mobileAppDao.insertOrReplaceInTx(mobileApps)
        // The square's list is parsed again from the same JSON into MobileAppBean, separate from
        // the entities just stored.
        GlobalData.getInstance().allMobileAppList = GsonUtils.fromJson(json, GsonUtils.getListType(MobileAppBean::class.java))
        return CCResult.success()
    }
}
