/*
 * Stand-in for the Ximalaya open SDK's player (com.ximalaya.ting.android.opensdk.player), which no
 * registry serves. The SDK plays in a service of its own, which it binds on init(); this stand-in
 * "connects" on the main thread right after init() and plays the current track of its list through
 * the platform's MediaPlayer, reporting to its status listeners what that reports: start, pause,
 * stop, the switch from one track to another, the progress (each second while playing) and
 * completion, after which it goes on to the next track. A track left or stopped keeps where it was
 * left (Track.getLastPlayedMills).
 */
package com.ximalaya.ting.android.opensdk.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;
import java.util.List;

public class XmPlayerManager {

    public interface IConnectListener {
        void onConnected();
    }

    private static XmPlayerManager instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<IXmPlayerStatusListener> listeners = new ArrayList<>();
    private IConnectListener connectListener;
    private boolean connecting;
    private boolean connected;
    private XmPlayListControl.PlayMode playMode;
    private List<Track> playList = new ArrayList<>();
    private int index = -1;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean playWhenPrepared;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                for (IXmPlayerStatusListener listener : new ArrayList<>(listeners)) {
                    listener.onPlayProgress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                }
                main.postDelayed(this, 1000);
            }
        }
    };

    /**
     * The context is ignored in this stub; the SDK's manager needs it to bind its player service.
     */
    public static synchronized XmPlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new XmPlayerManager();
        }
        return instance;
    }

    /** Stops playing and drops the player; the next getInstance makes a new one. */
    public static synchronized void release() {
        if (instance != null) {
            instance.releasePlayer();
            instance.main.removeCallbacksAndMessages(null);
            instance = null;
        }
    }

    public void init() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        main.post(() -> {
            connecting = false;
            connected = true;
            if (connectListener != null) {
                connectListener.onConnected();
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public void setOnConnectedListerner(IConnectListener listener) {
        connectListener = listener;
    }

    public void addPlayerStatusListener(IXmPlayerStatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setPlayMode(XmPlayListControl.PlayMode playMode) {
        this.playMode = playMode;
    }

    /** Makes the list current, from its track at the index, and plays it. */
    public void playList(List<Track> list, int startIndex) {
        setPlayList(list, startIndex);
        play();
    }

    /** Makes the list current, from its track at the index, without playing it. */
    public void setPlayList(List<Track> list, int startIndex) {
        Track last = getCurrentTrack();
        leave();
        playList = list != null ? new ArrayList<>(list) : new ArrayList<>();
        index = playList.isEmpty() ? -1 : Math.max(0, Math.min(startIndex, playList.size() - 1));
        switched(last);
    }

    public List<Track> getPlayList() {
        return playList;
    }

    public PlayableModel getCurrSound() {
        return getCurrentTrack();
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public void play() {
        Track track = getCurrentTrack();
        if (track == null) {
            return;
        }
        if (mediaPlayer == null) {
            prepare(track);
        } else if (prepared) {
            start();
        } else {
            playWhenPrepared = true;
        }
    }

    public void pause() {
        playWhenPrepared = false;
        if (isPlaying()) {
            mediaPlayer.pause();
            for (IXmPlayerStatusListener listener : new ArrayList<>(listeners)) {
                listener.onPlayPause();
            }
        }
    }

    public void stop() {
        Track track = getCurrentTrack();
        if (mediaPlayer == null || track == null) {
            return;
        }
        keepPosition(track);
        for (IXmPlayerStatusListener listener : new ArrayList<>(listeners)) {
            listener.onPlayStop();
        }
        releasePlayer();
    }

    public void playNext() {
        int next = index + 1;
        if (next >= playList.size()) {
            if (playMode != XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP || playList.isEmpty()) {
                return;
            }
            next = 0;
        }
        playAt(next);
    }

    public void playPre() {
        int previous = index - 1;
        if (previous < 0) {
            if (playMode != XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP || playList.isEmpty()) {
                return;
            }
            previous = playList.size() - 1;
        }
        playAt(previous);
    }

    public void seekToByPercent(float percent) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo((int) (mediaPlayer.getDuration() * percent));
        }
    }

    private Track getCurrentTrack() {
        return index >= 0 && index < playList.size() ? playList.get(index) : null;
    }

    private void playAt(int newIndex) {
        Track last = getCurrentTrack();
        leave();
        index = newIndex;
        switched(last);
        play();
    }

    /** The current track is left: where it was is kept and its player let go. */
    private void leave() {
        Track track = getCurrentTrack();
        if (track != null && mediaPlayer != null) {
            keepPosition(track);
        }
        releasePlayer();
    }

    private void switched(Track last) {
        Track current = getCurrentTrack();
        if (current != last) {
            for (IXmPlayerStatusListener listener : new ArrayList<>(listeners)) {
                listener.onSoundSwitch(last, current);
            }
        }
    }

    private void keepPosition(Track track) {
        track.setLastPlayedMills(prepared ? mediaPlayer.getCurrentPosition() : 0);
    }

    private void prepare(Track track) {
        mediaPlayer = new MediaPlayer();
        prepared = false;
        playWhenPrepared = true;
        MediaPlayer player = mediaPlayer;
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (track.getLastPlayedMills() > 0) {
                mp.seekTo(track.getLastPlayedMills());
            }
            for (IXmPlayerStatusListener listener : new ArrayList<>(listeners)) {
                listener.onSoundPrepared();
            }
            if (playWhenPrepared) {
                start();
            }
        });
        player.setOnCompletionListener(mp -> {
            track.setLastPlayedMills(0);
            for (IXmPlayerStatusListener listener : new ArrayList<>(listeners)) {
                listener.onSoundPlayComplete();
            }
            playNext();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            fail("player error " + what + "/" + extra);
            return true;
        });
        try {
            player.setDataSource(track.getPlayUrl());
            // Buffering start, stop and progress are never reported in this stub, unlike the SDK's
            // player, which reports them as the stream buffers.
            player.prepareAsync();
        } catch (Exception e) {
            fail(String.valueOf(e.getMessage()));
        }
    }

    private void start() {
        playWhenPrepared = false;
        mediaPlayer.start();
        for (IXmPlayerStatusListener listener : new ArrayList<>(listeners)) {
            listener.onPlayStart();
        }
        main.removeCallbacks(progress);
        main.post(progress);
    }

    private void fail(String message) {
        releasePlayer();
        XmPlayerException exception = new XmPlayerException(message);
        for (IXmPlayerStatusListener listener : new ArrayList<>(listeners)) {
            listener.onError(exception);
        }
    }

    private void releasePlayer() {
        main.removeCallbacks(progress);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        playWhenPrepared = false;
    }
}
