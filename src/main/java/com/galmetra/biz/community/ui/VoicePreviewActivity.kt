/*
 * Plays a list of audio items passed in as JSON through the intent, starting at the position given
 * in the intent, and shows the current item's page number, cover image and whether a previous or
 * next item exists. The lazily built player helper owns playback, the play button, the seek bar
 * and the time labels. Its start callback drives showAudio and the list popup's highlighted row.
 * The button handlers call into the helper and then update the popup or the page display.
 */
package com.galmetra.biz.community.ui

import android.app.Activity
import android.content.Context
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.galmetra.biz.community.R
import com.galmetra.biz.community.mvp.model.bean.AudioMicroRes
import com.galmetra.biz.community.ui.popup.VoicePlayListPopup
import com.galmetra.biz.community.utils.VoicePlayerUtil
import com.galmetra.lib.base.base.BaseActivity
import com.galmetra.lib.base.utils.ResUtils

import kotlin.properties.Delegates

class VoicePreviewActivity : BaseActivity() {

    /**
     * Falls back to 0 when the intent carries no position extra.
     */
    private val originPosition by lazy { intent.getIntExtra(BUNDLE_POSITION, 0) }

    private val audioResList: ArrayList<AudioMicroRes> by lazy {
        // Parsed once, on first access; the order of this list sets the indices shared by the
        // player helper, the popup and the page label.
        GsonUtils.fromJson(intent.getStringExtra(BUNDLE_AUDIO_LIST_JSON), object : TypeToken<ArrayList<AudioMicroRes>>() {}.type)
    }

    /**
     * Delegates.notNull throws if this is read before its first assignment, so startLoad or
     * showAudio must set it before the play button handler reads it.
     */
    private var currentPosition by Delegates.notNull<Int>()

    /**
     * Read only once, when the player helper is built; after that, checkbox changes reach the
     * helper through setAutoPlay.
     */
    private var autoPlay = true

    private val listPopup: VoicePlayListPopup by lazy { VoicePlayListPopup(mContext, audioResList) }


    companion object {
        const val BUNDLE_POSITION = "bundle_position"
        const val BUNDLE_AUDIO_LIST_JSON = "bundle_audio_list_json"
    }


    /**
     * Created on first access, which also looks up the play button, seek bar and time labels by
     * id, so the layout must already be inflated by then.
     */
    private val playerUtil: VoicePlayerUtil by lazy {
        VoicePlayerUtil().apply {
            // Sound URLs are passed in list order, so helper index i matches audioResList[i].
            setVoiceList(audioResList.map { it.soundUrl })
            setPlayBtn(findViewById(R.id.btnCommunityVoicePlay), R.drawable.biz_community_voice_play_pause, R.drawable.biz_community_voice_play_start)
            setSeekBar(findViewById(R.id.skCommunityVoice))
            setAutoPlay(autoPlay)
            setVoiceCurrentProgressTv(findViewById(R.id.tvCommunityVoiceCurrentTime))
            setVoiceDurationTv(findViewById(R.id.tvCommunityVoiceTotalTime))
            setOnPlayListener(object :VoicePlayerUtil.OnPlayListener{
                override fun onStartPlay(index: Int) {
                    // The helper reports the index it actually started, so the page label and the
                    // popup follow auto-advance and popup picks as well as button presses.
                    showAudio(index)
                    listPopup.updateState(index, true)
                }

                override fun onPlayCompleted() {
                    listPopup.updateState(getCurrentPosition(),false)
                }

                override fun onPrepared() {

                }

                override fun onSourceError(errorCode: Int) {

                }
            })
        }
    }

    override fun layoutId(): Int {
        return R.layout.biz_community_voice_preview_activity
    }

    override fun initView() {
        findViewById<ImageView>(R.id.ivCommunityVoiceBack).setOnClickListener {
            finish()
        }

        findViewById<RelativeLayout>(R.id.rlCommunityVoicePrevious).setOnClickListener {
            if (playerUtil.hasPrevious()) {
                playerUtil.playPrevious()
                showAudio(playerUtil.getCurrentIndex()-1)
            }else{
                showToast(R.string.biz_community_voice_is_first_music)
            }
        }

        findViewById<Button>(R.id.btnCommunityVoicePlay).setOnClickListener {

            // The popup row toggled here is currentPosition, the index last passed to showAudio.
            if (playerUtil.isPlaying()){
                playerUtil.pause()
                listPopup.updateState(currentPosition,false)
            }else {
                playerUtil.play()
                listPopup.updateState(currentPosition,true)
            }
        }

        findViewById<RelativeLayout>(R.id.rlCommunityVoiceNext).setOnClickListener {
            if (playerUtil.hasNext()) {
                playerUtil.playNext()
                showAudio(playerUtil.getCurrentIndex()+1)
            }else{
                showToast(R.string.biz_community_voice_is_last_music)
            }
        }

        findViewById<RelativeLayout>(R.id.rlCommunityVoiceList).setOnClickListener {

            // The row index the user picks goes straight to the helper as the index to play.
            listPopup.showPopupWindow { position ->
                playerUtil.play(position)
            }
        }

        findViewById<CheckBox>(R.id.cbCommunityVoiceAutoPlay).setOnCheckedChangeListener { _, isChecked ->

            autoPlay = isChecked
            // Pushed to the helper directly, because its lazy setup copied autoPlay only once.
            playerUtil.setAutoPlay(isChecked)

            if (isChecked) {
                showToast(R.string.biz_community_voice_auto_turned_on)
            }else{
                showToast(R.string.biz_community_voice_auto_turned_off)
            }
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).init()
    }

    override fun startLoad() {
        // Assigned before playback starts, so currentPosition is readable even before any start
        // callback fires.
        currentPosition = originPosition

        playerUtil.play(currentPosition)
    }

    private fun showAudio(index: Int) {

        currentPosition = index
        // For index 2 in a 5-item list, the page string is formatted with 3 and 5.
        findViewById<TextView>(R.id.tvCommunityVoicePage).text = ResUtils.getString(R.string.biz_community_voice_title_page,index+1,audioResList.size)

        // Skips the image load when the activity is finishing or already destroyed.
        if (isValidGlideContext(mContext)) {
            Glide.with(mContext)
                .load(audioResList[index].imgUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(findViewById<ImageView>(R.id.ivCommunityVoiceImg))
        }

        // Dim the previous/next icons when there is nothing to go back or forward to
        if (index == 0 && audioResList.size == 1) {
            findViewById<ImageView>(R.id.ivCommunityVoicePrevious).alpha = 0.5F
            findViewById<ImageView>(R.id.ivCommunityVoiceNext).alpha = 0.5F
        }else if (index == 0) {
            findViewById<ImageView>(R.id.ivCommunityVoicePrevious).alpha = 0.5F
            findViewById<ImageView>(R.id.ivCommunityVoiceNext).alpha = 1F
        }else if (index == audioResList.size - 1) {
            findViewById<ImageView>(R.id.ivCommunityVoicePrevious).alpha = 1F
            findViewById<ImageView>(R.id.ivCommunityVoiceNext).alpha = 0.5F
        }else{
            findViewById<ImageView>(R.id.ivCommunityVoicePrevious).alpha = 1F
            findViewById<ImageView>(R.id.ivCommunityVoiceNext).alpha = 1F
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases the player when the screen is destroyed.
        playerUtil.release()
    }

    /**
     * Any context that is not an Activity counts as valid.
     */
    private fun isValidGlideContext(context: Context): Boolean {
        if (context is Activity) {
            val activity = context
            return !(activity.isDestroyed || activity.isFinishing)
        }
        return true
    }
}
