// Stand-in for the Ximalaya open SDK (not served by any registry): a page of an album's tracks.
package com.ximalaya.ting.android.opensdk.model.track;

import java.util.List;

public class TrackList {

    /**
     * Never set in this stub, so getTracks always gives null; the SDK fills it from the request's
     * response.
     */
    private List<Track> tracks;

    public List<Track> getTracks() {
        return tracks;
    }
}
