/*
 * Orders tracks newest first by creation time: a later createdAt sorts earlier, e.g. 200 before
 * 100, and equal times compare as 0.
 */
package com.galmetra.android.defaults.qtk.util;

import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.Comparator;

public class TrackCreateTimeDownComparator  implements Comparator<Track> {
	@Override
	public int compare(Track first, Track second) {
		if (first.getCreatedAt() > second.getCreatedAt()) {
			return -1;
		} else if (first.getCreatedAt() < second.getCreatedAt()) {
			return 1;
		} else {
			return 0;
		}
	}
}
