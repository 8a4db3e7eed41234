/*
 * Read-only holder with getters and no setters, so both names come from the getNameById response
 * as strings ready to display.
 */
package com.galmetra.android.defaults.live.domain;

/**
 * The people of a live room: its speakers and guests, as names joined for display.
 */
public class PelvaDorDetailInfo {

    private String speakerName;
    private String guestName;

    public String getSpeakerName() {
        return speakerName;
    }

    public String getGuestName() {
        return guestName;
    }
}
