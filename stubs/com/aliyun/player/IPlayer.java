/*
 * Stand-in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer, served only from
 * Aliyun's own repository): the player's listener types, with the calls the app makes.
 */
package com.aliyun.player;

public interface IPlayer {

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnRenderingStartListener {
        void onRenderingStart();
    }

    interface OnLoadingStatusListener {
        void onLoadingBegin();

        void onLoadingProgress(int percent, float kbps);

        void onLoadingEnd();
    }
}
