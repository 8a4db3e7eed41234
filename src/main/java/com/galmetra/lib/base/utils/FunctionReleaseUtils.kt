/*
 * Decides whether a feature is open to the current user by giving each FunctionName its own rule.
 * Some features are always on. Others read flags from GlobalData's cloudSetting or appBaseInfo, or
 * check for an app code in GlobalData's mobile app list through hasMobileApp. The home-page tab
 * uses a value cached in TbcSPUtils. Any branch that does not return falls through to a final
 * false. Results depend on GlobalData being filled before the call, and isFastMode is a mutable
 * global flag that only the community rule reads.
 */
package com.galmetra.lib.base.utils

import com.galmetra.lib.base.GlobalData
import kotlin.jvm.JvmStatic

/**
 * 功能发布，相关判断功能
 */

object FunctionReleaseUtils {

    /**
     * 是否快速版本
     */

    var isFastMode = false

    /**
     * 判断功能是否开放
     */

    @JvmStatic
    fun isReleaseFunction(functionName: FunctionName):Boolean {
        val instance = GlobalData.getInstance()
        instance.userInfo?.corpCode

        // Each branch either returns its own answer or falls out of the when. The chat login, chat
        // share, AR, community and listen branches can fall out, which gives false below.
        when (functionName) {
            // 已开放功能，直接返回 true
            FunctionName.SVIDEO, FunctionName.LEARNING_FILE, FunctionName.ONLINE_SERVICE->
                return true
            // 微信登录
            FunctionName.WECHAT_LOGIN->
                if ("".isNotEmpty() && "".isNotEmpty()) return true
            // 微信分享
            FunctionName.WECHAT_SHARE->
                if ("".isNotEmpty() && "".isNotEmpty()) return true
            // 首页设置
            FunctionName.HOME_PAGE_SETTING->
                return true
            // 显示首页tab，服务器有取值，本地进行缓存
            FunctionName.SHOW_HOME_PAGE -> {
               // The tab flag is recomputed only when the server's homePageModifyTime is later
               // than the time stored under user_homepage_modify_time; otherwise the cached
               // show_home_page value is used, which is false if never saved. For example, a null
               // or 0 server time against a stored 0 gives 0 > 0, which is false, so the cache is
               // read.
               val lastTime= TbcSPUtils.getSP().getLong(("user_homepage_modify_time"),0)
                val cloudSetting = GlobalData.getInstance().cloudSetting
                val homePageModifyTime = cloudSetting.homePageModifyTime
                return if ((homePageModifyTime ?: 0L)> lastTime) {
                    // Only an explicit false for hideHomePage shows the tab; null or true both
                    // give false, and the result is written to the cache before being returned.
                    var showTab = cloudSetting.hideHomePage == false
                    TbcSPUtils.getSP().put("show_home_page", showTab);
                    showTab
                } else {
                    TbcSPUtils.getSP().getBoolean("show_home_page", false)
                }
            }
            FunctionName.AR-> {
                // A missing enabledAR counts as disabled.
                if ((GlobalData.getInstance().cloudSetting.enabledAR ?: false) &&
                        ("AR_SDK_KEY_PLACEHOLDER").isNotEmpty()) return true
            }
            // 直播
            FunctionName.LIVE->
                return hasMobileApp("live_user")
            // 沟通
            FunctionName.COMMUNICATION->
                return hasMobileApp("im_information_manager")
            // 授权中心
            FunctionName.AUTH_CENTER->
                return hasMobileApp("qlf_manage")
            // 工作中心
            FunctionName.WORK_CENTER->
                return hasMobileApp("asm_manage")
            // 线下活动
            FunctionName.OFFLINE_ACTIVITY->
                return hasMobileApp("tam_activity_manage")
            // 福利
            FunctionName.WELFARE->{
               return GlobalData.getInstance().appBaseInfo.canShowImall
            }

            // 同事圈
            FunctionName.COMMUNITY->
                if (!isFastMode && (GlobalData.getInstance().cloudSetting.enabledColleague ?: false)) return true
            // 听听看
            FunctionName.LISTEN_UP->{
                // A null enabledMicroListen skips the return and ends as false; otherwise the
                // server value is returned as it is.
                GlobalData.getInstance().cloudSetting.enabledMicroListen?.let { return it }
            }
            // 无限
            FunctionName.ENDLESS-> {
                // This value is read only from local storage; nothing in this method writes
                // show_endless.
                return TbcSPUtils.getSP().getBoolean("show_endless", false)
            }

            // Mix H5
            FunctionName.MIX_H5->
                return hasMobileApp("mix_h5")
            // 自定义首页
            FunctionName.CUSTOM_HOME_PAGE->{
                return  GlobalData.getInstance().appBaseInfo.enableHomePage
            }
            // 外链
            FunctionName.LINK->{
                return GlobalData.getInstance().appBaseInfo.canShowLink
            }
            // MC
            FunctionName.TBC_COIN,
            FunctionName.TBC_COIN_RANK,
            FunctionName.TBC_COIN_STORE,
            FunctionName.TBC_COIN_REWARD,
            FunctionName.TBC_COIN_MY_PURCHASES->{
                // All five coin entries share the single canShowMc flag.
                return  GlobalData.getInstance().appBaseInfo.canShowMc

            }
            // 授权相关功能
           FunctionName.AUTHORIZE_FUNCTION ->{
               return GlobalData.getInstance().appBaseInfo.review
           }
            // 启用新版本问答
            FunctionName.ENABLE_NEW_QA->{
               return GlobalData.getInstance().appBaseInfo.enableNewQA
            }
            // 启用直播创建
            FunctionName.ENABLE_CREATE_LIVE-> {
                return  GlobalData.getInstance().appBaseInfo.canCreateLive
            }
        }
        // Reached only by branches that did not return.
        return false
    }

    /**
     * @param appCode 应用的功能 code
     */
    fun hasMobileApp(appCode: String): Boolean {
        // Compares appCode against each entry's app code in turn, case-sensitively, and returns
        // true at the first match; a null list or no match gives false.
        val allMobileAppList = GlobalData.getInstance().allMobileAppList
        if (allMobileAppList != null) {
            for (bean in allMobileAppList) {
                if (appCode.equals(bean.getAppCode())) {
                    return true
                }
            }
        }
        return false
    }
}
