/*
 * Lets a screen follow the player: QtkPlayService calls these as the position moves, when it
 * changes to another track, and when play starts or stops.
 */
package com.galmetra.android.defaults.qtk.service;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;

/**
 * What a screen showing the current track hears from QtkPlayService.
 */
public interface TrackStateListener {

    /** Position and length of the current track, in milliseconds. */
    void updateProgress(int currentPosition, int duration);

    /** The player went from one track to another. */
    void updateTrackinfo(PlayableModel oldModel, PlayableModel curModel);

    void onPlayStop();

    void onPlayStart();
}
