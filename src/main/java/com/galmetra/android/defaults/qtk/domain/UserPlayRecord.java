/*
 * Carries one play of a track, built through its setters before QtkUserPlayRecordService sends it,
 * and read back by the home and recently played screens. Only the two ids and the two durations
 * have getters; the name, category and start and end times are only written.
 */
package com.galmetra.android.defaults.qtk.domain;

/**
 * What the user played of a track: when, and for how long.
 */
public class UserPlayRecord {

    /** The track's id. */
    private String soundId;
    private String soundName;
    private String albumId;
    private String dimension;
    /** The track's length, in seconds. */
    private Integer soundDuration;
    /** How long of it was played, in seconds. */
    private Integer playDuration;
    /**
     * Boxed Longs, so an unset time stays null rather than 0.
     */
    private Long startTime;
    private Long endTime;

    public String getSoundId() {
        return soundId;
    }

    public void setSoundId(String soundId) {
        this.soundId = soundId;
    }

    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    /**
     * Boxed, so null when never set; unbox only after a check.
     */
    public Integer getSoundDuration() {
        return soundDuration;
    }

    public void setSoundDuration(Integer soundDuration) {
        this.soundDuration = soundDuration;
    }

    public Integer getPlayDuration() {
        return playDuration;
    }

    public void setPlayDuration(Integer playDuration) {
        this.playDuration = playDuration;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }
}
