// Stand-in for the Ximalaya open SDK (not served by any registry): tracks asked for by their ids.
package com.ximalaya.ting.android.opensdk.model.track;

import java.util.List;

public class BatchTrackList {

    private List<Track> tracks;

    public List<Track> getTracks() {
        return tracks;
    }
}
