/*
 * Pairs each transition with the anim resource id that getValue() returns.
 */
package com.galmetra.lib.base.bean;

import com.galmetra.lib.base.R;

/**
 * Activity transition animations passed between components. Written in Java so Kotlin callers
 * can use both getValue() and value.
 */
public enum PendingTransition {
    /** Enters from the left edge. */
    SLIDE_IN_LEFT(android.R.anim.slide_in_left),
    /** Leaves through the left edge. */
    SLIDE_OUT_LEFT(R.anim.slide_out_left),
    /** Leaves through the right edge. */
    SLIDE_OUT_RIGHT(android.R.anim.slide_out_right),
    /** Stays in place: no animation. */
    SLIDE_CENTER(0);

    /**
     * Two ids come from the platform, which offers only slide_in_left and slide_out_right, so
     * SLIDE_OUT_LEFT uses this module's own anim.
     */
    private final int value;

    PendingTransition(int value) {
        this.value = value;
    }

    /**
     * @return the anim resource id, 0 for none
     */
    public int getValue() {
        return value;
    }
}
