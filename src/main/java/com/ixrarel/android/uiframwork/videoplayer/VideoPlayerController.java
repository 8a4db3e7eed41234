/*
 * Builds its views in code: a bottom bar with a play button and a seek bar, and a centred spinner.
 * The host passes the player in through setVideoPlayer. Button taps and user drags call the
 * player, and show copies the player's position and buffer into the seek bar, then schedules
 * hideRunnable to collapse the bar. The loading and reset methods only change views, and release
 * cancels the pending hide and drops the player.
 */
package com.ixrarel.android.uiframwork.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

/** The player's control bar: play/pause and a seek bar over the video, and a loading spinner. */
public class VideoPlayerController extends FrameLayout {

    /** What the control bar drives: the player. */
    public interface VideoPlayerListener {
        void start();

        void pause();

        void seekTo(int msec);

        int getDuration();

        int getCurrentPosition();

        int getBufferPercentage();

        boolean isPlaying();

        void clickEvent(int eventId, Object extra);
    }

    private final LinearLayout bar;
    private final Button playButton;
    private final SeekBar seekBar;
    private final ProgressBar loading;
    /**
     * Null until setVideoPlayer and again after release; every use checks it first.
     */
    private VideoPlayerListener player;
    /**
     * Held as one instance so that removeCallbacks cancels exactly the hide that show posted.
     */
    private final Runnable hideRunnable = this::hide;

    public VideoPlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar = new LinearLayout(context);
        playButton = new Button(context);
        seekBar = new SeekBar(context);
        loading = new ProgressBar(context);
        bar.addView(playButton);
        // Width 0 with weight 1 lets the seek bar take all the width the button leaves.
        bar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loading.setVisibility(GONE);
        // Toggles based on whether the player is playing now, then relabels the button from the
        // new state; without a player a tap does nothing.
        playButton.setOnClickListener(v -> {
            if (player == null) {
                return;
            }
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
            updatePlayButton();
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                // Only user drags seek; the setProgress calls in show and reset also fire this
                // callback but are skipped here.
                if (fromUser && player != null) {
                    // Maps progress to milliseconds using long arithmetic so that duration times
                    // progress cannot overflow an int: 500 of 1000 on a 120000 ms video seeks to
                    // 60000.
                    player.seekTo((int) ((long) player.getDuration() * progress / s.getMax()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar s) {
            }
        });
    }

    public void setVideoPlayer(VideoPlayerListener player) {
        this.player = player;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        playButton.setEnabled(enabled);
        seekBar.setEnabled(enabled);
    }

    /** Shows the bar with the player's position, hiding it after timeout milliseconds. */
    public void show(int timeout) {
        // Skipped while the duration is unknown or zero, which also keeps the division below from
        // dividing by zero.
        if (player != null && player.getDuration() > 0) {
            seekBar.setProgress((int) ((long) seekBar.getMax() * player.getCurrentPosition() / player.getDuration()));
            seekBar.setSecondaryProgress(seekBar.getMax() * player.getBufferPercentage() / 100);
        }
        updatePlayButton();
        bar.setVisibility(VISIBLE);
        // Cancels the earlier hide first, so each show restarts the full timeout instead of the
        // bar vanishing at the older deadline.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, timeout);
    }

    public void hide() {
        bar.setVisibility(GONE);
    }

    /** The spinner; with the bar hidden too when hideBar. */
    public void showLoading(boolean hideBar) {
        loading.setVisibility(VISIBLE);
        if (hideBar) {
            hide();
        }
    }

    /** Hides the spinner; and shows the bar when showBar. */
    public void hideLoading(boolean showBar) {
        loading.setVisibility(GONE);
        if (showBar) {
            show(3000);
        }
    }

    /** Playing: the video shows through, no background over it. */
    public void resetBackground() {
        setBackground(null);
        updatePlayButton();
    }

    /** Back to the start, for a replay. */
    public void reset() {
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        updatePlayButton();
    }

    public void release() {
        removeCallbacks(hideRunnable);
        player = null;
    }

    private void updatePlayButton() {
        // Reads the player's state on every call instead of storing it, so the label is correct
        // after anything that starts or pauses playback.
        playButton.setText(player != null && player.isPlaying() ? "||" : ">");
    }
}
