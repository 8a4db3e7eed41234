/*
 * Logs in through the server's SSO endpoint and stores the returned session id and secret key in
 * TbcSPUtils, under the same keys the password login uses.
 */
package com.galmetra.android.defaults.app.core.engine.util;

import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.uc.api.UcService;
import com.galmetra.lib.base.utils.TbcSPUtils;

import rx.Observable;

public class SsoSessionUtil {

    public static Observable<String> getSessionId(String userId, String password, String sourceCode, Long timeStamp) {
        UcService ucService = ServiceManager.getService(UcService.class);
        return ucService.sso(userId, password, sourceCode, timeStamp)
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .flatMap(loginResult -> {
                    // The values are written before the session id is emitted, so subscribers can
                    // read them from storage right away.
                    TbcSPUtils.getSP().put("SESSIONID", loginResult.getSessionId());
                    TbcSPUtils.getSP().put("SECRETKEY", loginResult.getSecretKey());
                    return Observable.just(loginResult.getSessionId());
                });
    }
}
