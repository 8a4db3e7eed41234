/*
 * Provides one shared preferences store named "tbc" through UtilCode's SPUtils and collects the
 * key names used in it. Most keys are fixed constants. The last three are recomputed on each read
 * by appending the current user's ID, so each user gets separate entries.
 */
package com.galmetra.lib.base.utils

import com.blankj.utilcode.util.SPUtils
import com.galmetra.lib.base.GlobalData

object TbcSPUtils {

    @JvmStatic
    fun getSP(): SPUtils {
        return SPUtils.getInstance("tbc")
    }

    // 自定义
    object Constant {

        /**
         * Plain key strings for use with getSP(). The value type stored under each key is chosen
         * by callers.
         */
        const val currentUser = "CURRENTUSER"
        const val secretKey = "SECRETKEY"
        const val sessionId = "SESSIONID"
        const val isShowRank = "SHOWRANKING"
        const val language = "language"
        const val languageCookie = "languageCookie"
        const val autoLogin = "auto_login"

        //账号密码
        const val DES_PASSWORD = "des_password"
        //记住密码
        const val REMEMBER_PASSWORD = "remember_password"

        //启动页是否显示（一天显示一次）
        const val SHOW_HOME_PAGE = "show_home_page"
        //无尽页是否显示（一天显示一次）
        const val SHOW_ENDLESS = "show_endless"

        //是否已经同意隐私政策
        const val AGREED_PRIVACY_POLICY = "agreed_privacy_policy"

        //云设置的Sp文件名
        const val CLOUD_SETTING = "cloud_setting"

        //是否是调试模式
        const val DEBUG_MODE = "debug_mode"

        //是否开启直播水印
        const val ENABLE_LIVE_WATER_MARK = "enable_live_water_mark"

        //打开社区用户主页的记录的修改点赞的时间
        const val USER_HOMEPAGE_MODIFY_TIME = "user_homepage_modify_time"

        //人脸识别关闭人脸识别的时候将数据缓存下来
        const val FACE_IMAGE_BASE64 = "face_image_base64"

        //缓存的微信昵称
        const val WECHAT_NICKNAME = "wechat_nickname"

        //缓存的微信头像链接
        const val WECHAT_HEAD_IMG_URL = "wechat_head_img_url"

        //缓存的微信OPEN_ID
        const val WECHAT_OPEN_ID = "wechat_open_id"

        //缓存的微信绑定手机号的UNION_ID
        const val WECHAT_UNION_ID = "wechat_union_id"

        //从搜索框返回到搜索首页时保存的搜索数据
        const val SEARCH_MAIN_HISTORY = "search_main_history"

        //应用业务基础数据
        const val APP_BASE_INFO = "app_base_info"

        //支持手机申请的应用列表
        const val MOBILE_APP_LIST = "mobile_app_list"

        //社区发布内容
        const val COMMUNITY_RELEASE_CONTENT = "community_release_content"

        //社区发布的图片的Json字符串
        const val COMMUNITY_RELEASE_IMG_JSON = "community_release_img_json"

        // 以下键名按当前用户区分
        var NEVER_SHOW_ADVERT_POPUP = "never_show_advert_popup"
            get() = field + GlobalData.getInstance().userInfo?.userId

        /**
         * The getter appends the user ID to whatever the backing field holds, so assigning a new
         * base name still yields per-user keys. With no logged-in user, userInfo?.userId is null
         * and the key ends in the text "null", e.g. "advert_popup_unique_identificationnull".
         */
        var ADVERT_POPUP_UNIQUE_IDENTIFICATION = "advert_popup_unique_identification"
            get() = field + GlobalData.getInstance().userInfo?.userId

        /**
         * The key is built again on every read, so it follows whichever user is current at that
         * moment. A value written under one user is not found after switching to another.
         */
        var ADVERT_POPUP_LAST_SHOW_TIME = "advert_popup_last_show_time"
            get() = field + GlobalData.getInstance().userInfo?.userId
    }
}
