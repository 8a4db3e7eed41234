/*
 * Stand-in for the Aliyun list player (see IPlayer), a renderer that can't run here. It keeps the
 * list of sources by uid and the current one, and reports, on the main thread, what a player
 * reports when it moves to a source: loading, prepared, and with auto-play the first frame. It
 * decodes and draws nothing.
 */
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class AliListPlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> urls = new LinkedHashMap<>();
    private PlayerConfig config = new PlayerConfig();
    private CacheConfig cacheConfig;
    private int preloadCount;
    private boolean loop;
    private boolean autoPlay;
    private IPlayer.OnPreparedListener onPreparedListener;
    private IPlayer.OnRenderingStartListener onRenderingStartListener;
    private IPlayer.OnLoadingStatusListener onLoadingStatusListener;
    private SurfaceHolder display;
    private String currentUid;
    private boolean prepared;
    private boolean playing;
    private boolean rendered;
    private boolean released;

    AliListPlayer(Context context) {
    }

    public int getPreloadCount() {
        return preloadCount;
    }

    /**
     * Only stored here and nothing is preloaded, while the SDK prepares that many sources ahead.
     */
    public void setPreloadCount(int preloadCount) {
        this.preloadCount = preloadCount;
    }

    public void setCacheConfig(CacheConfig cacheConfig) {
        this.cacheConfig = cacheConfig;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnRenderingStartListener(IPlayer.OnRenderingStartListener listener) {
        onRenderingStartListener = listener;
    }

    public void setOnLoadingStatusListener(IPlayer.OnLoadingStatusListener listener) {
        onLoadingStatusListener = listener;
    }

    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    /**
     * Empty here; the SDK's redraw repaints the current frame onto the display.
     */
    public void redraw() {
    }

    public void addUrl(String url, String uid) {
        urls.put(uid, url);
    }

    /** Switches to the source added under uid: loading, then prepared, then playing with auto-play. */
    public void moveTo(String uid) {
        if (released || !urls.containsKey(uid)) {
            return;
        }
        currentUid = uid;
        prepared = false;
        playing = false;
        rendered = false;
        if (onLoadingStatusListener != null) {
            onLoadingStatusListener.onLoadingBegin();
        }
        handler.post(() -> {
            if (released || !uid.equals(currentUid)) {
                return;
            }
            prepared = true;
            if (onLoadingStatusListener != null) {
                onLoadingStatusListener.onLoadingEnd();
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
            if (autoPlay) {
                start();
            }
        });
    }

    public void start() {
        if (released || !prepared) {
            return;
        }
        playing = true;
        if (!rendered) {
            rendered = true;
            handler.post(() -> {
                if (playing && onRenderingStartListener != null) {
                    onRenderingStartListener.onRenderingStart();
                }
            });
        }
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
        prepared = false;
        rendered = false;
    }

    public void release() {
        stop();
        released = true;
        urls.clear();
        handler.removeCallbacksAndMessages(null);
    }
}
