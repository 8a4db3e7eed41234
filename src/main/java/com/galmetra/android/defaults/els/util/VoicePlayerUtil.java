/*
 * Wraps one MediaPlayer at a time for a list of audio files. Views and listeners are set first,
 * then play(int) releases any old player, makes a new one and prepares the file asynchronously.
 * Once prepared, it sets the seek bar's maximum to the length in milliseconds and starts playing,
 * and the progress task updates the bar and text every second while playing. The prepared flag
 * guards every call on the player, so controls do nothing before preparation or after release.
 */
package com.galmetra.android.defaults.els.util;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays a list of audio files with the platform's MediaPlayer, and keeps a play button, a seek bar
 * and the position and length texts in step with it.
 */
public class VoicePlayerUtil {

    public interface OnPlayListener {
        void onStartPlay(int playPos);

        void onPrepared();

        void onPlayCompleted();

        void onSourceError(int errorCode);
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    /**
     * Bound to the main looper, so the progress task touches the views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private List<String> voiceList = new ArrayList<>();
    private boolean autoPlay;
    /**
     * True only between the prepared callback and the next release or play(int). Controls and
     * getters check it before using mediaPlayer.
     */
    private boolean prepared;
    private ImageView playBtn;
    private int pauseIcon;
    private int playIcon;
    private SeekBar seekBar;
    private TextView currentProgressTv;
    private TextView durationTv;
    private OnPlayListener onPlayListener;
    private OnSeekBarChangeListener onSeekBarChangeListener;

    /**
     * Updates the progress every second and posts itself again only while the player is playing. A
     * pause or the end stops the loop at its next run.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                showProgress();
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * The caller's list is kept as it is, not copied; play(int) and the auto-play check index into
     * it.
     */
    public void setVoiceList(ArrayList<String> voiceList) {
        this.voiceList = voiceList;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setPlayBtn(ImageView playBtn, int pauseIcon, int playIcon) {
        this.playBtn = playBtn;
        this.pauseIcon = pauseIcon;
        this.playIcon = playIcon;
    }

    /**
     * The listener installed here passes every event on to onSeekBarChangeListener, if one is set.
     * It also seeks the player when the user lets go of the bar.
     */
    public void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                if (onSeekBarChangeListener != null) {
                    onSeekBarChangeListener.onProgressChanged(bar, value, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (onSeekBarChangeListener != null) {
                    onSeekBarChangeListener.onStartTrackingTouch(bar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (prepared) {
                    // The bar's maximum is the length in milliseconds, so its progress is a
                    // position in milliseconds and can go to seekTo as it is.
                    mediaPlayer.seekTo(bar.getProgress());
                }
                if (onSeekBarChangeListener != null) {
                    onSeekBarChangeListener.onStopTrackingTouch(bar);
                }
            }
        });
    }

    public void setVoiceCurrentProgressTv(TextView currentProgressTv) {
        this.currentProgressTv = currentProgressTv;
    }

    public void setVoiceDurationTv(TextView durationTv) {
        this.durationTv = durationTv;
    }

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
        this.onSeekBarChangeListener = onSeekBarChangeListener;
    }

    /** Plays the file at that place of the list, from its start. */
    public void play(int playPos) {
        // Releasing first stops the old progress loop and player, so only one file ever plays.
        release();
        prepared = false;
        mediaPlayer = new MediaPlayer();
        // Once ready, the bar's maximum and the length text are set and onPrepared is called, then
        // play() starts playback at once.
        mediaPlayer.setOnPreparedListener(player -> {
            prepared = true;
            if (seekBar != null) {
                seekBar.setMax(player.getDuration());
            }
            if (durationTv != null) {
                durationTv.setText(TimeUtils.millis2String(player.getDuration(), "mm:ss"));
            }
            if (onPlayListener != null) {
                onPlayListener.onPrepared();
            }
            play();
        });
        mediaPlayer.setOnCompletionListener(player -> {
            showProgress();
            showPlaying(false);
            if (onPlayListener != null) {
                onPlayListener.onPlayCompleted();
            }
            // With autoPlay on, the next file starts after the current one ends. Playback stops
            // after the last file.
            if (autoPlay && playPos + 1 < voiceList.size()) {
                play(playPos + 1);
            }
        });
        mediaPlayer.setOnErrorListener((player, what, extra) -> {
            if (onPlayListener != null) {
                onPlayListener.onSourceError(what);
            }
            // Returning true marks the error as handled, so MediaPlayer does not call the
            // completion listener after it.
            return true;
        });
        if (onPlayListener != null) {
            onPlayListener.onStartPlay(playPos);
        }
        try {
            // playPos must be a valid index of the list. Only an IOException is caught here, and
            // it is reported as MEDIA_ERROR_IO.
            mediaPlayer.setDataSource(voiceList.get(playPos));
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            if (onPlayListener != null) {
                onPlayListener.onSourceError(MediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    /** Goes on playing the current file. */
    public void play() {
        // Does nothing before preparation. After it, the icon switches to pause and the progress
        // loop starts again.
        if (prepared) {
            mediaPlayer.start();
            showPlaying(true);
            handler.post(progress);
        }
    }

    /**
     * The progress loop ends by itself at its next run, because the player is no longer playing.
     */
    public void pause() {
        if (prepared) {
            mediaPlayer.pause();
            showPlaying(false);
        }
    }

    /**
     * Before preparation these give false and 0 instead of asking the player.
     */
    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * Cancels the pending progress update before freeing the player, so the task never runs on a
     * released player.
     */
    public void release() {
        handler.removeCallbacks(progress);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    private void showPlaying(boolean playing) {
        if (playBtn != null) {
            // The button shows the pause icon while playing and the play icon otherwise.
            playBtn.setImageResource(playing ? pauseIcon : playIcon);
        }
    }

    private void showProgress() {
        // Needs a live player. It is called only from the progress task, after its null check, and
        // from the completion callback.
        int position = mediaPlayer.getCurrentPosition();
        if (seekBar != null) {
            seekBar.setProgress(position);
        }
        if (currentProgressTv != null) {
            currentProgressTv.setText(TimeUtils.millis2String(position, "mm:ss"));
        }
    }
}
