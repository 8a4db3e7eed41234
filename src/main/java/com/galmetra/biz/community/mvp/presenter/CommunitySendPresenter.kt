/*
 * Publishes colleague-circle posts by first uploading media through the biz_community_provide
 * component and then sending a SendColleagueBean through CommunitySendModel. Each publish method
 * shows loading and runs one component upload whose callback arrives on the main thread. On
 * success it funnels into sendColleague with the uploaded references; on failure it dismisses
 * loading and toasts the component's error message. sendColleague never shows loading itself, so
 * it relies on the publish methods having done so, and its doFinally dismisses it. The video path
 * adds a second network step, saving the uploaded short video before sending the post.
 */
package com.galmetra.biz.community.mvp.presenter

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponentCallback
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.galmetra.biz.community.mvp.contract.CommunitySendContract
import com.galmetra.biz.community.mvp.model.CommunitySendModel
import com.galmetra.biz.community.mvp.model.bean.AudioMicroRes
import com.galmetra.biz.community.mvp.model.bean.FileUploadResult
import com.galmetra.biz.community.mvp.model.bean.OpenColleagueMessage
import com.galmetra.biz.community.mvp.model.bean.SendColleagueBean
import com.galmetra.biz.community.mvp.model.bean.ShortVideoBean
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.net.exception.ExceptionHandle

class CommunitySendPresenter : BasePresenter<CommunitySendContract.View>(),
    CommunitySendContract.Presenter {

    private val communitySendModel = CommunitySendModel()

    /**
     * Only dismisses loading, on success or error, and never shows it; callers are expected to
     * have shown it first. The view gets bizResult, while errors become a toast through
     * ExceptionHandle.
     */
    override fun sendColleague(bean: SendColleagueBean) {
        val disposable = communitySendModel.sendColleague(bean)
                .doFinally { mRootView?.dismissLoading() }
                .subscribe(
                    {
                        mRootView?.sendColleagueResult(it.bizResult)
                    }, {
                        mRootView?.showToast(ExceptionHandle.handleMessage(it))
                    }
                )
        addSubscription(disposable)
    }

    /**
     * Unlike sendColleague, this request shows loading itself on subscribe, so callers need not.
     */
    override fun sendUpdateColleagueAndStatus(bean: OpenColleagueMessage) {
        val disposable = communitySendModel.sendUpdateColleagueAndStatus(bean)
                .doOnSubscribe { mRootView?.showLoading() }
                .doFinally { mRootView?.dismissLoading() }
                .subscribe(
                    {
                        mRootView?.sendUpdateColleagueAndStatusResult(it.bizResult)
                    }, {
                        mRootView?.showToast(ExceptionHandle.handleMessage(it))
                    }
                )
        addSubscription(disposable)
    }

    /**
     * 功能描述 : 发布视频同事圈
     *
     * @param contentStr 视频文字
     * @param coverPath 封面路径
     * @param videoPath 视频路径
     */
    override fun publishVideoTypeColleague(contentStr: String, coverPath: String, videoPath: String) {
        // Loading stays up until the save request finishes; on an upload failure the else branch
        // dismisses it and toasts.
        mRootView?.showLoading()
        CC.obtainBuilder("biz_community_provide")
            .setActionName("community_upload_short_video_provide")
            .addParam("COMMUNITY_SEND_INTENT_DATA_COVER_PATH", coverPath)
            .addParam("COMMUNITY_SEND_INTENT_DATA_VIDEO_PATH", videoPath)
            .build()
            .callAsyncCallbackOnMainThread(object : IComponentCallback {
                override fun onResult(cc: CC, result: CCResult) {
                    if (result.isSuccess) {
                        // The upload component must return its payload as a non-null String under
                        // the no-key data item, or this cast throws inside the callback.
                        val json = result.getDataItemWithNoKey("") as String
                        val shortVideoBean = GsonUtils.fromJson(json, ShortVideoBean::class.java)
                        // The uploaded short video is saved first, and the bizResult of that save
                        // becomes the reference the post carries.
                        val disposable = communitySendModel.saveMicroVideo(shortVideoBean)
                                .doFinally { mRootView?.dismissLoading() }
                                .subscribe(
                                    {
                                        // This runs inside onNext, so the post request is already
                                        // started before the outer doFinally dismisses loading.
                                        sendColleague(SendColleagueBean(contentStr, it.bizResult, "MICRO_VIDEO"))
                                    }, {
                                        mRootView?.showToast(ExceptionHandle.handleMessage(it))
                                    }
                                )
                        addSubscription(disposable)
                    } else {
                        mRootView?.dismissLoading()
                        mRootView?.showToast(result.errorMessage)
                    }
                }

            })
    }

    /**
     * 功能描述 : 发布图文类型同事圈
     *
     * @param contentStr 图文文字
     * @param picList 图文图片
     */
    override fun publishTextTypeColleague(contentStr: String, picList: List<String>) {
        mRootView?.showLoading()
        // Blank entries are dropped, so ["", "a.jpg"] uploads one picture and a list of only empty
        // strings counts as no pictures.
        val pics = picList.filter { it.isNotEmpty() }
        if (pics.isEmpty()) {
            // Text-only post with both media fields null and no upload; sendColleague's doFinally
            // ends the loading shown above.
            sendColleague(SendColleagueBean(contentStr, null, null))
        } else {
            CC.obtainBuilder("biz_community_provide")
                    .setActionName("community_upload_pic_list_provide")
                    .addParam("COMMUNITY_SEND_PICTURES", GsonUtils.toJson(pics))
                    .build()
                    .callAsyncCallbackOnMainThread(object : IComponentCallback {
                        override fun onResult(cc: CC, result: CCResult) {
                            if (result.isSuccess) {
                                val json = result.getDataItemWithNoKey("") as String
                                val type = object : TypeToken<List<FileUploadResult>>() {}.type
                                val fileResultList = GsonUtils.fromJson<ArrayList<FileUploadResult>>(json, type)
                                // Joins the stored file ids in result order with commas, for
                                // example ids 11 and 12 give "11,12"; an empty result list gives
                                // an empty string.
                                val builder = StringBuilder()
                                fileResultList.forEach {
                                    if (builder.isNotEmpty()) {
                                        builder.append(",")
                                    }
                                    builder.append(it.storedFileId)
                                }
                                sendColleague(SendColleagueBean(contentStr, null, null, builder.toString()))
                            } else {
                                mRootView?.dismissLoading()
                                mRootView?.showToast(result.errorMessage)
                            }
                        }
                    })

        }
    }

    /**
     * 功能描述 : 发布语音类型同事圈
     *
     * @param contentStr 语音文字
     * @param audioResList 语音资源
     */
    override fun publishAudioTypeColleague(contentStr: String, audioResList: List<AudioMicroRes>) {
        mRootView?.showLoading()
        // The audio list is serialized as-is, without the empty-entry filtering applied to
        // pictures.
        CC.obtainBuilder("biz_community_provide")
            .setActionName("community_upload_audio_list_provide")
            .addParam("graphic_list", GsonUtils.toJson(audioResList))
            .build()
            .callAsyncCallbackOnMainThread(object : IComponentCallback {
                override fun onResult(cc: CC, result: CCResult) {
                    if (result.isSuccess) {
                        val json = result.getDataItemWithNoKey("") as String
                        // The component's JSON string is forwarded unparsed as the post's second
                        // field, tagged AUDIO_COURSE.
                        sendColleague(SendColleagueBean(contentStr, json, "AUDIO_COURSE"))
                    } else {
                        mRootView?.dismissLoading()
                        mRootView?.showToast(result.errorMessage)
                    }
                }
            })
    }

}
