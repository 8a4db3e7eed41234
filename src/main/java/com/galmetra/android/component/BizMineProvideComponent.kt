/*
 * Answers CC calls to the component named "biz_mine_provide" by switching on the action name in
 * onCall. Screen entries go through start, which builds an explicit intent, lets an optional
 * lambda add extras and reports success. Backend queries go through answer, which subscribes to a
 * MeService observable and sends the result later from its callback. Those branches and the face
 * upload return true so CC keeps the call open for that later result, while every other branch
 * sends its result at once and falls through to return false. Collected items and the user arrive
 * as JSON strings in the no-key parameter and are parsed with Gson.
 */
package com.galmetra.android.component

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.GsonUtils
import com.galmetra.android.defaults.MainActivity
import com.galmetra.android.defaults.MainApplication
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil
import com.galmetra.android.defaults.app.core.net.util.ServiceManager
import com.galmetra.android.defaults.app.mapper.UserInfo
import com.galmetra.android.defaults.app.utils.FileUploadUtil
import com.galmetra.android.defaults.app.utils.LinkUtil
import com.galmetra.android.defaults.ck.util.CkEventColectionUtil
import com.galmetra.android.defaults.dm.ui.DmMainActivity
import com.galmetra.android.defaults.els.util.ElsNativeUtil
import com.galmetra.android.defaults.me.api.MeService
import com.galmetra.android.defaults.me.ui.MeDetailInfoActivity
import com.galmetra.android.defaults.me.ui.MeFunctionWebViewActivity
import com.galmetra.android.defaults.me.ui.MeMyTaskActivity
import com.galmetra.android.defaults.me.ui.MeSettingActivity
import com.galmetra.android.defaults.me.ui.MeStudyWebActivity
import com.galmetra.android.defaults.me.ui.MyStudyWalletActivity
import com.galmetra.android.defaults.me.util.MeUtil
import com.galmetra.android.defaults.nc.ui.NoticeCenterActivity
import com.galmetra.android.defaults.square.util.MobileAppUtil
import com.galmetra.biz.mine.mvp.model.bean.ElsCourseBean
import com.galmetra.biz.mine.mvp.model.bean.KmBean
import com.galmetra.biz.mine.mvp.model.bean.QaBean
import com.galmetra.discover.ui.AppSquareAdapter
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.intent2TbcWeb
import com.galmetra.lib.base.utils.CCUtils
import com.galmetra.lib.base.utils.FunctionReleaseUtils
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * What the app module provides to the mine module (biz_mine): the screens behind the entries of
 * the MINE tab (those the old me tab MeMainFragment opens), its unread counts and today's sign-in
 * state, the user kept in step with the app's, and the face image upload.
 */
class BizMineProvideComponent : IComponent {

    override fun getName(): String = "biz_mine_provide"

    override fun onCall(cc: CC): Boolean {
        when (cc.actionName) {
            "mine_click_user_info_provide" -> start(cc, MeDetailInfoActivity::class.java)
            "mine_click_offline_download_provide" -> start(cc, DmMainActivity::class.java)
            "mine_click_msg_notice_provide" -> start(cc, NoticeCenterActivity::class.java)
            "mine_click_tbc_coin_provide" -> start(cc, MeStudyWebActivity::class.java) {
                // The trailing lambda runs with the new Intent as its receiver, so these putExtra
                // calls set extras on the intent before it is started.
                putExtra("studyType", "accountCoinDetails")
            }
            "mine_click_learning_files_provide" -> start(cc, MeFunctionWebViewActivity::class.java) {
                // The link and the title both come from MeUtil under the same "my_learning_file"
                // key, and the link is formatted with "ME" as its source.
                putExtra("url", LinkUtil.getFormatLink(MeUtil.getFunctionLink("my_learning_file"), "ME"))
                putExtra("title", MeUtil.getFunctionTitle("my_learning_file"))
            }
            "mine_click_my_purchases_provide" -> start(cc, MyStudyWalletActivity::class.java)
            "mine_click_novice_task_provide" -> start(cc, MeMyTaskActivity::class.java)
            "mine_click_system_settings_provide" -> start(cc, MeSettingActivity::class.java)
            "mine_click_notice_provide" -> {
                if (CCUtils.checkContextInstanceOfActivity(cc)) return false
                // The cast needs an Activity context; "sign_center" is opened with "ME" as the
                // origin.
                MobileAppUtil.openUserCenterModule("sign_center", "ME", cc.context as Activity)
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            "mine_click_collection_only_analytics_provide" -> {
                CkEventColectionUtil().pushMeMyCollectPoint()
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            "mine_click_release_and_reply_only_analytics_provide" -> {
                CkEventColectionUtil().pushMeReplyPoint()
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            "mine_click_my_release_tag_provide", "mine_click_my_reply_tag_provide" ->
                CC.sendCCResult(cc.callId, CCResult.success())
            "mine_unread_app_notice_count_provide" -> {
                // The backend returns one count per notice kind, and map adds them up and narrows
                // the sum to Int. For example, {"a": 2, "b": 3} answers 5.
                answer(cc, ServiceManager.getService(MeService::class.java).countUnreadNotice()
                    .compose(RxJavaUtil.applySchedulersAndHandleError<Map<String, Long>>()).map { it.values.sum().toInt() })
                // True because answer sends the result later from its subscription, so CC must
                // wait for it.
                return true
            }
            // The chat client that counts unread chat messages is not in this app.
            "mine_unread_communication_notice_count_provide" -> CC.sendCCResult(cc.callId, CCResult.successWithNoKey(0))
            "mine_have_sign_provide" -> {
                // The Boolean from the backend is sent as it is, as the no-key result.
                answer(cc, ServiceManager.getService(MeService::class.java).getSignState()
                    .compose(RxJavaUtil.applySchedulersAndHandleError<Boolean>()))
                return true
            }
            "mine_open_collected_course_detail_provide" -> {
                if (CCUtils.checkContextInstanceOfActivity(cc)) return false
                // The whole course arrives as a JSON string under the empty key, and only its id
                // is used to check and load the course.
                val course = GsonUtils.fromJson(cc.getParamItemWithNoKey<String>(""), ElsCourseBean::class.java)
                ElsNativeUtil.checkUserCanLoadCourse(course.id, cc.context as Activity)
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            "mine_open_collected_km_detail_provide" -> {
                val km = GsonUtils.fromJson(cc.getParamItemWithNoKey<String>(""), KmBean::class.java)
                // The detail link is built under "km_user" from the knowledge id and its file
                // type, and the knowledge name becomes the page title.
                intent2TbcWeb(cc.context, km.knowledgeName, MobileAppUtil.getModelDetailLink("km_user", km.knowledgeId, km.fileType))
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            "mine_open_collected_qa_detail_provide" -> {
                val qa = GsonUtils.fromJson(cc.getParamItemWithNoKey<String>(""), QaBean::class.java)
                // Same as the knowledge item, but built under "qa_wenda" from the question id
                // alone, with the question's title as the page title.
                intent2TbcWeb(cc.context, qa.title, MobileAppUtil.getModelDetailLink("qa_wenda", qa.questionId))
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            "mine_update_user_info_provide" -> {
                val user = GsonUtils.fromJson(cc.getParamItemWithNoKey<String>(""), UserInfo::class.java)
                // Replaces the application's user with the parsed one, so both modules see the
                // same user.
                MainApplication.setUserInfo(user)
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            "mine_face_info_upload_provide" -> {
                uploadFaceImage(cc)
                return true
            }
            "mine_is_show_my_course_provide" -> CC.sendCCResult(cc.callId,
                CCResult.successWithNoKey(FunctionReleaseUtils.hasMobileApp(AppSquareAdapter.ELS_MOBILE_MY_COURSE)))
            "mine_sso_login_provide" -> {
                // The group switch logs in to the other company as a sign-on link would.
                cc.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(cc.getParamItemWithNoKey(""))).apply {
                    // setClass makes the VIEW intent explicit, so the link goes to MainActivity
                    // instead of being matched against other apps.
                    setClass(cc.context, MainActivity::class.java)
                    // NEW_TASK together with CLEAR_TASK ends every screen of the current task and
                    // starts MainActivity as the root of a new one, so the log-in begins from an
                    // empty stack.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                })
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            "provide_action_mine_open_online_service" -> {
                // The no-key parameter is the page's link, and no title is passed.
                intent2TbcWeb(cc.context, null, cc.getParamItemWithNoKey(""))
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            else -> CC.sendCCResult(cc.callId, CCResult.errorUnsupportedActionName())
        }
        // Reached by every branch that has already sent its result.
        return false
    }

    /**
     * Opens the screen with an explicit intent on the call's context after the extras lambda has
     * run on that intent; the default lambda adds nothing.
     */
    private fun start(cc: CC, screen: Class<*>, extras: Intent.() -> Unit = {}) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) return
        cc.context.startActivity(Intent(cc.context, screen).apply(extras))
        CC.sendCCResult(cc.callId, CCResult.success())
    }

    /** Answers the call with the backend's answer, or with its error. */
    private fun answer(cc: CC, backend: rx.Observable<out Any>) {
        // Taking Observable<out Any> lets the Int count and the Boolean sign state share this
        // path. An emitted value becomes the no-key result, and a failure's message becomes the
        // error.
        backend.subscribe({ CC.sendCCResult(cc.callId, CCResult.successWithNoKey(it)) },
            { CC.sendCCResult(cc.callId, CCResult.error(it.message)) })
    }

    /**
     * Uploads the face photo (imgPath, the no-key parameter) and answers with the stored file;
     * the photo becomes the enrolled face that later verifications compare with.
     */
    private fun uploadFaceImage(cc: CC) {
        val imgPath = cc.getParamItemWithNoKey<String>("")
        // The upload runs on the io scheduler and its callbacks on the main thread, so sending the
        // result and writing GlobalData happen on the main thread.
        FileUploadUtil.uploadFileAndGetResult(imgPath, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only after the upload succeeds is the local file read again and kept
                // base64-encoded in GlobalData. The answer is the uploaded file's storedFileId.
                GlobalData.getInstance().faceImageBase64 =
                    EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByStream(imgPath))
                CC.sendCCResult(cc.callId, CCResult.successWithNoKey(it.storedFileId))
            }, {
                // A failed upload leaves faceImageBase64 as it was and answers with the error's
                // message.
                CC.sendCCResult(cc.callId, CCResult.error(it.message))
            })
    }
}
