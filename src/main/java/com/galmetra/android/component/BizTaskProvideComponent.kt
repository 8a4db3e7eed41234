/*
 * Exposes task-related actions on the CC component bus, routing each action name in onCall to one
 * handler. Five actions fetch short "top" lists of courses, study maps, exams, surveys and
 * evaluations from service interfaces through RxJava, and return them later as a JSON array
 * string. The remaining actions read an optional JSON parameter into a domain object and open a
 * screen, a web page or another app from the caller's context, then answer at once. Handlers reply
 * through CC.sendCCResult keyed by cc.callId, and request callbacks capture that cc so they can
 * answer after onCall has returned.
 */
package com.galmetra.android.component

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.StringUtils
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil
import com.galmetra.android.defaults.app.core.net.util.ServiceManager
import com.galmetra.android.defaults.els.api.ElsService
import com.galmetra.android.defaults.els.util.ElsNativeUtil
import com.galmetra.android.defaults.exam.api.ExamService
import com.galmetra.android.defaults.exam.domain.ExamInfo
import com.galmetra.android.defaults.live.ui.CreateLiveActivity
import com.galmetra.android.defaults.live.ui.LiveChooseTypeActivity
import com.galmetra.android.defaults.map.api.MapService
import com.galmetra.android.defaults.map.domain.RoadMapProjectInfo
import com.galmetra.android.defaults.map.util.MapUtil
import com.galmetra.android.defaults.me.domain.MyCourseStudy
import com.galmetra.android.defaults.oem.api.OemService
import com.galmetra.android.defaults.oem.domain.OemInfo
import com.galmetra.android.defaults.qrc.ui.QRCodeMainActivity
import com.galmetra.android.defaults.qsm.api.QsmService
import com.galmetra.android.defaults.qsm.domain.SurveyInfo
import com.galmetra.android.defaults.search.ui.SearchMainActivity
import com.galmetra.android.defaults.square.util.MobileAppUtil
import com.galmetra.android.defaults.tam.ui.TamMainFragment
import com.galmetra.android.defaults.tdlist.util.TaskUtil
import com.galmetra.android.mc.comp.listview.Page
import com.galmetra.biz.course.ui.CourseIndexActivity
import com.galmetra.biz.task.mvp.model.bean.MixH5ProjectBean
import com.galmetra.lib.base.intent2TbcWeb
import com.galmetra.lib.base.utils.CCUtils
import com.galmetra.lib.base.utils.PermissionUtils
import com.galmetra.lib.base.utils.WebUrlUtils

import rx.Observer

/**
 * Keeps no fields, so each call is handled only from the CC object passed in, and nothing is
 * shared between calls.
 */
class BizTaskProvideComponent : IComponent {
    /**
     * JSON shape of the scan action's parameter; both fields are copied into the scanner intent as
     * the extras "optType" and "signId", and either stays null when absent from the JSON.
     */
    data class ScanObj(
        var optType: String? = null,
        var signId: String? = null
    )

    /**
     * Callers address this component by this exact string, so changing it breaks every caller that
     * looks it up by name.
     */
    override fun getName(): String = "biz_task_provide"

    /**
     * Returns true only for the five list actions, whose result arrives later from an RxJava
     * callback; click and navigation actions send their result before returning and fall through
     * to false. Unknown action names get an unsupported-action error and false.
     */
    override fun onCall(cc: CC): Boolean {
        val actionName = cc.actionName
        val context = cc.context
        when (actionName) {
            // true: the result is sent later from the request callback
            "task_course_task_provide" -> {
                getCourseTask(cc)
                return true
            }
            "task_study_map_task_provide" -> {
                getStudyMapTask(cc)
                return true
            }
            "task_exam_task_provide" -> {
                getExamTask(cc)
                return true
            }
            "task_survey_task_provide" -> {
                getSurveyTask(cc)
                return true
            }
            "task_evaluation_task_provide" -> {
                getEvaluationTask(cc)
                return true
            }
            "task_click_course_detail_provide" -> clickCourseDetailEvent(cc, context)
            "task_click_study_map_detail_provide" -> clickStudyMapDetailEvent(cc, context)
            "task_click_exam_detail_provide" -> clickExamDetailEvent(cc, context)
            "task_click_survey_detail_provide" -> clickSurveyDetailEvent(cc, context)
            "task_click_mix_h5_detail_provide" -> clickMixH5DetailEvent(cc, context)
            "task_click_evaluation_detail_provide" -> clickEvaluationDetailEvent(cc, context)

            "task_click_see_recommend_provide" -> clickSeeRecommendEvent(cc, context)
            "task_click_activity_provide" -> clickActivityEvent(cc, context)
            "task_click_offline_courses_provide" -> clickOfflineCoursesEvent(cc, context)
            "task_click_search_provide" -> clickSearchEvent(cc, context)
            "task_click_scan_provide" -> clickScanEvent(cc, context)
            "task_intent_live_choose_type" -> intent2createLive2Activity(cc, context)
            "task_intent_create_live"-> intent2createLiveActivity(cc, context)
            else -> {
                CC.sendCCResult(cc.callId, CCResult.errorUnsupportedActionName())
                return false
            }
        }
        // Reached by every click or navigation branch; false tells CC that no asynchronous result
        // is pending from this component.
        return false
    }

    /**
     * Opens the live-creation screen with liveType fixed to "POLYV", skipping the type picker that
     * intent2createLive2Activity opens.
     */
    private fun intent2createLiveActivity(cc: CC, context: Context) {
        // When this check returns true the handler stops here, starting nothing and sending no
        // result of its own; every click handler below begins with the same guard.
        if (CCUtils.checkContextInstanceOfActivity(cc)) {
            return
        }
        val intent = Intent(context, CreateLiveActivity::class.java)
        intent.putExtra("liveType","POLYV")
        context.startActivity(intent)
        CC.sendCCResult(cc.callId, CCResult.success())
    }
    /**
     * Opens the screen for choosing a live type, with no extras, then reports success.
     */
    private fun intent2createLive2Activity(cc: CC, context: Context) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) {
            return
        }
        val intent = Intent(context, LiveChooseTypeActivity::class.java)
        context.startActivity(intent)
        CC.sendCCResult(cc.callId, CCResult.success())
    }

    /**
     * Opens the QR scanner, forwarding optType and signId from the optional JSON parameter.
     */
    private fun clickScanEvent(cc: CC, context: Context) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) {
            return
        }

        // The scanner starts only inside the grant callback; the denial callback is empty, so a
        // refusal starts nothing.
        PermissionUtils.requestCamera({
            val intent = Intent(context, QRCodeMainActivity::class.java)

            // The scan parameter is optional: when the parse result is empty the scanner still
            // opens, just without the two extras.
            val itemWithNoKey = cc.getParamItemWithNoKey("")
            val scanObj = GsonUtils.fromJson(itemWithNoKey, ScanObj::class.java)
            if (ObjectUtils.isNotEmpty(scanObj)) {
                intent.putExtra("optType", scanObj.optType)
                intent.putExtra("signId", scanObj.signId)
            }
            context.startActivity(intent)

         }, {})

        // Sent as soon as the permission request is made, without waiting for the grant callback,
        // so success does not mean the scanner opened.
        CC.sendCCResult(cc.callId, CCResult.success())
    }

    /**
     * Opens the search screen with no extras.
     */
    private fun clickSearchEvent(cc: CC, context: Context) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) {
            return
        }

        val intent = Intent(context, SearchMainActivity::class.java)
        context.startActivity(intent)

        CC.sendCCResult(cc.callId, CCResult.success())
    }

    /**
     * Opens another mobile app by the code "tms_my_tms", with its display name looked up from the
     * same code and an empty last argument.
     */
    private fun clickOfflineCoursesEvent(cc: CC, context: Context) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) {
            return
        }

        // The cast relies on the caller's context being an Activity; any other Context type throws
        // here.
        MobileAppUtil.openDefaultApp(context as Activity,
                "tms_my_tms",
                MobileAppUtil.getAppName("tms_my_tms"),
                "")

        CC.sendCCResult(cc.callId, CCResult.success())
    }

    private fun clickActivityEvent(cc: CC, context: Context) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) {
            return
        }

        val intent = Intent(context, TamMainFragment::class.java)
        context.startActivity(intent)

        CC.sendCCResult(cc.callId, CCResult.success())
    }

    /**
     * Opens the course index screen with no extras, then reports success.
     */
    private fun clickSeeRecommendEvent(cc: CC, context: Context) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) {
            return
        }

        val intent = Intent(context, CourseIndexActivity::class.java)
        context.startActivity(intent)

        CC.sendCCResult(cc.callId, CCResult.success())
    }

    /**
     * Reads the unkeyed JSON as a course record and asks ElsNativeUtil whether the user can load
     * that course, passing the caller activity.
     */
    private fun clickCourseDetailEvent(cc: CC, context: Context) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) {
            return
        }

        val itemWithNoKey = cc.getParamItemWithNoKey("")
        val myCourseStudy = GsonUtils.fromJson(itemWithNoKey, MyCourseStudy::class.java)
        // isEmpty treats a null parse result as empty, in which case an error naming the missing
        // course parameter is sent.
        if (ObjectUtils.isEmpty(myCourseStudy)) {
            CC.sendCCResult(cc.callId, CCResult.error("缺少传参 - 课程详情"))
        } else {
            // The record id wins and courseId is the fallback. Example: {"id":"","courseId":"c1"}
            // yields "c1", while {"id":"a7","courseId":"c1"} yields "a7".
            var id = myCourseStudy.id
            if (StringUtils.isEmpty(id)) {
                id = myCourseStudy.courseId
            }
            ElsNativeUtil.checkUserCanLoadCourse(id, context as Activity)
        }

        CC.sendCCResult(cc.callId, CCResult.success())
    }

    /**
     * Opens a study-map detail from the project name, id and mobile map template carried in the
     * JSON parameter; each of the three may be null and is passed on unchanged.
     */
    private fun clickStudyMapDetailEvent(cc: CC, context: Context) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) {
            return
        }

        val itemWithNoKey = cc.getParamItemWithNoKey("")
        val roadMapProjectInfo = GsonUtils.fromJson(itemWithNoKey, RoadMapProjectInfo::class.java)
        // A null parse result sends an error naming the missing study-map parameter instead of
        // navigating.
        if (ObjectUtils.isEmpty(roadMapProjectInfo)) {
            CC.sendCCResult(cc.callId, CCResult.error("缺少传参 - 学习地图详情"))
        } else {
            val mapName: String? = roadMapProjectInfo.projectName
            val mapId: String? = roadMapProjectInfo.projectId
            val mobileMapTemplate: String? = roadMapProjectInfo.mobileMapTemplate
            MapUtil.navigateToMapDetail(mapName, mapId, mobileMapTemplate, context as Activity)
        }

        CC.sendCCResult(cc.callId, CCResult.success())
    }

    /**
     * Opens an exam detail through the shared task-detail navigator with type code "EMS_EXAM",
     * source "TASK", and the exam's id and name.
     */
    private fun clickExamDetailEvent(cc: CC, context: Context) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) {
            return
        }

        val itemWithNoKey = cc.getParamItemWithNoKey("")
        val examInfo = GsonUtils.fromJson(itemWithNoKey, ExamInfo::class.java)
        if (ObjectUtils.isEmpty(examInfo)) {
            CC.sendCCResult(cc.callId, CCResult.error("缺少传参 - 考试详情"))
        } else {

            TaskUtil.navigateToTaskDetail("EMS_EXAM",
                    examInfo.examId,
                    "TASK",
                    examInfo.examName,
                    context)
        }

        CC.sendCCResult(cc.callId, CCResult.success())
    }

    /**
     * Builds a web URL from the bean's type, id and projectType and opens it in the in-app web
     * view titled with projectName; the trailing null is passed unchanged.
     */
    private fun clickMixH5DetailEvent(cc: CC, context: Context) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) {
            return
        }

        val itemWithNoKey = cc.getParamItemWithNoKey("")
        val mixH5ProjectBean = GsonUtils.fromJson(itemWithNoKey, MixH5ProjectBean::class.java)
        if (ObjectUtils.isEmpty(mixH5ProjectBean)) {
            CC.sendCCResult(cc.callId, CCResult.error("缺少传参 - 时光易培详情"))
        } else {
            intent2TbcWeb(context, mixH5ProjectBean.projectName, WebUrlUtils.getMixH5DetailUrl(mixH5ProjectBean.type, mixH5ProjectBean.id, mixH5ProjectBean.projectType), null)
        }

        CC.sendCCResult(cc.callId, CCResult.success())
    }

    /**
     * Opens the survey detail page in the in-app web view, with the URL derived from surveyId
     * alone and surveyName as the title.
     */
    private fun clickSurveyDetailEvent(cc: CC, context: Context) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) {
            return
        }

        val itemWithNoKey = cc.getParamItemWithNoKey("")
        val surveyInfo = GsonUtils.fromJson(itemWithNoKey, SurveyInfo::class.java)
        if (ObjectUtils.isEmpty(surveyInfo)) {
            CC.sendCCResult(cc.callId, CCResult.error("缺少传参 - 调查详情"))
        } else {
            intent2TbcWeb(context, surveyInfo.surveyName, WebUrlUtils.getSurveyDetailURL(surveyInfo.surveyId), null)
        }

        CC.sendCCResult(cc.callId, CCResult.success())
    }

    /**
     * Same flow as the exam detail, but with type code "OEM_PROJECT" and the evaluation project's
     * id and name.
     */
    private fun clickEvaluationDetailEvent(cc: CC, context: Context) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) {
            return
        }

        val itemWithNoKey = cc.getParamItemWithNoKey("")
        val oemInfo = GsonUtils.fromJson(itemWithNoKey, OemInfo::class.java)
        if (ObjectUtils.isEmpty(oemInfo)) {
            CC.sendCCResult(cc.callId, CCResult.error("缺少传参 - 评估详情"))
        } else {
            TaskUtil.navigateToTaskDetail("OEM_PROJECT",
                    oemInfo.projectId,
                    "TASK",
                    oemInfo.projectName,
                    context)
        }

        CC.sendCCResult(cc.callId, CCResult.success())
    }

    /**
     * Requests the user's top course tasks; unlike the other list actions it passes a Page built
     * from 1 and 3 rather than a bare 3.
     */
    private fun getCourseTask(cc: CC) {
        val page = Page<MyCourseStudy>(1, 3)
        // The service instance comes from ServiceManager, and the RxJavaUtil transformer is
        // applied before subscribe, so whatever it adds wraps the whole request seen by the
        // observer below.
        ServiceManager.getService(ElsService::class.java)
                .getTopCourseTaskList(page)
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(object : Observer<List<MyCourseStudy>> {
                    // Left empty because the result is sent from onNext; a stream that completes
                    // without emitting sends no result.
                    override fun onCompleted() {
                    }

                    // The throwable is converted into app error info, and its cause becomes the
                    // error message of the CC result.
                    override fun onError(e: Throwable) {
                        val appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e)
                        CC.sendCCResult(cc.callId, CCResult.error(appErrorInfo.cause))
                    }

                    // A non-null list goes back as an unkeyed JSON array string: two records give
                    // a two-element array, and an empty list gives "[]". A null list yields plain
                    // success with no data.
                    override fun onNext(courseStudyRecordList: List<MyCourseStudy>?) {
                        if (courseStudyRecordList != null) {
                            CC.sendCCResult(cc.callId, CCResult.successWithNoKey(GsonUtils.toJson(courseStudyRecordList)))
                        } else {
                            CC.sendCCResult(cc.callId, CCResult.success())
                        }
                    }
                })
    }

    /**
     * Same request-and-reply flow as getCourseTask, but against the map service with 3 passed
     * directly.
     */
    private fun getStudyMapTask(cc: CC) {
        ServiceManager.getService(MapService::class.java)
                .getTopMapTaskList(3)
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(object : Observer<List<RoadMapProjectInfo>> {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        val appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e)
                        CC.sendCCResult(cc.callId, CCResult.error(appErrorInfo.cause))
                    }

                    // A null list gives success with no data; otherwise the serialized list is
                    // returned unkeyed.
                    override fun onNext(mapInfoList: List<RoadMapProjectInfo>?) {
                        if (mapInfoList != null) {
                            CC.sendCCResult(cc.callId, CCResult.successWithNoKey(GsonUtils.toJson(mapInfoList)))
                        } else {
                            CC.sendCCResult(cc.callId, CCResult.success())
                        }
                    }
                })
    }

    /**
     * Exam tasks follow the same pattern: the error cause is sent on failure, and the first
     * emitted list is sent as JSON.
     */
    private fun getExamTask(cc: CC) {
        ServiceManager.getService(ExamService::class.java)
                .getTopExamTaskList(3)
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(object : Observer<List<ExamInfo>> {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        val appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e)
                        CC.sendCCResult(cc.callId, CCResult.error(appErrorInfo.cause))
                    }

                    override fun onNext(examInfoList: List<ExamInfo>?) {
                        if (examInfoList != null) {
                            CC.sendCCResult(cc.callId, CCResult.successWithNoKey(GsonUtils.toJson(examInfoList)))
                        } else {
                            CC.sendCCResult(cc.callId, CCResult.success())
                        }
                    }
                })
    }

    /**
     * Survey tasks come from QsmService with 3 passed directly; the reply rules match the other
     * list actions.
     */
    private fun getSurveyTask(cc: CC) {
        ServiceManager.getService(QsmService::class.java)
                .getTopSurveyTaskList(3)
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(object : Observer<List<SurveyInfo>> {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        val appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e)
                        CC.sendCCResult(cc.callId, CCResult.error(appErrorInfo.cause))
                    }

                    override fun onNext(surveyInfoList: List<SurveyInfo>?) {
                        if (surveyInfoList != null) {
                            CC.sendCCResult(cc.callId, CCResult.successWithNoKey(GsonUtils.toJson(surveyInfoList)))
                        } else {
                            CC.sendCCResult(cc.callId, CCResult.success())
                        }
                    }
                })
    }

    /**
     * Evaluation tasks come from OemService, and the reply format matches the other four list
     * actions: an unkeyed JSON array, plain success for null, and the error cause on failure.
     */
    private fun getEvaluationTask(cc: CC) {
        ServiceManager.getService(OemService::class.java)
                .getTopOemTaskList(3)
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(object : Observer<List<OemInfo>> {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        val appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e)
                        CC.sendCCResult(cc.callId, CCResult.error(appErrorInfo.cause))
                    }

                    override fun onNext(oemInfoList: List<OemInfo>?) {
                        if (oemInfoList != null) {
                            CC.sendCCResult(cc.callId, CCResult.successWithNoKey(GsonUtils.toJson(oemInfoList)))
                        } else {
                            CC.sendCCResult(cc.callId, CCResult.success())
                        }
                    }
                })
    }
}
