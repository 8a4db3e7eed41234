/*
 * Carries one paid album as read-only fields. QtkChargeAlbumActivity shows a list of these and
 * opens the detail screen with getId turned into a string album id.
 */
package com.galmetra.android.defaults.qtk.domain;

/**
 * An album the company's own server keeps (a paid album the user may have bought).
 */
public class OpenAlbumInfo {

    private long id;
    private String albumTitle;
    private String albumIntro;
    private String coverUrlMiddle;
    private long includeTrackCount;

    public long getId() {
        return id;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getAlbumIntro() {
        return albumIntro;
    }

    public String getCoverUrlMiddle() {
        return coverUrlMiddle;
    }

    public long getIncludeTrackCount() {
        return includeTrackCount;
    }
}
