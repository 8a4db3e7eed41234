/*
 * The presenter gives the recently played screen its tracks with their records, an album's
 * details, an album's tracks, or the call to show its empty state.
 */
package com.galmetra.android.defaults.qtk.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;
import com.galmetra.android.defaults.qtk.domain.UserPlayRecord;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

/**
 * The recently played screen (QtkRecentPlayActivity) as its presenter sees it.
 */
public interface QtkRecentPlayView extends BaseMVPView {

    /** The recently played tracks with their play records. */
    void showRecentPlayList(List<Track> list, List<UserPlayRecord> userPlayRecords);

    void showAlbumDetail(List<Album> data);

    void showTrackList(List<Track> tracks);

    void showEmptyView();
}
