/*
 * Stand-in for the Aliyun VOD player (see IPlayer), a renderer that can't run here. It hands the
 * source to the platform's MediaPlayer and reports what that reports: prepared (then playing,
 * with auto-play) and completion. The position is read from it directly (the SDK reports it
 * through an info listener). It draws nothing. A play-auth source (VidAuth) is played from the
 * address that the stand-in backend's credential carries (Base64); the SDK would ask the VOD
 * service for it.
 */
package com.aliyun.player;

import android.media.MediaPlayer;

import android.util.Base64;

import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

import java.io.IOException;

public class AliPlayer {

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private boolean autoPlay;
    private boolean prepared;
    private IPlayer.OnPreparedListener onPreparedListener;
    private IPlayer.OnCompletionListener onCompletionListener;

    AliPlayer() {
        mediaPlayer.setOnPreparedListener(player -> {
            prepared = true;
            if (autoPlay) {
                player.start();
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
        });
        mediaPlayer.setOnCompletionListener(player -> {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        });
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        mediaPlayer.setLooping(loop);
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setDataSource(UrlSource source) {
        try {
            mediaPlayer.setDataSource(source.getUri());
        } catch (IOException e) {
            // A bad source throws here, whereas the SDK reports such failures to its error
            // listener.
            throw new IllegalArgumentException(e);
        }
    }

    public void setDataSource(VidAuth source) {
        UrlSource url = new UrlSource();
        url.setUri(new String(Base64.decode(source.getPlayAuth(), Base64.DEFAULT)));
        setDataSource(url);
    }

    public void prepare() {
        mediaPlayer.prepareAsync();
    }

    public void start() {
        if (prepared) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (prepared) {
            mediaPlayer.pause();
        }
    }

    public void stop() {
        if (prepared) {
            mediaPlayer.stop();
        }
        prepared = false;
    }

    public void seekTo(long position) {
        if (prepared) {
            mediaPlayer.seekTo((int) position);
        }
    }

    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public void reset() {
        prepared = false;
        mediaPlayer.reset();
    }

    public void release() {
        prepared = false;
        mediaPlayer.release();
    }
}
