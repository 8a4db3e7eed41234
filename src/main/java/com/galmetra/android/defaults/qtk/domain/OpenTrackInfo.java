/*
 * Carries a paid track's title, covers in three sizes, play count, length and two timestamps, all
 * read-only; its play addresses hang off playInfo. QtkFavoriteView receives one of these together
 * with the Track it belongs to when a liked paid track may be played.
 */
package com.galmetra.android.defaults.qtk.domain;

/**
 * A track the company's own server keeps (a track of a paid album).
 */
public class OpenTrackInfo {

    private long trackId;
    private String trackTitle;
    private String coverUrlSmall;
    private String coverUrlMiddle;
    private String coverUrlLarge;
    /**
     * A primitive, so it reads 0 rather than null when never set.
     */
    private int playCount;
    /** In seconds. */
    private int duration;
    private long createdAt;
    private long updatedAt;
    /** Only when asked for. */
    private OpenPlayInfo playInfo;

    public long getTrackId() {
        return trackId;
    }

    public String getTrackTitle() {
        return trackTitle;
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

    public int getPlayCount() {
        return playCount;
    }

    public int getDuration() {
        return duration;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public OpenPlayInfo getPlayInfo() {
        return playInfo;
    }
}
