/*
 * Resolves a corporation code to its server and switches the app's global endpoint settings to it
 * before login continues. The remote lookup result is written into the static fields of
 * AppEnvConstants and into UrlConstant, so every later request that reads them targets the new
 * host.
 */
package com.galmetra.android.defaults.app.core.engine.util;

import com.galmetra.android.defaults.app.business.constants.AppEnvConstants;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.uc.api.UcService;
import com.galmetra.android.defaults.uc.domain.NetInfo;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.lib.base.api.UrlConstant;

import rx.Observable;
import rx.functions.Func1;

public class NetUtil {

    public static Observable<String> getHostNameByCorpcode(final String corpcode) {
        // Errors from checkCustomCorp are handled by the RxJavaUtil transformer before the flatMap
        // runs; on success the stream always emits the same corpcode it received.
        return ServiceManager.getService(UcService.class)
                .checkCustomCorp(corpcode)
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .flatMap(new Func1<NetInfo, Observable<String>>() {
                    @Override
                    public Observable<String> call(NetInfo netInfo) {
                        // With a null NetInfo or an empty domain, the stored host, URLs, key and
                        // secret all stay unchanged and the chain still continues.
                        if (netInfo != null && StringUtils.isNotEmpty(netInfo.getDomainName())) {
                            AppEnvConstants.host = netInfo.getDomainName();
                            AppEnvConstants.baseUrl = "https://" + AppEnvConstants.host + "/" + AppEnvConstants.baseDir + "/";
                            AppEnvConstants.customBaseUrl = "https://" + AppEnvConstants.host + "/" + AppEnvConstants.custom_baseDir + "/";
                            // The key and secret are replaced only when the server sends them;
                            // otherwise the previous values remain and are used for signing.
                            if (netInfo.getAppKey() != null) {
                                AppEnvConstants.appKey = netInfo.getAppKey();
                            }
                            if (netInfo.getAppSecret() != null) {
                                AppEnvConstants.appSecret = netInfo.getAppSecret();
                            }
                            // UrlConstant gets the scheme and host only, without a directory.
                            UrlConstant.INSTANCE.setBASE_URL("https://" + AppEnvConstants.host);
                        }
                        return Observable.just(corpcode);
                    }
                });
    }
}
