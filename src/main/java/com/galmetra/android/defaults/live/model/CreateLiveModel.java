/*
 * Creates a single activity by forwarding to PelvaDorLiveService from ServiceManager and returning
 * the raw response observable, leaving scheduling and unwrapping to the caller.
 */
package com.galmetra.android.defaults.live.model;

import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.live.api.PelvaDorLiveService;
import com.galmetra.android.defaults.live.domain.PelvaDorActivityInfo;

import rx.Observable;

public class CreateLiveModel extends BaseMVPModel {

    /**
     * Reorders the arguments: the activity goes to the service first, followed by openId and
     * corpCode.
     */
    public Observable<ResponseModel<PelvaDorActivityInfo>> createSingleActivity(String openId, String corpCode, PelvaDorActivityInfo openPelvaDorActivity) {
        return ServiceManager.getService(PelvaDorLiveService.class).createSingleActivity(openPelvaDorActivity, openId, corpCode);
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }
}
