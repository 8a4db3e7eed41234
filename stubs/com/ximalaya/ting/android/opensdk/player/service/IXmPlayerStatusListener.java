// Stand-in for the Ximalaya open SDK (not served by any registry): what the player reports.
package com.ximalaya.ting.android.opensdk.player.service;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;

public interface IXmPlayerStatusListener {

    void onPlayStart();

    void onPlayPause();

    void onPlayStop();

    void onSoundPlayComplete();

    void onSoundPrepared();

    /** The track left (null at the first one) and the track now current. */
    void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel);

    void onBufferingStart();

    void onBufferingStop();

    void onBufferProgress(int percent);

    /** Position and length of the current track, in milliseconds. */
    void onPlayProgress(int currPos, int duration);

    /** True when the listener has handled the error. */
    boolean onError(XmPlayerException exception);
}
