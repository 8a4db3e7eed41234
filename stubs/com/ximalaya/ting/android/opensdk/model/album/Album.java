// Stand-in for the Ximalaya open SDK (not served by any registry): an album as the server describes it.
package com.ximalaya.ting.android.opensdk.model.album;

import java.io.Serializable;

public class Album implements Serializable {

    private long id;
    private String albumTitle;
    private String albumIntro;
    private String coverUrlSmall;
    private String coverUrlMiddle;
    private String coverUrlLarge;
    private long includeTrackCount;
    private long playCount;
    private long updatedAt;
    private String recommentSrc;
    private boolean paid;

    public long getId() {
        return id;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getAlbumIntro() {
        return albumIntro;
    }

    public String getCoverUrlSmall() {
        return coverUrlSmall;
    }

    public String getCoverUrlMiddle() {
        return coverUrlMiddle;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public long getIncludeTrackCount() {
        return includeTrackCount;
    }

    public long getPlayCount() {
        return playCount;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getRecommentSrc() {
        return recommentSrc;
    }

    public boolean isPaid() {
        return paid;
    }
}
