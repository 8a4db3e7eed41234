/*
 * Callbacks through which the live detail presenter reports to its screen: the live's info, its
 * guests, the broadcast token to start with, and the results of the concurrency, coin, payment and
 * sign-in checks.
 */
package com.galmetra.android.defaults.live.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;
import com.galmetra.android.defaults.live.domain.PelvaDorActivityInfo;
import com.galmetra.android.defaults.live.domain.PelvaDorDetailInfo;

public interface LiveDetailView extends BaseMVPView {

    void setOpenPelvaDorActivity(PelvaDorActivityInfo pelvaDorActivityInfo);

    void showGuest(PelvaDorDetailInfo pelvaDorDetailInfo);

    void startLive(String broToken);

    void checkTotalConcurrent(Boolean success);

    void getCoinAmount(Integer coinAmount);

    void getPayStatus(Boolean success);

    void getCheckUserSignResult(Boolean success);

    void getBeforeSignResult(Boolean success);
}
