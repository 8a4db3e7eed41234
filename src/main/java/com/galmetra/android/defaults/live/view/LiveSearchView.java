/*
 * Callbacks of the live search screen: the presenter hands over the lives it found and chooses
 * between the empty state and the list.
 */
package com.galmetra.android.defaults.live.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;
import com.galmetra.android.defaults.live.domain.PelvaDorActivityInfo;

import java.util.List;

public interface LiveSearchView extends BaseMVPView {

    void showSeacrchLiveList(List<PelvaDorActivityInfo> lives);

    /**
     * True shows the empty state, false the list.
     */
    void showSearchLives(boolean empty);
}
