package com.galmetra.android.defaults.tam.domain;

/**
 * An activity of the discover feed; the DISCOVER tab's list of them shows nothing of it yet.
 */
public class ActInfo {
}
