/*
 * Only getters are present, so the values come from deserializing the response. count is kept as a
 * String, not a number.
 */
package com.galmetra.android.defaults.dis.domain;

/**
 * The colleague circle's unread count and the face of the last poster, for the DISCOVER tab's
 * badge.
 */
public class WorkmateCircle {

    private String count;
    private String face;

    public String getCount() {
        return count;
    }

    public String getFace() {
        return face;
    }
}
