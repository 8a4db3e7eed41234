/*
 * Callers set the track list and any UI pieces first. play(index) then releases the old
 * MediaPlayer, builds a new one and prepares it asynchronously. Only the prepared callback records
 * the index, sets the seek bar's range and duration text, starts playback and begins the 500 ms
 * progress loop. Completion flips the button back and may chain into playNext, and release stops
 * both the loop and the player. Every UI field is optional and is skipped while unset.
 */
package com.galmetra.biz.community.utils

import android.media.MediaPlayer
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import com.galmetra.lib.base.utils.DateUtils

/**
 * Plays a list of audio tracks one at a time with MediaPlayer: play / pause button, seek bar,
 * elapsed and total time, previous / next, and going on to the next track when auto play is on.
 * The current index moves when a track starts playing.
 */
class VoicePlayerUtil {

    interface OnPlayListener {
        fun onStartPlay(index: Int)
        fun onPlayCompleted()
        fun onPrepared()
        fun onSourceError(errorCode: Int)
    }

    private var voiceList: List<String?> = emptyList()
    private var player: MediaPlayer? = null
    /**
     * Moves only when a prepared track starts, so a play(index) that fails leaves it on the last
     * track that started.
     */
    private var currentIndex = 0
    private var autoPlay = false
    private var playBtn: Button? = null
    private var playingIcon = 0
    private var pausedIcon = 0
    private var seekBar: SeekBar? = null
    private var currentTv: TextView? = null
    private var durationTv: TextView? = null
    private var listener: OnPlayListener? = null

    /**
     * Reposts itself every 500 ms through the seek bar for as long as a seek bar is set, even
     * while paused. It only updates the bar and the elapsed text while the player is playing;
     * release is what stops it.
     */
    private val progress = object : Runnable {
        override fun run() {
            player?.takeIf { it.isPlaying }?.let {
                seekBar?.progress = it.currentPosition
                currentTv?.text = DateUtils.transferLongToDate("mm:ss", it.currentPosition.toLong())
            }
            seekBar?.postDelayed(this, 500)
        }
    }

    fun setVoiceList(list: List<String?>) {
        voiceList = list
    }

    fun setPlayBtn(button: Button, playingIcon: Int, pausedIcon: Int) {
        playBtn = button
        this.playingIcon = playingIcon
        this.pausedIcon = pausedIcon
    }

    fun setSeekBar(bar: SeekBar) {
        seekBar = bar
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) {
                // Only user drags seek, so the loop's own progress updates don't feed back into
                // seekTo.
                if (fromUser) player?.seekTo(value)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    fun setAutoPlay(auto: Boolean) {
        autoPlay = auto
    }

    fun setVoiceCurrentProgressTv(tv: TextView) {
        currentTv = tv
    }

    fun setVoiceDurationTv(tv: TextView) {
        durationTv = tv
    }

    fun setOnPlayListener(playListener: OnPlayListener) {
        listener = playListener
    }

    fun getCurrentIndex(): Int = currentIndex

    /** The track playing or last played. */
    fun getCurrentPosition(): Int = currentIndex

    fun hasPrevious(): Boolean = currentIndex > 0

    /**
     * With an empty list size - 1 is -1, so this is false; with three tracks it is true at indices
     * 0 and 1.
     */
    fun hasNext(): Boolean = currentIndex < voiceList.size - 1

    fun isPlaying(): Boolean = player?.isPlaying == true

    /** Starts the track at index from its beginning. */
    fun play(index: Int) {
        // Out-of-range indices, such as playPrevious at 0 or playNext at the last track, do
        // nothing and keep the current player.
        if (index !in voiceList.indices) return
        // Stops the old track and its progress loop before the new player exists, so two tracks
        // never play at once.
        release()
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        mediaPlayer.setOnPreparedListener {
            currentIndex = index
            listener?.onPrepared()
            seekBar?.max = it.duration
            durationTv?.text = DateUtils.transferLongToDate("mm:ss", it.duration.toLong())
            it.start()
            playBtn?.setBackgroundResource(playingIcon)
            // Only one loop runs, since release removed the previous post before this player was
            // made.
            seekBar?.post(progress)
            listener?.onStartPlay(index)
        }
        mediaPlayer.setOnCompletionListener {
            playBtn?.setBackgroundResource(pausedIcon)
            listener?.onPlayCompleted()
            // With auto play on, the chain ends after the last track because hasNext is false
            // there.
            if (autoPlay && hasNext()) playNext()
        }
        mediaPlayer.setOnErrorListener { _, what, _ ->
            listener?.onSourceError(what)
            // Returning true marks the error handled, so MediaPlayer does not go on to call the
            // completion listener.
            true
        }
        try {
            mediaPlayer.setDataSource(voiceList[index])
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            // A failure to set the source or start preparing is reported as MEDIA_ERROR_UNKNOWN
            // instead of being thrown.
            listener?.onSourceError(MediaPlayer.MEDIA_ERROR_UNKNOWN)
        }
    }

    /** Resumes the paused track, or starts the current one. */
    fun play() {
        val mediaPlayer = player
        // No player exists before the first play or after release, so the current track starts
        // from its beginning.
        if (mediaPlayer == null) {
            play(currentIndex)
        } else {
            mediaPlayer.start()
            playBtn?.setBackgroundResource(playingIcon)
        }
    }

    fun pause() {
        player?.takeIf { it.isPlaying }?.pause()
        playBtn?.setBackgroundResource(pausedIcon)
    }

    fun playPrevious() = play(currentIndex - 1)

    fun playNext() = play(currentIndex + 1)

    fun release() {
        seekBar?.removeCallbacks(progress)
        player?.release()
        player = null
    }
}
