package com.galmetra.android.component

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
import com.galmetra.android.defaults.app.mapper.UserInfo
import com.galmetra.android.defaults.app.utils.FileUploadUtil
import com.galmetra.android.defaults.dm.ui.DmMainActivity
import com.galmetra.android.defaults.me.ui.MeDetailInfoActivity
import com.galmetra.discover.ui.AppSquareAdapter
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.intent2TbcWeb
import com.galmetra.lib.base.utils.CCUtils
import com.galmetra.lib.base.utils.FunctionReleaseUtils
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * What the app module provides to the mine module (biz_mine): the screens behind the entries of
 * the MINE tab, the user kept in step with the app's, and the face image upload.
 */
class BizMineProvideComponent : IComponent {

    override fun getName(): String = "biz_mine_provide"

    override fun onCall(cc: CC): Boolean {
        when (cc.actionName) {
            "mine_click_user_info_provide" -> start(cc, MeDetailInfoActivity::class.java)
            "mine_click_offline_download_provide" -> start(cc, DmMainActivity::class.java)
            "mine_update_user_info_provide" -> {
                val user = GsonUtils.fromJson(cc.getParamItemWithNoKey<String>(""), UserInfo::class.java)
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
                    setClass(cc.context, MainActivity::class.java)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                })
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            "provide_action_mine_open_online_service" -> {
                intent2TbcWeb(cc.context, null, cc.getParamItemWithNoKey(""))
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            else -> CC.sendCCResult(cc.callId, CCResult.errorUnsupportedActionName())
        }
        return false
    }

    private fun start(cc: CC, screen: Class<*>) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) return
        cc.context.startActivity(Intent(cc.context, screen))
        CC.sendCCResult(cc.callId, CCResult.success())
    }

    /**
     * Uploads the face photo (imgPath, the no-key parameter) and answers with the stored file;
     * the photo becomes the enrolled face that later verifications compare with.
     */
    private fun uploadFaceImage(cc: CC) {
        val imgPath = cc.getParamItemWithNoKey<String>("")
        FileUploadUtil.uploadFileAndGetResult(imgPath, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                GlobalData.getInstance().faceImageBase64 =
                    EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByStream(imgPath))
                CC.sendCCResult(cc.callId, CCResult.successWithNoKey(it.storedFileId))
            }, {
                CC.sendCCResult(cc.callId, CCResult.error(it.message))
            })
    }
}
