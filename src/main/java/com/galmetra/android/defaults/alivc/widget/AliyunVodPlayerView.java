/*
 * Wraps one AliPlayer together with a ControlView pinned to the bottom, and keeps the seek rules
 * in fields that are set each time a source is loaded. Loading a source resets and prepares the
 * player, and the prepared callback seeks to the start point, updates the play button and starts a
 * one-second tick. The tick raises the watched high-water mark and calls the time-to-finish
 * listener, and seekTo checks that mark to allow or refuse a seek. Pause, stop, reset, completion
 * and destroy each remove the pending tick, so no old callback reaches the player afterwards.
 */
package com.galmetra.android.defaults.alivc.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.galmetra.android.defaults.alivc.view.control.ControlView;

/**
 * The course video player: the Aliyun player with its controls. It starts a source at a given
 * point; while playing it checks the position about once a second and, from the item's finish mark
 * on (its seekable mark, else 80 % of its length), reports it as time to finish. It keeps the
 * learner from seeking past what was already watched unless the item is finished, seeking is
 * free, or the watched time has passed the seekable mark.
 */
public class AliyunVodPlayerView extends FrameLayout {

    public enum AliyunScreenMode {
        Small, Full
    }

    /** playType: 3 pause, 4 play, 6 replay. */
    public interface OnPlayStateBtnClickListener {
        void onPlayBtnClick(int playType);
    }

    public interface OnSeekShowToastListener {
        void onSeekShowToast();
    }

    public interface OnTimeToFinishListener {
        void timeToFinish(int position);
    }

    /**
     * The interval of the position check, in milliseconds.
     */
    private static final int TICK_MS = 1000;

    private final AliPlayer player;
    private final ControlView controlView;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private IPlayer.OnPreparedListener onPreparedListener;
    private IPlayer.OnCompletionListener onCompletionListener;
    private OnPlayStateBtnClickListener onPlayStateBtnClickListener;
    private OnSeekShowToastListener onSeekShowToastListener;
    private OnTimeToFinishListener onTimeToFinishListener;
    /**
     * Set from isComplete; a finished item allows any seek.
     */
    private boolean completed;
    private boolean freeSeek;
    /**
     * Holds the isSeekable value as given. A positive value frees seeking once that many ms were
     * watched and also replaces the 80 % finish mark; zero or a negative value plays no part in
     * either.
     */
    private int seekableAfter;
    /**
     * The furthest position reached, in ms; it starts at startPoint and becomes the full duration
     * on completion.
     */
    private int watched;
    private int startPoint;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick that finds the player paused does not post itself again, which ends the loop
            // until startTicking runs.
            if (!player.isPlaying()) {
                return;
            }
            int position = getCurrentPosition();
            watched = Math.max(watched, position);
            // Example: isSeekable 0 on a 600000 ms video gives a finish mark of 480000, while
            // isSeekable 300000 gives 300000.
            int finishMark = seekableAfter > 0 ? seekableAfter : (int) (getDuration() * 0.8);
            // The listener is called on every tick from the mark on, not just once, until playback
            // stops.
            if (onTimeToFinishListener != null && position >= finishMark) {
                onTimeToFinishListener.timeToFinish(position);
            }
            // Posting itself again keeps the tick running about once a second while the player
            // plays.
            postDelayed(this, TICK_MS);
        }
    };

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controlView = new ControlView(context);
        player = AliPlayerFactory.createAliPlayer(context);
        player.setOnPreparedListener(() -> {
            // The stored start point is applied only after the source is prepared, and zero starts
            // from the beginning.
            if (startPoint > 0) {
                player.seekTo(startPoint);
            }
            controlView.setPlaying(player.isPlaying());
            // Ticking starts even if the player is not playing; in that case the first tick finds
            // it paused and stops.
            startTicking();
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
        });
        player.setOnCompletionListener(() -> {
            removeCallbacks(tick);
            // Completion counts the whole length as watched, so any later seek within it is
            // allowed.
            watched = getDuration();
            controlView.setPlaying(false);
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        });
        controlView.setOnPlayStateClickListener(v -> {
            boolean wasPlaying = player.isPlaying();
            switchPlayerState();
            if (onPlayStateBtnClickListener != null) {
                // wasPlaying is read before switchPlayerState changes the state, so a click that
                // paused reports 3 and a click that started playback reports 4.
                onPlayStateBtnClickListener.onPlayBtnClick(wasPlaying ? 3 : 4);
            }
        });
        // The controls take the full width and their own height, at the bottom of the player.
        addView(controlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public ControlView getControlView() {
        return controlView;
    }

    /** The player keeps no cache here. */
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
    }

    public void setCirclePlay(boolean circlePlay) {
        player.setLoop(circlePlay);
    }

    public void setAutoPlay(boolean autoPlay) {
        player.setAutoPlay(autoPlay);
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnPlayStateBtnClickListener(OnPlayStateBtnClickListener listener) {
        onPlayStateBtnClickListener = listener;
    }

    public void setOnSeekStartListener(OnSeekShowToastListener listener) {
        onSeekShowToastListener = listener;
    }

    public void setTimeToFinishListener(OnTimeToFinishListener listener) {
        onTimeToFinishListener = listener;
    }

    /**
     * Plays the source from startPoint (ms). isSeekable: 0 seeking is free, above 0 seeking is
     * free once that much (ms) was watched, below 0 only what was watched can be sought.
     */
    public void setLocalSource(UrlSource source, int startPoint, boolean isComplete, int isSeekable) {
        this.startPoint = startPoint;
        completed = isComplete;
        freeSeek = isSeekable == 0;
        seekableAfter = isSeekable;
        // watched starts at startPoint, so a resumed item can seek anywhere before the point where
        // it resumed.
        watched = startPoint;
        // Resetting first drops the previous source before the new one is set and prepared.
        player.reset();
        player.setDataSource(source);
        player.prepare();
    }

    /** Plays a video of the VOD service from startPoint (ms); seeking is free. */
    public void setAuthInfo(VidAuth source, int startPoint) {
        this.startPoint = startPoint;
        completed = false;
        freeSeek = true;
        // With seekableAfter at zero the finish mark falls back to 80 % of the length, even though
        // seeking is free.
        seekableAfter = 0;
        watched = startPoint;
        player.reset();
        player.setDataSource(source);
        player.prepare();
    }

    /** Seeks to the position (ms) when allowed; otherwise tells the seek listener. */
    public void seekTo(int position) {
        // Example: with watched 200000, freeSeek false and seekableAfter -1, a seek to 150000 is
        // allowed and one to 250000 is refused. With seekableAfter 180000 both are allowed,
        // because watched has passed that mark.
        boolean allowed = completed || freeSeek || position <= watched || (seekableAfter > 0 && watched >= seekableAfter);
        if (allowed) {
            player.seekTo(position);
        } else if (onSeekShowToastListener != null) {
            // A refused seek leaves the position unchanged, and without a listener it is silent.
            onSeekShowToastListener.onSeekShowToast();
        }
    }

    public int getDuration() {
        // The player's long millisecond values are narrowed to int, which holds about 24 days.
        return (int) player.getDuration();
    }

    public int getCurrentPosition() {
        return (int) player.getCurrentPosition();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void pause() {
        player.pause();
        removeCallbacks(tick);
        controlView.setPlaying(false);
    }

    /** Pauses when playing, plays otherwise. */
    public void switchPlayerState() {
        if (player.isPlaying()) {
            pause();
        } else {
            // Starting by hand restarts the tick that pause removed.
            player.start();
            controlView.setPlaying(true);
            startTicking();
        }
    }

    public void rePlay() {
        // Replay moves back to 0 but keeps watched, so seeks up to the earlier high-water mark
        // stay allowed.
        player.seekTo(0);
        player.start();
        controlView.setPlaying(true);
        startTicking();
    }

    private void startTicking() {
        // Removing the tick first keeps at most one tick pending, however often this method is
        // called.
        removeCallbacks(tick);
        postDelayed(tick, TICK_MS);
    }

    public void onStop() {
        removeCallbacks(tick);
        player.stop();
        controlView.setPlaying(false);
    }

    public void reset() {
        removeCallbacks(tick);
        player.reset();
        controlView.setPlaying(false);
    }

    public void onDestroy() {
        removeCallbacks(tick);
        // Release is final for this view's player, so onDestroy has to be the last call made on
        // the view.
        player.release();
    }

    public AliyunScreenMode getScreenMode() {
        return screenMode;
    }

    public void changedToPortrait(boolean fromPort) {
        // Only an Activity context can request the orientation, but the mode becomes Small either
        // way.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        screenMode = AliyunScreenMode.Small;
    }

    /** Follows the screen's orientation: full screen in landscape, with the "more" button. */
    public void autoChangeScreenModeUI() {
        // Reads the current configuration, so it should be called after the orientation has
        // changed.
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        screenMode = landscape ? AliyunScreenMode.Full : AliyunScreenMode.Small;
        if (landscape) {
            controlView.showMoreButton();
        } else {
            controlView.hideMoreButton();
        }
    }
}
