/*
 * Plays one video path on a SurfaceView through a MediaPlayer that is created when needed, keeping
 * two states: mCurrentState for what the player is actually doing and mTargetState for what
 * callers asked for. Playback can only begin once a path is set and the surface exists.
 * surfaceCreated calls playVideo, which prepares asynchronously, and then onPrepared or
 * surfaceChanged start playback when the target is PLAYING and the surface size matches the video
 * size. Seeks requested before preparation are held in mSeekPreparedValue and applied later.
 * Player events go to an attached controller bar and to a VideoPlayerCallback, and destroying the
 * surface releases the player.
 */
package com.ixrarel.android.uiframwork.videoplayer;

import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.lib.utilities.log.JLog;

import java.io.IOException;

public class VideoPlayer extends SurfaceView
        implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnInfoListener, SurfaceHolder.Callback, VideoPlayerController.VideoPlayerListener {
    private static final String TAG = "VideoPlayer";
    /**
     * isInPlaybackState treats error, idle and preparing as not ready, which gates start, pause,
     * seek and position queries.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    /**
     * 当前视频播放器状态
     */
    private int mCurrentState = STATE_IDLE;
    /**
     * 视频播放目标状态
     */
    private int mTargetState = STATE_IDLE;

    /**
     * Source handed to setDataSource; playVideo does nothing while it is null or empty, so it has
     * to be set before the surface is created or before a replay.
     */
    private String mVideoPath;

    /**
     * 播放控制条
     */
    private VideoPlayerController mVideoPlayerController;
    /**
     * 视频播放回调
     */
    private VideoPlayerCallback mVideoPlayerCallback;

    private SurfaceHolder mSurfaceHolder = null;
    private MediaPlayer mMediaPlayer = null;

    /**
     * 当前视频缓冲进度
     */
    private int mCurrentBufferPercentage;
    /**
     * 设置的跳到指定时间
     */
    private int mSeekPreparedValue;

    /**
     * 视频宽度和高度
     */
    private int mVideoHeight;
    private int mVideoWidth;
    /**
     * Surface size reported by surfaceChanged, compared with the video size to decide whether
     * starting now would show frames at their final size.
     */
    private int mSurfaceHeight;
    private int mSurfaceWidth;

    /**
     * Set in onPrepared and cleared by release; while it is false, start shows the loading
     * indicator.
     */
    private boolean mPrepared;

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A zero video size means unknown until onPrepared or onVideoSizeChanged; registering the
     * holder callback is what ties playback to the surface lifecycle.
     */
    private void initView() {
        mVideoWidth = 0;
        mVideoHeight = 0;
        getHolder().addCallback(this);
        // The push-buffer type only matters on old platform versions; newer ones choose it
        // automatically.
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
    }

    /**
     * 播放控制条
     */
    public void setVideoPlayerController(VideoPlayerController mVideoPlayerController) {
        // The controller is hidden at once and is bound to this player only when playVideo
        // attaches it.
        this.mVideoPlayerController = mVideoPlayerController;
        if (mVideoPlayerController != null) {
            mVideoPlayerController.hide();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a change such as rotation, re-applies the video size to the surface buffer and
        // pins the layout to the current measured size.
        getHolder().setFixedSize(mVideoWidth, mVideoHeight);
        requestSurfaceView();
        requestLayout();
    }

    private void attachVideoController() {
        if (mMediaPlayer != null && mVideoPlayerController != null) {
            mVideoPlayerController.setVideoPlayer(this);
            // Right after playVideo the player is still preparing, so this disables the
            // controller; onPrepared enables it.
            mVideoPlayerController.setEnabled(isInPlaybackState());
            mVideoPlayerController.hide();
        }
    }

    private boolean isInPlaybackState() {
        // A player must exist and be past preparing, so prepared, playing, paused and completed
        // all count as ready.
        return (mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING);
    }

    public void setVideoPath(String mVideoPath) {
        this.mVideoPath = mVideoPath;
    }

    /**
     * Reuses an existing player or creates one. Every listener is this view, so all player events
     * come back to the methods below.
     */
    private void playVideo() {
        if (TextUtils.isEmpty(mVideoPath) || mSurfaceHolder == null) {
            return;
        }

        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            }

            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnInfoListener(this);
            mMediaPlayer.setOnBufferingUpdateListener(this);
            mMediaPlayer.setOnVideoSizeChangedListener(this);
            mMediaPlayer.setDisplay(mSurfaceHolder);
            //每次调用setDataSource方法前都要重置缓冲进度为0
            mCurrentBufferPercentage = 0;
            mMediaPlayer.setDataSource(mVideoPath);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            // Returns at once, and onPrepared or onError reports the outcome later, so the state
            // here is only PREPARING.
            mMediaPlayer.prepareAsync();
            //设置当前状态为准备状态
            mCurrentState = STATE_PREPARING;
            attachVideoController();
        } catch (IOException e) {
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
            onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_IO, 0);
        }
    }

    /**
     * Resets and frees the player so that the next playVideo builds a new one. With
     * clearTargetState false, a pending PLAYING target survives and makes onPrepared start the
     * next player. Does nothing when no player exists.
     */
    public void release(boolean clearTargetState) {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mPrepared = false;
            mCurrentState = STATE_IDLE;
            if (clearTargetState) {
                mTargetState = STATE_IDLE;
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        JLog.e(TAG, "surfaceCreated");
        // Playback cannot begin before this point, because playVideo returns while the holder is
        // null.
        mSurfaceHolder = holder;
        playVideo();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        // Starts only when a start was requested and the surface already has the video's size. For
        // example, a 1280x720 video starts once the surface reports 1280x720 after setFixedSize,
        // not at the earlier layout size.
        boolean isValidState = (mTargetState == STATE_PLAYING);
        boolean hasValidSize = (mVideoWidth == width && mVideoHeight == height);
        if (mMediaPlayer != null && isValidState && hasValidSize) {
            // A pending seek is applied before start, so playback begins at the requested
            // position.
            if (mSeekPreparedValue != 0) {
                seekTo(mSeekPreparedValue);
            }

            start();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        JLog.e(TAG, "surfaceDestroyed");

        // The callback runs before the player is released, while it still exists.
        mVideoPlayerCallback.onVideoExit();

        // after we return from this we can't use the surface any more
        if (mSurfaceHolder != null) {
            mSurfaceHolder = null;
        }

        if (mVideoPlayerController != null) {
            mVideoPlayerController.hide();
            mVideoPlayerController.release();
        }

        // The target is cleared too, so a new surface prepares the video again on surfaceCreated
        // but does not start it until start is called.
        release(true);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The video size is read here because it is first known once preparation finishes.
        mCurrentState = STATE_PREPARED;
        mPrepared = true;
        mVideoWidth = mp.getVideoWidth();
        mVideoHeight = mp.getVideoHeight();
        JLog.e(TAG, "mVideoWidth: " + mVideoWidth);
        if (mVideoPlayerController != null) {
            mVideoPlayerController.hideLoading(true);
            mVideoPlayerController.setEnabled(true);
        }

        // seekTo() clears the field, so keep the requested value for the check below
        int seekPreparedValue = mSeekPreparedValue;
        if (seekPreparedValue != 0) {
            seekTo(seekPreparedValue);
        }

        // With a positive size, the buffer is fixed and starting waits for the surface to match. A
        // zero size, as for a stream without video, has nothing to match, so a requested start
        // happens at once.
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            getHolder().setFixedSize(mVideoWidth, mVideoHeight);
            // If the sizes differ, starting is left to surfaceChanged, which runs once the surface
            // reports the new fixed size.
            if (mSurfaceWidth == mVideoWidth && mSurfaceHeight == mVideoHeight) {
                //需要播放，立即播放
                if (mTargetState == STATE_PLAYING) {
                    start();
                    if (mVideoPlayerController != null) {
                        mVideoPlayerController.show(3000);
                    }
                } else if (!isPlaying() && (seekPreparedValue != 0 || getCurrentPosition() > 0)) {
                    // Show the media controls when we're paused into a video.
                    if (mVideoPlayerController != null) {
                        mVideoPlayerController.show(3000);
                    }
                }
            }
        } else {
            JLog.e(TAG, "mTargetState: " + mTargetState);
            if (mTargetState == STATE_PLAYING) {
                requestLayout();
                start();
            }
        }
        JLog.e(TAG, "onPrepared");
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        JLog.e(TAG, "onCompletion");
        // Both states become COMPLETED, so a later surfaceChanged does not restart playback.
        mCurrentState = STATE_PLAYBACK_COMPLETED;
        mTargetState = STATE_PLAYBACK_COMPLETED;

        if (mVideoPlayerCallback != null) {
            mVideoPlayerCallback.onVideoCompleted();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Maps player error codes to callback types: IO gives 2, server died gives 3, anything
        // else gives 1. For example, what = MEDIA_ERROR_SERVER_DIED yields onVideoError(3).
        JLog.e(TAG, "onError: " + what + ", " + extra);

        int errorType;
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_IO:
                errorType = 2;
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                errorType = 3;
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
            default:
                errorType = 1;
                break;
        }

        if (mVideoPlayerCallback != null) {
            mVideoPlayerCallback.onVideoError(errorType);
        }

        // When MediaPlayer itself reports the error, returning false makes it also call
        // onCompletion, so the callback then sees completion as well.
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Keeps the latest percentage; playVideo resets it to 0 before each new source.
        mCurrentBufferPercentage = percent;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Buffering start shows the loading indicator and buffering end hides it; returning true
        // marks those events handled, and other info codes return false.
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                JLog.e(TAG, "MEDIA_INFO_BUFFERING_START");
                if (mVideoPlayerController != null) {
                    mVideoPlayerController.hideLoading(false);
                }
                return true;
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                JLog.e(TAG, "MEDIA_INFO_BUFFERING_START");
                if (mVideoPlayerController != null) {
                    mVideoPlayerController.showLoading(false);
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Reads the size from the player rather than from the arguments. A zero size, reported
        // while the size is unknown or the source has no video, leaves the layout untouched.
        mVideoWidth = mp.getVideoWidth();
        mVideoHeight = mp.getVideoHeight();
        JLog.e(TAG, "onVideoSizeChanged: " + mVideoWidth + "," + mVideoHeight);
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            getHolder().setFixedSize(mVideoWidth, mVideoHeight);
            requestSurfaceView();
            requestLayout();
        }
    }

    private void requestSurfaceView() {
        // Freezes the layout params at the current measured size so that changing the buffer size
        // does not change the view's footprint; skipped while either dimension is zero, as before
        // the first measure.
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (width > 0 && height > 0) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.width = width;
            lp.height = height;
            setLayoutParams(lp);
        }
    }

    @Override
    public void start() {
        if (!mPrepared && mVideoPlayerController != null) {
            mVideoPlayerController.showLoading(true);
        }
        if (isInPlaybackState() && mMediaPlayer != null) {
            JLog.e(TAG, "start");
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
            mVideoPlayerController.resetBackground();
            if (mVideoPlayerCallback != null) {
                mVideoPlayerController.hideLoading(false);
                mVideoPlayerCallback.onVideoStart();
            }
        }
        mTargetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        JLog.e(TAG, "pause");
        if (isInPlaybackState() && mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mCurrentState = STATE_PAUSED;

                if (mVideoPlayerCallback != null) {
                    mVideoPlayerCallback.onVideoPause();
                }
            }
        }

        mTargetState = STATE_PAUSED;
    }

    @Override
    public void seekTo(int msec) {
        JLog.e(TAG, "seekTo");
        if (msec < 0) {
            msec = 0;
        }

        if (isInPlaybackState() && mMediaPlayer != null) {
            mMediaPlayer.seekTo(msec);
            mSeekPreparedValue = 0;
            mVideoPlayerCallback.onVideoSeek();
        } else {
            mSeekPreparedValue = msec;
        }
    }

    @Override
    public int getDuration() {
        if (isInPlaybackState() && mMediaPlayer != null) {
            return mMediaPlayer.getDuration();
        }

        // -1 means the duration is not known while the player is not ready.
        return -1;
    }

    @Override
    public int getCurrentPosition() {
        if (isInPlaybackState() && mMediaPlayer != null) {
            return mMediaPlayer.getCurrentPosition();
        }

        return 0;
    }

    @Override
    public int getBufferPercentage() {
        // Reports the last buffered percentage only while a player exists; otherwise returns 0.
        if (mMediaPlayer != null) {
            return mCurrentBufferPercentage;
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    /**
     * 重新播放视频
     */
    public void replay() {
        // Tears down and rebuilds the player from the current path, then requests start so that
        // onPrepared begins playback. It needs an existing surface, because playVideo returns
        // without one.
        release(true);
        playVideo();
        mVideoPlayerController.reset();
        start();
    }

    public void replay(int msec) {
        // Same rebuild but without start, so the target stays IDLE and onPrepared seeks to msec.
        // The video is then left not playing at that position, with the controls shown when the
        // sizes match.
        release(true);
        playVideo();
        mVideoPlayerController.showLoading(false);
        mSeekPreparedValue = msec;
    }

    /**
     * 播放新的视频
     */
    public void playNext() {
        // Uses the path currently set, so a different video comes from calling setVideoPath first.
        replay();
    }

    @Override
    public void clickEvent(int eventId, Object extra) {
        // Forwards controller clicks unchanged to the callback.
        mVideoPlayerCallback.onClickEvent(eventId, extra);
    }

    /**
     * 设置视频播放回调接口
     */
    public void setVideoPlayerCallback(VideoPlayerCallback callback) {
        mVideoPlayerCallback = callback;
    }

    /**
     * 视频播放回调
     */
    public interface VideoPlayerCallback {
        /**
         * 监听视频开始播放
         */
        void onVideoStart();

        /**
         * 监听视频播放完毕
         */
        void onVideoCompleted();

        /**
         * 监听视频播放出错
         */
        void onVideoError(int errorType);

        /**
         * 监听视频退出
         */
        void onVideoExit();

        /**
         * 监听视频播放暂停
         */
        void onVideoPause();

        /**
         * 监听视频播放Seek
         */
        void onVideoSeek();

        /**
         * 监听点击事件
         */
        void onClickEvent(int eventId, Object object);
    }
}
