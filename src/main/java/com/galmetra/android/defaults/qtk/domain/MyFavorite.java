/*
 * Collects what is sent when the user likes a track or an album. It has setters and no getters, so
 * it is filled field by field before sending and nothing here reads it back.
 */
package com.galmetra.android.defaults.qtk.domain;

/**
 * A track (AUDIO) or album (ALBUM) the user likes, as sent to the server.
 */
public class MyFavorite {

    /** AUDIO or ALBUM. */
    private String referType;
    /** The track's or album's id. */
    private String referId;
    private String referName;
    /** A track's album. */
    private String albumId;
    /** The category the user was browsing. */
    private String dimension;

    public void setReferType(String referType) {
        this.referType = referType;
    }

    public void setReferId(String referId) {
        this.referId = referId;
    }

    public void setReferName(String referName) {
        this.referName = referName;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }
}
