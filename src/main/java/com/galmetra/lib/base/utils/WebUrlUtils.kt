/*
 * Builds the addresses of the web pages the app opens. Each one joins UrlConstant.WEB_BASE_URL
 * with a fixed path and, for some pages, adds route segments or query values taken from the
 * arguments, the signed-in user's corp code or the saved language preference. The builders keep no
 * state and can be called in any order. appendURLParam is separate: it adds a shared set of
 * client, session and locale parameters to any URL through appendURLDefaultParam. Arguments are
 * put into the URLs exactly as given, with no escaping.
 */
package com.galmetra.lib.base.utils

import com.blankj.utilcode.util.AppUtils
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.api.UrlConstant
import com.galmetra.lib.base.appendURLDefaultParam
import com.galmetra.lib.base.constant.CommonConstant

object WebUrlUtils {

    /**
     * 自定义首页
     */
    fun getCustomHomePageURL(homeTemplateType: String?): String {
        // A null template type falls back to the appCustomHome route, so null gives
        // WEB_BASE_URL/wxIndex/#/appCustomHome.
        return "${UrlConstant.WEB_BASE_URL}/wxIndex/#/${homeTemplateType
            ?: "appCustomHome"}"
    }

    /**
     * 认证中心
     */
    fun getAuthCenterURL(): String {
        return "${UrlConstant.WEB_BASE_URL}/qlf-h5"
    }

    /**
     * 首页推广弹窗的跳转页，后接 ?id=资源id
     */
    fun getIndexPopupJumpUrl(): String {
        return "${UrlConstant.WEB_BASE_URL}/popup-h5"
    }

    /**
     * 作业
     */
    fun getWorkCenterURL(): String {
        return "${UrlConstant.WEB_BASE_URL}/asm-h5"
    }

    /**
     * 混合授课
     */
    fun getMixH5Url(): String {
        return "${UrlConstant.WEB_BASE_URL}/mix-h5/#/"
    }

    /**
     * 混合授课课堂详情
     *
     * @param type "manage"：管理员详情 "joined"：学员详情 其他：讲师详情
     * @param id 课堂/班级id
     */
    fun getMixH5DetailUrl(type: String, id: String, projectType: String): String {
        // The route is chosen by an exact, case-sensitive match, and any other type keeps
        // teacherDetail; for example type "joined", id "7" and projectType "2" give
        // /mix-h5/#/studentDetail?from=singlemessage&id=7&projectType=2.
        var temp = "teacherDetail"
        when(type){
            "manage"->{
                temp = "adminDetail"
            }
            "joined"->{
                temp = "studentDetail"
            }
        }
        return "${UrlConstant.WEB_BASE_URL}/mix-h5/#/$temp?from=singlemessage&id=${id}&projectType=${projectType}"
    }

    /**
     * 学习打卡
     */
    fun getLearnClockUrl(): String {
        return "${UrlConstant.WEB_BASE_URL}/learnClock/index.html"
    }

    fun getPeopleIcon(): String {
        return "${UrlConstant.WEB_BASE_URL}/wxIndex/#/peopleIcon"
    }

    /**
     * 学习地图
     */
    fun getStudyMapDetailUrl(
        projectName: String,
        projectId: String,
        mobileMapTemplate: String,
    ): String {
        return "${UrlConstant.WEB_BASE_URL}/learningMap/#/map/$projectId/${mobileMapTemplate}?projectName=$projectName"
    }

    /**
     * 课程在线文档
     */
    fun getElsDetailAliUrl(
        courseId: String,
        providerCorpCode: String,
        sourceId: String,
        chapterId: String,
        resourceId: String,
    ): String {
        return "${UrlConstant.WEB_BASE_URL}/courseCenter/#/course/appOnlineDoc/$courseId/$providerCorpCode/$sourceId/$chapterId/$resourceId"
    }

    /**
     * 学习档案
     */
    fun getLearningFileURL(): String {
        return "${UrlConstant.WEB_BASE_URL}/wxIndex/#/learningFile"
    }

    /**
     * 证书查询
     */
    fun getCertificationURL(): String {
        return "${UrlConstant.WEB_BASE_URL}/wxIndex/#/certificate"
    }

    /**
     * 获取用户隐私声明
     */
    fun getPrivacyPolicyURL(appName: String): String {
        // The local_ value comes from the languageCookie preference and is zh_CN when that key is
        // not stored.
        return UrlConstant.WEB_BASE_URL +
                "/web-static/assets/learnMall/xmall/cloudProtocol.html?" +
                "appname=${appName}&" +
                "local_=${TbcSPUtils.getSP().getString("languageCookie", "zh_CN")}"
    }

    /**
     * 问答首页
     */
    fun getQAUrl(): String {
        return UrlConstant.WEB_BASE_URL + "/micro-platform/qa"
    }

    /**
     * 待回答问答
     */
    fun getQAWaitAnsweredUrl(): String {
        return UrlConstant.WEB_BASE_URL + "/micro-platform/qa?" +
                "selectTab=viewWaitAnswerQuestion"
    }

    /**
     * 提问
     */
    fun getQAAskQuestionUrl(): String {
        return UrlConstant.WEB_BASE_URL + "/micro-platform/qa/addQuestion/0"
    }

    /**
     * 提问详情
     */
    fun getQADetailUrl(qaId: String): String {
        return UrlConstant.WEB_BASE_URL + "/micro-platform/qa/questionDetail/${qaId}"
    }

    /**
     *查看报名详情
     * */
    fun getEnrollURL(enrollId: String?): String {
        // A null enrollId is written into the route as the text null by the string template.
        return "${UrlConstant.WEB_BASE_URL}/wx/html/front/index.do#/myErmDetail/${enrollId}"
    }

    /**
     * 职业发展
     * */
    fun getCareerURL(): String {
        return "${UrlConstant.WEB_BASE_URL}/wxCmc"
    }

    fun getSurveyURL(): String {
        return "${UrlConstant.WEB_BASE_URL}/survey-h5"
    }

    fun getSurveyDetailURL(idx: String): String {
        return "${UrlConstant.WEB_BASE_URL}/survey-h5/#/surveyDetail?idx=$idx"
    }

    fun getLiveShareURL(activityId: String, isPolyv: Boolean): String {
        // isPolyv only inserts a /polyv segment after /live; corpCode comes from the current user
        // info and is written as the text null when there is none.
        return "${UrlConstant.WEB_BASE_URL}/live${if (isPolyv) "/polyv" else ""}/myLive/user/userAccess?checked=true&live=NEW_LIVE&status=student" +
                "&activityId=${activityId}&corpCode=${GlobalData.getInstance().userInfo?.corpCode}"
    }

    /**
     * 资讯详情
     */
    fun getHeadlineDetailURL(contentId: String): String {
        return "${UrlConstant.WEB_BASE_URL}/frontend-h5/#/headLine/detail?contentId=${contentId}"
    }

    /**
     *  拼接url参数
     */
    fun appendURLParam(url: String): String {
        // 添加参数
        val param: MutableMap<String, String?> = mutableMapOf()
        // Collects the shared client parameters on every call: corp_code is null when no user info
        // is loaded, the session id and language are read from preferences each time, and
        // isShowWxShare carries the WeChat share switch as the string true or false.
        param["app_id"] = "CloudStudy"
        param["corp_code"] = GlobalData.getInstance().userInfo?.corpCode
        param["eln_session_id"] =
            TbcSPUtils.getSP().getString("SESSIONID", "")
        param["local_"] =
            TbcSPUtils.getSP().getString("languageCookie", "zh_CN")
        param["cloud_version"] = AppUtils.getAppVersionName()
        param["mobileType"] = "android"
        param["terminal"] = "app"
        param["device_info"] = CommonConstant.DEVICE_INFO
        param["os_version"] = CommonConstant.OS_VERSION
        param["isShowWxShare"] =
            FunctionReleaseUtils.isReleaseFunction(FunctionName.WECHAT_SHARE).toString()
        param["isSetCookie"] = true.toString()
        return url.appendURLDefaultParam(param)
    }
}
