package com.galmetra.android.defaults.qtk.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;
import com.galmetra.android.defaults.qtk.domain.UserPlayRecord;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

/**
 * The audio home screen (QtkIndexActivity) as its presenter sees it.
 */
public interface QtkIndexView extends BaseMVPView {

    /** The user's last play record; null when there is none. */
    void showUserPlayRecord(UserPlayRecord userPlayRecord);

    /** The tracks of the last played album. */
    void showTrackList(TrackList trackList);
}
