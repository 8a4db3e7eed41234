package com.galmetra.android.defaults.qtk.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

/**
 * The album's track tab (QtkAlbumTracksFragment) as its presenter sees it.
 */
public interface QtkAlbumTracksView extends BaseMVPView {

    /** All of the album's tracks, oldest first. */
    void showTrackList(List<Track> trackList);
}
