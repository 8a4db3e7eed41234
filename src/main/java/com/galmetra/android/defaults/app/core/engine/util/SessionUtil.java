/*
 * Logs a user in and stores the session state that later requests rely on. baseLogin chains
 * NetUtil's host lookup, then getSessionId (WeChat or password login), then a user-info fetch, and
 * finally saves credentials and the user in TbcSPUtils and MainApplication. The host lookup must
 * come first because it resets the base URLs and signing secrets that the login call uses.
 * accessLoginId is shared static state that lasts from the first login attempt until a successful
 * login.
 */
package com.galmetra.android.defaults.app.core.engine.util;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.app.core.net.domain.AppOpenException;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.app.mapper.UserInfo;
import com.galmetra.android.defaults.uc.api.UcService;
import com.galmetra.android.defaults.uc.domain.AppClientInfo;
import com.galmetra.android.defaults.uc.domain.LoginResult;
import com.galmetra.android.defaults.uc.util.AppClientInfoUtil;
import com.galmetra.android.defaults.wxapi.domain.WxLoginUserInfo;
import com.galmetra.android.mc.character.DesEncrypt;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.lib.base.utils.TbcAESUtil;
import com.galmetra.lib.base.utils.TbcSPUtils;

import java.util.Date;

import rx.Observable;
import rx.functions.Func1;

public class SessionUtil {

    /**
     * Generated lazily and kept across retries so that repeated login attempts report the same id.
     */
    private static String accessLoginId = null;

    /**
     * Builds the id from the current epoch millis plus "CloudStudy", for example
     * "1700000000000CloudStudy".
     */
    public static String getAccessLoginId() {
        if (StringUtils.isEmpty(accessLoginId)) {
            accessLoginId = System.currentTimeMillis() + "CloudStudy";
        }

        return accessLoginId;
    }

    public static void releaseAccessLoginId() {
        accessLoginId = null;
    }

    /**
     * With a WeChat union id present, the password, verifyCode and mode are ignored and the WeChat
     * login is used instead.
     */
    private static Observable<LoginResult> getSessionId(String mode, String loginName, String password, String verifyCode, WxLoginUserInfo info) {
        if (info != null && StringUtils.isNotEmpty(info.getUnionid())) {
            return ServiceManager.getService(UcService.class)
                    .thirdPartyWxLoginV2(info.getOpenid(), info.getUnionid(), info.getNickname(), info.getHeadimgurl())
                    .compose(RxJavaUtil.applySchedulersAndHandleError())
                    .flatMap(wxloginResult -> {
                        LoginResult loginResult = new LoginResult();
                        String statusOrSessionId = wxloginResult.getStatusOrSessionId();
                        // The WeChat call returns either a session id or the status "NOT_RELATED".
                        // Only a real id is stored, together with the WeChat profile; otherwise a
                        // result without a session is returned, which baseLogin turns into an
                        // error.
                        if (!"NOT_RELATED".equalsIgnoreCase(statusOrSessionId) && !StringUtils.isEmpty(statusOrSessionId)) {
                            String secretKey = wxloginResult.getSecretKey();
                            loginResult.setSessionId(statusOrSessionId);
                            loginResult.setSecretKey(secretKey);
                            TbcSPUtils.getSP().put("SESSIONID", statusOrSessionId);
                            TbcSPUtils.getSP().put("SECRETKEY", secretKey);
                            TbcSPUtils.getSP().put("wechat_open_id", info.getOpenid());
                            TbcSPUtils.getSP().put("wechat_union_id", info.getUnionid());
                            TbcSPUtils.getSP().put("wechat_nickname", info.getNickname());
                            TbcSPUtils.getSP().put("wechat_head_img_url", info.getHeadimgurl());
                        } else {
                            loginResult.setWxBindStatus("NOT_RELATED");
                        }

                        return Observable.just(loginResult);
                    });

        }

        UcService ucService = ServiceManager.getService(UcService.class);
        AppClientInfo appClientInfo = AppClientInfoUtil.getAppClientInfo();
        // Attaching the shared access id ties this attempt to any earlier failed ones until
        // releaseAccessLoginId runs.
        appClientInfo.setAccessLoginId(getAccessLoginId());
        // The password is sent as AES("password#millis#"), so the encoded value differs on every
        // call.
        return ucService.login(loginName, TbcAESUtil.INSTANCE.encode(password + "#" + System.currentTimeMillis() + "#"), mode, "CloudStudy", verifyCode, appClientInfo)
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .flatMap(new Func1<LoginResult, Observable<LoginResult>>() {
                    @Override
                    public Observable<LoginResult> call(LoginResult loginResult) {
                        // Session id and secret key are persisted before the user-info request,
                        // since that request follows only after this step completes.
                        TbcSPUtils.getSP().put("SESSIONID", loginResult.getSessionId());
                        TbcSPUtils.getSP().put("SECRETKEY", loginResult.getSecretKey());
                        return Observable.just(loginResult);
                    }
                });
    }

    public static Observable<String> baseLogin(String corpcode, String loginName, String password, String verifyCode, WxLoginUserInfo info) {
        // A one-element array lets the later lambda read the login mode captured in the earlier
        // step.
        final String[] mode = new String[1];
        // corpcode is looked up as the host and is also passed as getSessionId's mode argument,
        // which forwards it to login.
        return NetUtil.getHostNameByCorpcode(corpcode)
                .compose(RxJavaUtil.applySchedulers())
                .flatMap(hostCorpcode -> getSessionId(corpcode, loginName, password, verifyCode, info))
                .flatMap((Func1<LoginResult, Observable<UserInfo>>) loginResult -> {
                    // A WeChat account without a bound user ends the chain with an
                    // AppOpenException whose code and cause are both "NOT_RELATED".
                    if ("NOT_RELATED".equals(loginResult.getWxBindStatus())) {
                        return Observable.error(new AppOpenException("NOT_RELATED", "NOT_RELATED"));
                    }
                    mode[0] = loginResult.getMode();
                    return ServiceManager.getService(UcService.class)
                            .getUserInfo()
                            .compose(RxJavaUtil.applySchedulersAndHandleError());
                })
                .flatMap(new Func1<UserInfo, Observable<String>>() {
                    @Override
                    public Observable<String> call(UserInfo userInfo) {
                        // The access id is cleared only after the user info has arrived, so any
                        // failure earlier in the chain keeps it for the next try.
                        releaseAccessLoginId();
                        // The password is stored DES-encrypted, and auto_login is set so that
                        // later launches can log in again.
                        TbcSPUtils.getSP().put("des_password", DesEncrypt.encrypt(password, "tbc"));
                        TbcSPUtils.getSP().put("auto_login", true);
                        userInfo.setLastLoginTime(new Date().getTime());
                        MainApplication.setUserInfo(userInfo);

                        // Emits the mode from the login result, which may be null if the server
                        // sent none.
                        return Observable.just(mode[0]);
                    }
                });
    }
}
