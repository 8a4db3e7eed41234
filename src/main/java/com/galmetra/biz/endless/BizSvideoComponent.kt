/*
 * Answers the biz_svideo component's calls through CC; each action starts a screen or a picker and
 * sends its result at once. Playing opens EndlessVideoActivity with the id that was passed without
 * a key. Importing and recording both use sendVideo, which waits for the returned video, saves a
 * cover frame into the cache and hands both paths to CommunitySendActivity.
 */
package com.galmetra.biz.endless

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.UriUtils
import com.galmetra.biz.community.ui.CommunitySendActivity
import com.galmetra.biz.endless.ui.EndlessVideoActivity
import com.galmetra.lib.base.utils.CCUtils
import com.galmetra.lib.base.utils.PermissionUtils
import com.parfoismeng.override.callback.start4Callback
import java.io.File

/**
 * The short-video module: a video is played in the feed's own player screen, opened with just that
 * video. The app has no recorder of its own: a video is recorded by the system's camera
 * (svideo_intent_to_recorder) or picked from the device (svideo_intent_to_import), and then posted
 * to the community as a short video, with its first frame as the cover.
 */
class BizSvideoComponent : IComponent {
    override fun getName() = "biz_svideo"

    override fun onCall(cc: CC): Boolean {
        when (cc.actionName) {
            "svideo_intent_to_play" -> {
                val intent = Intent(cc.context, EndlessVideoActivity::class.java)
                    .putExtra("endless_video_resource_id", cc.getParamItemWithNoKey<String>())
                // A context that is not an Activity can start an activity only in a new task.
                if (cc.context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                cc.context.startActivity(intent)
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            "svideo_intent_to_import" -> {
                // When this check returns true, the call ends without this method sending a
                // result.
                if (CCUtils.checkContextInstanceOfActivity(cc)) return false
                sendVideo(cc.context as FragmentActivity, Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), cc.getParamItem("svideo_intent_from"))
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            "svideo_intent_to_recorder" -> {
                if (CCUtils.checkContextInstanceOfActivity(cc)) return false
                // sendVideo runs inside the callback given to PermissionUtils.requestCamera, while
                // the success result below is sent without waiting for it.
                PermissionUtils.requestCamera({
                    sendVideo(cc.context as FragmentActivity, Intent(MediaStore.ACTION_VIDEO_CAPTURE), cc.getParamItem("svideo_intent_from"))
                })
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            else -> CC.sendCCResult(cc.callId, CCResult.errorUnsupportedActionName())
        }
        // Every branch has either sent its result or returned early by this point, so false tells
        // CC not to wait for a later one.
        return false
    }

    /** Starts the picker or camera; the video it hands back opens the community's send screen as a short-video post. */
    private fun sendVideo(activity: FragmentActivity, intent: Intent, from: String?) {
        activity.start4Callback(intent) { resultCode, data ->
            val video = data?.data?.takeIf { resultCode == Activity.RESULT_OK }?.let { UriUtils.uri2File(it) }
            if (video != null) {
                // The time in the name gives each post its own cover file.
                val cover = File(activity.cacheDir, "svideo_cover_${System.currentTimeMillis()}.jpg")
                val retriever = MediaMetadataRetriever()
                retriever.setDataSource(video.path)
                // If no frame can be read, no file is written, but the cover path is still passed
                // on.
                retriever.getFrameAtTime(0)?.let { ImageUtils.save(it, cover, Bitmap.CompressFormat.JPEG) }
                retriever.release()
                activity.startActivity(Intent(activity, CommunitySendActivity::class.java).putExtra("COMMUNITY_SEND_INTENT_DATA", Bundle().apply {
                    putInt("SEND_TYPE", 3)
                    putString("COMMUNITY_SEND_INTENT_DATA_VIDEO_PATH", video.path)
                    putString("COMMUNITY_SEND_INTENT_DATA_COVER_PATH", cover.path)
                    putString("COMMUNITY_SEND_INTENT_FROM", from)
                }))
            }
        }
    }
}
