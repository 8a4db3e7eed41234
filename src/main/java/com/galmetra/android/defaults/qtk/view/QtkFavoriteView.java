/*
 * The presenter fills the favourites tab through these calls: the liked tracks and albums, the
 * removal of one by its id, the counts for the recently played and bought album entries, and a
 * paid track ready to play paired with its Track.
 */
package com.galmetra.android.defaults.qtk.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;
import com.galmetra.android.defaults.qtk.domain.OpenTrackInfo;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

/**
 * The favourites tab (QtkFavoriteFragment) as its presenter sees it.
 */
public interface QtkFavoriteView extends BaseMVPView {

    /** The liked tracks and albums; both null when the user has liked nothing. */
    void showMyFavoriteList(List<Track> tracks, List<Album> albums);

    /** The favourite with this id (a track's or an album's) is removed. */
    void showRemoveMyFavoriteSuccess(String dataId);

    void showRecentPlayAlbumCount(int count);

    void showChargeAlbumCount(int count);

    /** A liked paid track the user may play, with its play addresses. */
    void showChargeTrack(OpenTrackInfo openTrackInfo, Track track);
}
