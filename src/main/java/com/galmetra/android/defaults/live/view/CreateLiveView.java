/*
 * Callback of the live-creation screen: on success the presenter hands it the created live's info.
 */
package com.galmetra.android.defaults.live.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;
import com.galmetra.android.defaults.live.domain.PelvaDorActivityInfo;

public interface CreateLiveView extends BaseMVPView {

    void createLiveSuccess(PelvaDorActivityInfo pelvaDorActivityInfo);
}
