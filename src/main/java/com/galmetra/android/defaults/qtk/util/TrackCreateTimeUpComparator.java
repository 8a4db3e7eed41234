/*
 * Orders tracks oldest first by creation time, the reverse of TrackCreateTimeDownComparator; e.g.
 * createdAt 100 sorts before 200, and equal times compare as 0.
 */
package com.galmetra.android.defaults.qtk.util;

import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.Comparator;

public class TrackCreateTimeUpComparator implements Comparator<Track> {
	@Override
	public int compare(Track first, Track second) {
		if (first.getCreatedAt() > second.getCreatedAt()) {
			return 1;
		} else if (first.getCreatedAt() < second.getCreatedAt()) {
			return -1;
		} else {
			return 0;
		}
	}
}
