/*
 * Serves other modules' calls into the community. Upload actions read local paths from the call's
 * params and send each file to uploadFile; later, off the caller's thread, they answer with the
 * stored ids as JSON. Screen actions start an activity and answer at once. All network work goes
 * through the lazily built CommunityApiService and is answered from answerLater. The return value
 * of onCall tells CC which actions still owe an answer.
 */
package com.galmetra.biz.community

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.galmetra.android.defaults.dis.ui.DisTopicDetailActivity
import com.galmetra.biz.community.api.CommunityApiService
import com.galmetra.biz.community.mvp.model.bean.AudioMicroRes
import com.galmetra.biz.community.mvp.model.bean.FileUploadResult
import com.galmetra.biz.community.mvp.model.bean.ShortVideoBean
import com.galmetra.biz.community.mvp.model.bean.WorkmateCircleItem
import com.galmetra.biz.community.ui.CommunitySendActivity
import com.galmetra.lib.base.intent2TbcWeb
import com.galmetra.lib.base.net.ResponseUtils
import com.galmetra.lib.base.net.RetrofitManager
import com.galmetra.lib.base.net.exception.ExceptionHandle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * The community's services to the other modules and its own screens: uploads of a post's
 * pictures, micro-audio and short video and of the custom background (answered later, with the
 * stored files as JSON), opening a shared resource, the micro-audio publish screen, and a post's
 * topic (DisTopicDetailActivity).
 */
class BizCommunityProvideComponent : IComponent {

    /**
     * Built on first use, so calls that only open screens never create the Retrofit service.
     */
    private val apiService: CommunityApiService by lazy {
        RetrofitManager.createApiService(CommunityApiService::class.java)
    }

    override fun getName() = "biz_community_provide"

    override fun onCall(cc: CC): Boolean {
        when (cc.actionName) {
            "community_upload_pic_list_provide" -> {
                // The param is a JSON array of local paths. concatMap uploads them one after
                // another and toList keeps the results in path order. One failed upload fails the
                // whole call, and an empty array is answered with an empty JSON array.
                val paths: List<String> = GsonUtils.fromJson(cc.getParamItem<String>("COMMUNITY_SEND_PICTURES"),
                    object : TypeToken<List<String>>() {}.type)
                answerLater(cc, Observable.fromIterable(paths).concatMap { upload(it) }.toList().toObservable()
                    .map { GsonUtils.toJson(it) })
            }
            "community_upload_audio_list_provide" -> {
                val list: List<AudioMicroRes> = GsonUtils.fromJson(cc.getParamItem<String>("graphic_list"),
                    object : TypeToken<List<AudioMicroRes>>() {}.type)
                // For each item, the picture's and the sound's upload results are paired by
                // zipWith into a copy holding both stored ids. Items still go one at a time, and
                // the answer is the JSON list of these copies.
                answerLater(cc, Observable.fromIterable(list).concatMap { res ->
                    upload(res.imgUrl).zipWith(upload(res.soundUrl)) { img, sound ->
                        res.copy(imgStoreFileId = img.storedFileId, soundStoreFileId = sound.storedFileId)
                    }
                }.toList().toObservable().map { GsonUtils.toJson(it) })
            }
            "community_upload_short_video_provide" -> {
                // Answers a ShortVideoBean whose missing ids become empty strings; a failure of
                // either upload fails the call.
                answerLater(cc, upload(cc.getParamItem("COMMUNITY_SEND_INTENT_DATA_VIDEO_PATH"))
                    .zipWith(upload(cc.getParamItem("COMMUNITY_SEND_INTENT_DATA_COVER_PATH"))) { video, cover ->
                        GsonUtils.toJson(ShortVideoBean(video.storedFileId ?: "", cover.storedFileId ?: ""))
                    })
            }
            "community_upload_custom_bg_provide" -> {
                // Uploads the single file given without a key, then saves its id as the
                // background. The answer is the string that saveCustomBg's response yields after
                // handleResult.
                answerLater(cc, upload(cc.getParamItemWithNoKey<String>()).concatMap {
                    apiService.saveCustomBg(mapOf("storedFileId" to it.storedFileId)).compose(ResponseUtils.handleResult())
                })
            }
            "community_intent_share_content" -> {
                // A missing share or shareUrl opens nothing, yet the call is still answered with
                // success.
                val share = GsonUtils.fromJson(cc.getParamItemWithNoKey<String>(), WorkmateCircleItem.ColleagueShare::class.java)
                share?.shareUrl?.let { intent2TbcWeb(cc.context, share.shareTitle, it) }
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            "community_intent_audio_micro_provide" -> {
                val intent = Intent(cc.context, CommunitySendActivity::class.java).putExtra("COMMUNITY_SEND_INTENT_DATA", Bundle().apply {
                    putString("COMMUNITY_SEND_INTENT_FROM", cc.getParamItem("community_intent_from"))
                    putInt("SEND_TYPE", 2)
                })
                if (cc.context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                cc.context.startActivity(intent)
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            "community_intent_topic_provide" -> {
                val intent = Intent(cc.context, DisTopicDetailActivity::class.java).putExtra("topicId", cc.getParamItemWithNoKey<String>())
                if (cc.context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                cc.context.startActivity(intent)
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            else -> CC.sendCCResult(cc.callId, CCResult.errorUnsupportedActionName())
        }
        // True only for the upload actions, whose answer answerLater sends later; every other
        // action has already been answered here.
        return cc.actionName.startsWith("community_upload_")
    }

    /** Sends the file as part "file"; the server answers its stored id. */
    private fun upload(path: String?): Observable<FileUploadResult> = Observable.defer {
        // Inside defer, so the File and the part are built only when subscribed, which answerLater
        // does on the io scheduler.
        val file = File(path ?: "")
        val part = MultipartBody.Part.createFormData("file", file.name,
            file.asRequestBody("application/octet-stream".toMediaType()))
        apiService.uploadFile(part).compose(ResponseUtils.handleResult())
    }

    /** The call's result is the upload's answer with no key, or its error message. */
    private fun answerLater(cc: CC, work: Observable<String>) {
        // subscribeOn runs the uploads and the JSON mapping on the io scheduler. Both callbacks
        // send the result from there, and the subscription is not kept, so nothing cancels the
        // work.
        work.subscribeOn(Schedulers.io()).subscribe({
            CC.sendCCResult(cc.callId, CCResult.successWithNoKey(it))
        }, {
            CC.sendCCResult(cc.callId, CCResult.error(ExceptionHandle.handleMessage(it)))
        })
    }
}
