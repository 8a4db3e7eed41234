/*
 * Part of the stand-in backend for the app (see StandInServer): what each endpoint answers,
 * computed from the request, the data file and the sessions opened so far.
 */
package com.galmetra.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.concurrent.ConcurrentHashMap;

final class Backend {

    // Error codes; the app shows the message and acts on none of these codes.
    static final String WRONG_PASSWORD = "10001";
    static final String UNKNOWN_CORP = "10002";
    static final String UNKNOWN_USER = "10003";
    static final String NO_SESSION = "10004";
    static final String WRONG_VERIFY_CODE = "10005";
    static final String BAD_SIGN = "10006";
    static final String BAD_REQUEST = "10007";
    /** The user still has the initial password and must change it before logging in. */
    static final String MODIFY_PASSWORD = "20001";
    /** A QR code that is unknown, past its time or already answered. */
    static final String QR_EXPIRED = "10008";

    /**
     * A refused call: the code and readable message, and for a login that now needs a captcha,
     * the captcha text.
     */
    static final class Refusal extends Exception {
        private static final long serialVersionUID = 1L;

        final String code;
        final String captcha;

        Refusal(String code, String message) {
            this(code, message, null);
        }

        Refusal(String code, String message, String captcha) {
            super(message);
            this.code = code;
            this.captcha = captcha;
        }
    }

    /**
     * One request: its parameters (form fields or JSON members) and the session id it carries.
     */
    static final class Call {
        final Map<String, String> params;
        final String sessionId;

        Call(Map<String, String> params, String sessionId) {
            this.params = params;
            this.sessionId = sessionId;
        }

        String param(String name) {
            return params.get(name);
        }

        String required(String name) throws Refusal {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new Refusal(BAD_REQUEST, "Missing parameter " + name);
            }
            return value;
        }
    }

    interface Endpoint {
        Object answer(Call call) throws Refusal;
    }

    private static final class Session {
        final String id;
        final String secretKey;
        final Map<String, Object> corp;
        final Map<String, Object> user;

        Session(String id, String secretKey, Map<String, Object> corp, Map<String, Object> user) {
            this.id = id;
            this.secretKey = secretKey;
            this.corp = corp;
            this.user = user;
        }
    }

    private final Map<String, Object> data;
    private final String aesKey;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** PC log-in QR codes by code: expiresAt (millis), state (waiting, scanned, confirmed, cancelled), the user. */
    private final Map<String, Map<String, Object>> qrLogins = new ConcurrentHashMap<>();
    /** Sign-ins made by scanning a sign-in code: login name, code and type. */
    final List<Map<String, Object>> signIns = Collections.synchronizedList(new ArrayList<>());
    /** Failed log-ins in a row, by corp code and login name. */
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();
    /** Captcha text a login name must send with its next log-in. */
    private final Map<String, String> captchas = new ConcurrentHashMap<>();
    /** WeChat union id to the user bound to it. */
    private final Map<String, Map<String, Object>> wxBindings = new ConcurrentHashMap<>();
    /** WeChat nick name of the bound users (the data's own user maps, by identity). */
    private final Map<Map<String, Object>, String> wxNickNames =
            Collections.synchronizedMap(new IdentityHashMap<>());

    /** Open API endpoints (form POST, signed, reply {code, msg, result}), by path under baseUrl. */
    final Map<String, Endpoint> openApi = new LinkedHashMap<>();
    /** JSON endpoints of the Kotlin side (reply {code, msg, bizResult}), by path under baseUrl. */
    final Map<String, Endpoint> jsonApi = new LinkedHashMap<>();

    /** Where the server's own files (data file folder, files/) are fetched from, e.g. http://127.0.0.1:8080. */
    String fileBase = "";

    /** A copy of the item whose fileUrl and linkUrl, when they name the server's own files ("/files/..."), are full URLs. */
    private Map<String, Object> withFileUrl(Map<String, Object> item) {
        Map<String, Object> copy = new LinkedHashMap<>(item);
        for (String name : new String[] {"fileUrl", "linkUrl"}) {
            String url = text(item, name);
            if (url != null && url.startsWith("/")) {
                copy.put(name, fileBase + url);
            }
        }
        return copy;
    }

    Backend(Map<String, Object> data) {
        this.data = data;
        this.aesKey = text(data, "aesKey");
        for (Map<String, Object> corp : list(data, "corps")) {
            for (Map<String, Object> user : list(corp, "users")) {
                String unionId = text(user, "wxUnionId");
                if (unionId != null && !unionId.isEmpty()) {
                    wxBindings.put(unionId, user);
                    if (text(user, "wxNickName") != null) {
                        wxNickNames.put(user, text(user, "wxNickName"));
                    }
                }
            }
        }

        openApi.put("uc/checkCustomCorp.do", this::checkCustomCorp);
        openApi.put("uc/login.do", this::login);
        openApi.put("uc/thirdPartyWxLoginV2.do", this::thirdPartyWxLogin);
        openApi.put("uc/sso.do", this::sso);
        openApi.put("uc/getUserInfo.do", call -> userInfo(session(call)));
        openApi.put("uc/loadCloudSetting.do", call -> session(call).corp.get("cloudSetting"));
        openApi.put("uc/getAppBaseInfo.do", call -> session(call).corp.get("appBaseInfo"));
        openApi.put("uc/getStartUpAd.do", call -> {
            List<Map<String, Object>> ads = list(session(call).corp, "startUpAds");
            return ads.isEmpty() ? null : withFileUrl(ads.get(0));
        });
        openApi.put("uc/loadLoginCheckType.do", call -> loginCheckType(session(call).corp));
        openApi.put("uc/getValidateCode.do", this::validateCode);
        openApi.put("uc/relatedWx.do", this::relatedWx);
        openApi.put("uc/listAdPopUpInfo.do", call -> list(session(call).corp, "adPopUps"));
        openApi.put("uc/getLatestAppVersion.do", call ->
                appVersion(call.param("appPlatform"), call.param("osType"), call.param("version")));

        jsonApi.put("mobile/getServerTime.do", call -> System.currentTimeMillis());
        jsonApi.put("user/logoutV2.do", this::logout);
        jsonApi.put("mobile/deregisterMobileAppRel.do", this::deregisterMobileAppRel);
        jsonApi.put("mobile/getLatestAppVersion.do", call ->
                appVersion(call.param("channel"), call.param("platform"), call.param("versionName")));
        jsonApi.put("csm/listPopUpInfo.do", call -> list(session(call).corp, "popUps"));
        jsonApi.put("user/getUserStatisticsNew.do", call -> map(session(call).user, "statistics"));

        // QR codes: a PC log-in page's code, confirmed or cancelled in the app; sign-in codes
        jsonApi.put("uc/qrCodeLogin/issue.do", call -> issueQrLogin(null, number(data, "qrLoginLifetimeSeconds")));
        jsonApi.put("uc/qrCodeLogin/status.do", this::qrLoginStatus);
        jsonApi.put("uc/qrCodeLogin/scan.do", this::scanQrLogin);
        jsonApi.put("uc/qrCodeLogin/confirm.do", this::confirmQrLogin);
        jsonApi.put("qrCode/scanQrCodeNotify.do", call -> signInCode(session(call), call.required("qrCode")) != null);
        jsonApi.put("qrCode/scanQrConfirmSign.do", this::confirmSignIn);
        for (Map<String, Object> code : list(data, "qrLogins")) {
            issueQrLogin(text(code, "qrCode"), number(code, "lifetimeSeconds"));
        }

        // Short-video feed: videos, likes, collections, shares and viewed time, comments and
        // replies, authors' pages, search
        jsonApi.put("video/getVideoInfoList.do", call -> {
            Session session = session(call);
            return page(call, videos(session), video -> videoInfo(session, video));
        });
        jsonApi.put("video/getVideoInfoById.do", this::videoInfoById);
        jsonApi.put("video/saveVideoViewedAndTime.do", this::saveVideoViewedTime);
        jsonApi.put("video/countAgreeCollectionShare.do", call -> markVideo(call, true));
        jsonApi.put("video/cancelCollectionOrAgree.do", call -> markVideo(call, false));
        jsonApi.put("video/getCommentList.do", this::videoComments);
        jsonApi.put("video/saveComment.do", this::saveVideoComment);
        jsonApi.put("video/deleteComment.do", this::deleteVideoComment);
        jsonApi.put("video/getMoreReplyCommentList.do", this::moreVideoReplies);
        jsonApi.put("video/getUserVideoList.do", this::userVideos);
        jsonApi.put("video/searchVideoList.do", this::searchVideos);
        jsonApi.put("video/searchUserList.do", this::searchVideoUsers);
        jsonApi.put("video/checkCourseHasAuth.do", this::checkVideoCourseAuth);
    }

    String aesKey() {
        return aesKey;
    }

    String appKey() {
        return text(map(data, "openApi"), "appKey");
    }

    String appSecret() {
        return text(map(data, "openApi"), "appSecret");
    }

    // ---- log-in

    /**
     * NetInfo of a corp: its own domain (empty: the app stays on this server) and no keys of its
     * own.
     */
    private Object checkCustomCorp(Call call) throws Refusal {
        Map<String, Object> corp = corp(call.required("corpCode"));
        Map<String, Object> netInfo = new LinkedHashMap<>();
        netInfo.put("domainName", text(corp, "domainName") == null ? "" : text(corp, "domainName"));
        netInfo.put("appKey", null);
        netInfo.put("appSecret", null);
        return netInfo;
    }

    /**
     * The password arrives as AES(password + "#" + client millis + "#"). After the corp's number
     * of failures in a row, a captcha must be sent with each log-in until one succeeds.
     */
    private Object login(Call call) throws Refusal {
        String corpCode = call.required("corpCode");
        String loginName = call.required("loginName");
        String password = call.required("password");
        Map<String, Object> corp = corp(corpCode);

        String captcha = captchas.get(loginName);
        if (captcha != null && !captcha.equalsIgnoreCase(call.param("verifyCode"))) {
            String next = newCaptcha(loginName);
            throw new Refusal(WRONG_VERIFY_CODE,
                    call.param("verifyCode") == null || call.param("verifyCode").isEmpty()
                            ? "Please enter the verification code"
                            : "The verification code is wrong", next);
        }

        String plain = plainPassword(password);
        if (plain == null) {
            throw new Refusal(BAD_REQUEST, "The password could not be read");
        }
        Map<String, Object> user = user(corp, loginName);
        if (user == null) {
            throw failed(corp, loginName, UNKNOWN_USER, "No user " + loginName + " in this company");
        }
        if (!plain.equals(text(user, "password"))) {
            throw failed(corp, loginName, WRONG_PASSWORD, "Wrong user name or password");
        }
        failures.remove(failureKey(corp, loginName));
        captchas.remove(loginName);
        if (Boolean.TRUE.equals(user.get("mustModifyPassword"))) {
            throw new Refusal(MODIFY_PASSWORD, "Please change your initial password first");
        }
        return loginResult(corp, user);
    }

    private Refusal failed(Map<String, Object> corp, String loginName, String code, String message) {
        int count = failures.merge(failureKey(corp, loginName), 1, Integer::sum);
        long limit = number(corp, "captchaAfterFailures");
        String captcha = limit > 0 && count >= limit ? newCaptcha(loginName) : null;
        return new Refusal(code, message, captcha);
    }

    private static String failureKey(Map<String, Object> corp, String loginName) {
        return text(corp, "corpCode") + "/" + loginName;
    }

    private String newCaptcha(String loginName) {
        String captcha = Ciphers.randomCode(4);
        captchas.put(loginName, captcha);
        return captcha;
    }

    /**
     * A new captcha for a login name that needs one (AES hex, as the app decodes it), or "" when
     * it needs none.
     */
    private Object validateCode(Call call) throws Refusal {
        String loginName = call.required("loginName");
        if (!captchas.containsKey(loginName)) {
            return "";
        }
        return Ciphers.aesEncode(aesKey, newCaptcha(loginName));
    }

    private String plainPassword(String encoded) {
        String text = Ciphers.aesDecode(aesKey, encoded);
        if (text == null || !text.endsWith("#")) {
            return null;
        }
        text = text.substring(0, text.length() - 1);
        int hash = text.lastIndexOf('#');
        if (hash < 0 || hash == text.length() - 1) {
            return null;
        }
        for (char c : text.substring(hash + 1).toCharArray()) {
            if (c < '0' || c > '9') {
                return null;
            }
        }
        return text.substring(0, hash);
    }

    /**
     * Single sign-on from a link: sign = upper-case hex MD5 of
     * corpCode|loginName|timestamp|ssoKey, with the corp's ssoKey.
     */
    private Object sso(Call call) throws Refusal {
        String corpCode = call.required("corpCode");
        String loginName = call.required("loginName");
        String timestamp = call.required("timestamp");
        Map<String, Object> corp = corp(corpCode);
        String ssoKey = text(corp, "ssoKey");
        String expected = ssoKey == null ? null
                : Ciphers.md5Upper(corpCode + "|" + loginName + "|" + timestamp + "|" + ssoKey);
        if (expected == null || !expected.equalsIgnoreCase(call.param("sign"))) {
            throw new Refusal(BAD_SIGN, "The sign-on link is not valid");
        }
        Map<String, Object> user = user(corp, loginName);
        if (user == null) {
            throw new Refusal(UNKNOWN_USER, "No user " + loginName + " in this company");
        }
        return loginResult(corp, user);
    }

    /**
     * Log-in by WeChat: a session for the user bound to the union id, else NOT_RELATED.
     */
    private Object thirdPartyWxLogin(Call call) throws Refusal {
        Map<String, Object> user = wxBindings.get(call.required("unionId"));
        Map<String, Object> result = new LinkedHashMap<>();
        if (user == null) {
            result.put("statusOrSessionId", "NOT_RELATED");
            result.put("secretKey", null);
            return result;
        }
        String nickname = call.param("nickname");
        if (nickname != null && !nickname.isEmpty()) {
            wxNickNames.put(user, nickname);
        }
        Session session = openSession(corpOf(user), user);
        result.put("statusOrSessionId", session.id);
        result.put("secretKey", session.secretKey);
        return result;
    }

    /**
     * Binds the WeChat account to the session's user, in place of any earlier binding of either.
     */
    private Object relatedWx(Call call) throws Refusal {
        Session session = session(call);
        String unionId = call.required("unionId");
        wxBindings.values().removeIf(user -> user == session.user);
        wxBindings.put(unionId, session.user);
        String nickname = call.param("nickname");
        if (nickname != null && !nickname.isEmpty()) {
            wxNickNames.put(session.user, nickname);
        } else {
            wxNickNames.remove(session.user);
        }
        return null;
    }

    /**
     * A new session; mode "speeding" when the corp already has its most users online.
     */
    private Object loginResult(Map<String, Object> corp, Map<String, Object> user) {
        long limit = number(corp, "maxOnlineUsers");
        long online = sessions.values().stream().filter(s -> s.corp == corp).count();
        Session session = openSession(corp, user);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("sessionId", session.id);
        result.put("secretKey", session.secretKey);
        result.put("mode", limit > 0 && online >= limit ? "speeding" : "normal");
        return result;
    }

    private Session openSession(Map<String, Object> corp, Map<String, Object> user) {
        Session session = new Session(Ciphers.randomHex(16), Ciphers.randomHex(16), corp, user);
        sessions.put(session.id, session);
        return session;
    }

    private Session session(Call call) throws Refusal {
        Session session = call.sessionId == null ? null : sessions.get(call.sessionId);
        if (session == null) {
            throw new Refusal(NO_SESSION, "Not logged in, or the session has ended");
        }
        return session;
    }

    private Object userInfo(Session session) {
        Map<String, Object> user = session.user;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userId", text(user, "userId"));
        info.put("corpCode", text(session.corp, "corpCode"));
        info.put("loginName", text(user, "loginName"));
        info.put("userName", text(user, "userName"));
        info.put("organizeName", text(user, "organizeName"));
        info.put("faceUrl", text(user, "faceUrl"));
        info.put("frameUrl", text(user, "frameUrl"));
        info.put("customBgUrl", text(user, "customBgUrl"));
        info.put("wxNickName", wxBindings.containsValue(user) ? wxNickNames.get(user) : null);
        info.put("mobile", text(user, "mobile"));
        info.put("email", text(user, "email"));
        info.put("qq", text(user, "qq"));
        info.put("remark", text(user, "remark"));
        return info;
    }

    private static Object loginCheckType(Map<String, Object> corp) {
        return number(map(corp, "appBaseInfo"), "loginCheckType");
    }

    // ---- log-out

    /**
     * Ends the session named in the body (mSessionId), else the one of the cookie; true when a
     * session was ended.
     */
    private Object logout(Call call) {
        String id = call.param("mSessionId");
        if (id == null || id.isEmpty()) {
            id = call.sessionId;
        }
        return id != null && sessions.remove(id) != null;
    }

    /**
     * The app's push registration is dropped on log-out; true when the user is one of the corp's.
     */
    private Object deregisterMobileAppRel(Call call) throws Refusal {
        String userId = call.required("userId");
        Map<String, Object> corp = findCorp(call.required("corpCode"));
        if (corp == null) {
            return false;
        }
        for (Map<String, Object> user : list(corp, "users")) {
            if (userId.equals(text(user, "userId"))) {
                return true;
            }
        }
        return false;
    }

    // ---- app version

    /**
     * The latest version for the platform (and channel), forced when the caller's version is below
     * its minVersion; null when the data has none for that platform.
     */
    private Object appVersion(String channel, String platform, String callerVersion) {
        for (Map<String, Object> version : list(data, "appVersions")) {
            String ownChannel = text(version, "channel");
            if (platform == null || !platform.equalsIgnoreCase(text(version, "platform"))
                    || (ownChannel != null && channel != null && !ownChannel.equalsIgnoreCase(channel))) {
                continue;
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("version", text(version, "version"));
            result.put("releaseNotes", text(version, "releaseNotes"));
            result.put("url", text(version, "url"));
            String minVersion = text(version, "minVersion");
            result.put("forceUpgrade", callerVersion != null && minVersion != null
                    && compareVersions(callerVersion, minVersion) < 0);
            return result;
        }
        return null;
    }

    /**
     * Compares dotted version names part by part as numbers (the leading digits of each part).
     */
    static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long na = i < pa.length ? leadingNumber(pa[i]) : 0;
            long nb = i < pb.length ? leadingNumber(pb[i]) : 0;
            if (na != nb) {
                return Long.compare(na, nb);
            }
        }
        return 0;
    }

    private static long leadingNumber(String part) {
        int end = 0;
        while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }

    // ---- data

    private Map<String, Object> corp(String corpCode) throws Refusal {
        Map<String, Object> corp = findCorp(corpCode);
        if (corp == null) {
            throw new Refusal(UNKNOWN_CORP, "No company with the code " + corpCode);
        }
        return corp;
    }

    private Map<String, Object> findCorp(String corpCode) {
        for (Map<String, Object> corp : list(data, "corps")) {
            if (corpCode.equalsIgnoreCase(text(corp, "corpCode"))) {
                return corp;
            }
        }
        return null;
    }

    private Map<String, Object> corpOf(Map<String, Object> user) {
        for (Map<String, Object> corp : list(data, "corps")) {
            for (Map<String, Object> u : list(corp, "users")) {
                if (u == user) {
                    return corp;
                }
            }
        }
        throw new IllegalStateException("user without corp");
    }

    private static Map<String, Object> user(Map<String, Object> corp, String loginName) {
        for (Map<String, Object> user : list(corp, "users")) {
            if (loginName.equals(text(user, "loginName"))) {
                return user;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Map<String, Object> from, String name) {
        Object value = from == null ? null : from.get(name);
        return value instanceof Map ? (Map<String, Object>) value : Collections.emptyMap();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> from, String name) {
        Object value = from.get(name);
        List<Map<String, Object>> result = new ArrayList<>();
        if (value instanceof List) {
            for (Object item : (List<Object>) value) {
                if (item instanceof Map) {
                    result.add((Map<String, Object>) item);
                }
            }
        }
        return result;
    }

    private static String text(Map<String, Object> from, String name) {
        Object value = from.get(name);
        return value == null ? null : value.toString();
    }

    private static long number(Map<String, Object> from, String name) {
        Object value = from.get(name);
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    // ---- QR codes

    /** A new PC log-in code (named qrCode, else a random one), waiting for a scan for lifetimeSeconds. */
    private Map<String, Object> issueQrLogin(String qrCode, long lifetimeSeconds) {
        Map<String, Object> code = new ConcurrentHashMap<>();
        code.put("qrCode", qrCode == null ? Ciphers.randomHex(16) : qrCode);
        code.put("expiresAt", System.currentTimeMillis() + lifetimeSeconds * 1000);
        code.put("state", "waiting");
        qrLogins.put(text(code, "qrCode"), code);
        Map<String, Object> issued = new LinkedHashMap<>();
        issued.put("qrCode", code.get("qrCode"));
        issued.put("expiresAt", code.get("expiresAt"));
        return issued;
    }

    private Map<String, Object> liveQrLogin(String qrCode) {
        Map<String, Object> code = qrLogins.get(qrCode);
        return code == null || number(code, "expiresAt") < System.currentTimeMillis() ? null : code;
    }

    /** What the PC page polls: the code's state ("expired" once past its time), and who confirmed it. */
    private Object qrLoginStatus(Call call) throws Refusal {
        String qrCode = call.required("qrCode");
        Map<String, Object> code = qrLogins.get(qrCode);
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("state", code == null ? "unknown" : liveQrLogin(qrCode) == null ? "expired" : code.get("state"));
        status.put("loginName", code == null ? null : code.get("loginName"));
        return status;
    }

    /** true while the code waits for a scan (it is then this user's to confirm), else false. */
    private Object scanQrLogin(Call call) throws Refusal {
        Session session = session(call);
        Map<String, Object> code = liveQrLogin(call.required("qrCode"));
        if (code == null || !"waiting".equals(code.get("state"))) {
            return false;
        }
        code.put("state", "scanned");
        code.put("loginName", text(session.user, "loginName"));
        return true;
    }

    /** type "affirm" logs the PC in as the user who scanned the code; "cancel" drops it. */
    private Object confirmQrLogin(Call call) throws Refusal {
        Session session = session(call);
        Map<String, Object> code = liveQrLogin(call.required("qrCode"));
        if (code == null || !"scanned".equals(code.get("state"))
                || !text(session.user, "loginName").equals(code.get("loginName"))) {
            throw new Refusal(QR_EXPIRED, "The QR code has expired, please scan again");
        }
        code.put("state", "affirm".equals(call.required("type")) ? "confirmed" : "cancelled");
        return true;
    }

    private Map<String, Object> signInCode(Session session, String qrCode) {
        for (Map<String, Object> code : list(session.corp, "signInCodes")) {
            if (qrCode.equals(text(code, "qrCode"))) {
                return code;
            }
        }
        return null;
    }

    private Object confirmSignIn(Call call) throws Refusal {
        Session session = session(call);
        String qrCode = call.required("qrCode");
        if (signInCode(session, qrCode) == null) {
            throw new Refusal(QR_EXPIRED, "Not a sign-in code of this company");
        }
        Map<String, Object> signIn = new LinkedHashMap<>();
        signIn.put("loginName", text(session.user, "loginName"));
        signIn.put("qrCode", qrCode);
        signIn.put("type", call.param("type"));
        signIns.add(signIn);
        return true;
    }

    // ---- short-video feed

    /** The corp's videos, in the data's order; likes, collections, shares and comments change them in place. */
    private static List<Map<String, Object>> videos(Session session) {
        return list(session.corp, "shortVideos");
    }

    private static Map<String, Object> video(Session session, String videoId) throws Refusal {
        for (Map<String, Object> video : videos(session)) {
            if (videoId.equals(text(video, "videoId"))) {
                return video;
            }
        }
        throw new Refusal(BAD_REQUEST, "No video " + videoId);
    }

    private static int intParam(Call call, String name, int fallback) {
        String value = call.param(name);
        return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value);
    }

    /** Page pageNo (from 1) of pageSize items, each as shown. */
    private static <T> List<Object> page(Call call, List<T> items, Function<T, Object> shown) {
        int size = intParam(call, "pageSize", 20);
        int from = (intParam(call, "pageNo", 1) - 1) * size;
        List<Object> page = new ArrayList<>();
        for (int i = Math.max(from, 0); i < Math.min(from + size, items.size()); i++) {
            page.add(shown.apply(items.get(i)));
        }
        return page;
    }

    private Map<String, Object> videoUser(Session session, String userId) {
        for (Map<String, Object> user : list(session.corp, "users")) {
            if (userId != null && userId.equals(text(user, "userId"))) {
                return user;
            }
        }
        return Collections.emptyMap();
    }

    /** A video as the user sees it: its author's face, the counts and the user's own like and collection. */
    private Map<String, Object> videoInfo(Session session, Map<String, Object> video) {
        Map<String, Object> info = new LinkedHashMap<>(withFileUrl(video));
        info.keySet().removeAll(List.of("likedBy", "collectedBy", "comments", "viewedTime"));
        String userId = text(session.user, "userId");
        info.put("faceUrl", text(videoUser(session, text(video, "userId")), "faceUrl"));
        String videoUrl = text(video, "videoUrl");
        info.put("videoUrl", videoUrl != null && videoUrl.startsWith("/") ? fileBase + videoUrl : videoUrl);
        info.put("likeCount", items(video, "likedBy").size());
        info.put("collectCount", items(video, "collectedBy").size());
        info.put("commentCount", list(video, "comments").size());
        info.put("shareCount", number(video, "shareCount"));
        info.put("agree", items(video, "likedBy").contains(userId));
        info.put("collection", items(video, "collectedBy").contains(userId));
        return info;
    }

    /** A video of the corp by id; a link that is no video of the corp is played as a bare video. */
    private Object videoInfoById(Call call) throws Refusal {
        Session session = session(call);
        String videoId = call.required("videoId");
        if (videoId.contains("/")) {
            for (Map<String, Object> video : videos(session)) {
                if (videoId.equals(text(video, "videoUrl"))) {
                    return videoInfo(session, video);
                }
            }
            Map<String, Object> bare = new LinkedHashMap<>();
            bare.put("videoId", videoId);
            bare.put("videoUrl", videoId);
            bare.put("resourceType", "MICRO_VIDEO");
            return bare;
        }
        return videoInfo(session, video(session, videoId));
    }

    /** Adds the seconds watched to the user's total for the video; answers that total. */
    @SuppressWarnings("unchecked")
    private Object saveVideoViewedTime(Call call) throws Refusal {
        Session session = session(call);
        Map<String, Object> video = video(session, call.required("videoId"));
        Map<String, Object> viewed = (Map<String, Object>) video.computeIfAbsent("viewedTime", k -> new ConcurrentHashMap<>());
        return viewed.merge(text(session.user, "userId"), (long) intParam(call, "viewedTime", 0),
                (a, b) -> (Long) a + (Long) b);
    }

    /** type 1 a like, 2 a collection (both per user), 3 a share (counted): added, or for cancel removed. */
    private Object markVideo(Call call, boolean add) throws Refusal {
        Session session = session(call);
        Map<String, Object> video = video(session, call.required("videoId"));
        String userId = text(session.user, "userId");
        int type = intParam(call, "type", 0);
        if (type == 3 && add) {
            video.put("shareCount", number(video, "shareCount") + 1);
            return true;
        }
        if (type != 1 && type != 2) {
            throw new Refusal(BAD_REQUEST, "Unknown type " + type);
        }
        List<Object> users = items(video, type == 1 ? "likedBy" : "collectedBy");
        synchronized (users) {
            users.remove(userId);
            if (add) {
                users.add(userId);
            }
        }
        return true;
    }

    /** The comments of a video, newest first; each with its newest three replies and their total. */
    private Object videoComments(Call call) throws Refusal {
        Session session = session(call);
        List<Map<String, Object>> comments = new ArrayList<>(list(video(session, call.required("contentId")), "comments"));
        Collections.reverse(comments);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("commentTotal", comments.size());
        result.put("commentList", page(call, comments, comment -> commentShown(session, comment)));
        return result;
    }

    private Map<String, Object> commentShown(Session session, Map<String, Object> comment) {
        Map<String, Object> user = videoUser(session, text(comment, "userId"));
        Map<String, Object> shown = new LinkedHashMap<>();
        shown.put("commentId", comment.get("commentId"));
        shown.put("contentId", comment.get("contentId"));
        shown.put("comment", comment.get("comment"));
        shown.put("commentUserId", comment.get("userId"));
        shown.put("commentUserName", text(user, "userName"));
        shown.put("commentUserPic", text(user, "faceUrl"));
        List<Map<String, Object>> replies = newestFirst(comment, "replies");
        shown.put("allReplyList", replyPage(session, replies, replies.subList(0, Math.min(3, replies.size()))));
        return shown;
    }

    private static List<Map<String, Object>> newestFirst(Map<String, Object> from, String name) {
        List<Map<String, Object>> items = new ArrayList<>(list(from, name));
        Collections.reverse(items);
        return items;
    }

    private Map<String, Object> replyPage(Session session, List<Map<String, Object>> all, List<Map<String, Object>> shown) {
        List<Object> replyList = new ArrayList<>();
        for (Map<String, Object> reply : shown) {
            replyList.add(replyShown(session, reply));
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("replyTotal", all.size());
        page.put("replyList", replyList);
        return page;
    }

    private Map<String, Object> replyShown(Session session, Map<String, Object> reply) {
        Map<String, Object> author = videoUser(session, text(reply, "userId"));
        Map<String, Object> shown = new LinkedHashMap<>();
        shown.put("replyId", reply.get("replyId"));
        shown.put("replyComment", reply.get("replyComment"));
        shown.put("replyCommentId", reply.get("replyCommentId"));
        shown.put("replyUserName", text(videoUser(session, text(reply, "replyUserId")), "userName"));
        shown.put("createBy", reply.get("userId"));
        shown.put("createUserName", text(author, "userName"));
        shown.put("createUserPic", text(author, "faceUrl"));
        return shown;
    }

    /** The list kept under name (likedBy, collectedBy, comments, replies), created empty on first use. */
    @SuppressWarnings("unchecked")
    private static List<Object> items(Map<String, Object> from, String name) {
        Object value = from.get(name);
        if (!(value instanceof List)) {
            value = Collections.synchronizedList(new ArrayList<>());
            from.put(name, value);
        }
        return (List<Object>) value;
    }

    private Map<String, Object> videoComment(Session session, String commentId) throws Refusal {
        for (Map<String, Object> video : videos(session)) {
            for (Map<String, Object> comment : list(video, "comments")) {
                if (commentId.equals(text(comment, "commentId"))) {
                    return comment;
                }
            }
        }
        throw new Refusal(BAD_REQUEST, "No comment " + commentId);
    }

    /** A COMMENT on the video contentId, or a REPLY under the comment commentId; answers it as listed. */
    private Object saveVideoComment(Call call) throws Refusal {
        Session session = session(call);
        String contentId = call.required("contentId");
        Map<String, Object> video = video(session, contentId);
        String text = call.required("comment");
        String userId = text(session.user, "userId");
        if ("REPLY".equals(call.required("commentType"))) {
            Map<String, Object> comment = videoComment(session, call.required("commentId"));
            Map<String, Object> reply = new ConcurrentHashMap<>();
            reply.put("replyId", Ciphers.randomHex(8));
            reply.put("replyComment", text);
            reply.put("replyCommentId", call.required("replyCommentId"));
            reply.put("replyUserId", call.required("replyUserId"));
            reply.put("userId", userId);
            items(comment, "replies").add(reply);
            return replyShown(session, reply);
        }
        Map<String, Object> comment = new ConcurrentHashMap<>();
        comment.put("commentId", Ciphers.randomHex(8));
        comment.put("contentId", contentId);
        comment.put("comment", text);
        comment.put("userId", userId);
        items(video, "comments").add(comment);
        return commentShown(session, comment);
    }

    /** Deletes the user's own comment (with its replies) or reply. */
    private Object deleteVideoComment(Call call) throws Refusal {
        Session session = session(call);
        String id = call.required("commentId");
        String userId = text(session.user, "userId");
        String key = "REPLY".equals(call.required("commentType")) ? "replyId" : "commentId";
        for (Map<String, Object> video : videos(session)) {
            for (Map<String, Object> comment : list(video, "comments")) {
                List<Map<String, Object>> from = key.equals("commentId") ? List.of(comment) : list(comment, "replies");
                for (Map<String, Object> item : from) {
                    if (id.equals(text(item, key))) {
                        if (!userId.equals(text(item, "userId"))) {
                            throw new Refusal(BAD_REQUEST, "Only the author may delete it");
                        }
                        return items(key.equals("commentId") ? video : comment, key.equals("commentId") ? "comments" : "replies").remove(item);
                    }
                }
            }
        }
        throw new Refusal(BAD_REQUEST, "No comment " + id);
    }

    private Object moreVideoReplies(Call call) throws Refusal {
        Session session = session(call);
        List<Map<String, Object>> replies = newestFirst(videoComment(session, call.required("commentId")), "replies");
        int size = intParam(call, "pageSize", 20);
        int from = Math.min((intParam(call, "pageNo", 1) - 1) * size, replies.size());
        return replyPage(session, replies, replies.subList(from, Math.min(from + size, replies.size())));
    }

    /** type 0: the videos userId made; 1: the videos userId liked. Both counts come with either. */
    private Object userVideos(Call call) throws Refusal {
        Session session = session(call);
        String userId = call.required("userId");
        List<Map<String, Object>> made = new ArrayList<>();
        List<Map<String, Object>> liked = new ArrayList<>();
        for (Map<String, Object> video : videos(session)) {
            if (userId.equals(text(video, "userId"))) {
                made.add(video);
            }
            if (items(video, "likedBy").contains(userId)) {
                liked.add(video);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("videoInfoList", page(call, intParam(call, "type", 0) == 0 ? made : liked, video -> videoInfo(session, video)));
        result.put("productionCount", made.size());
        result.put("agreeCount", liked.size());
        return result;
    }

    private static boolean matches(String keyword, String... texts) {
        for (String text : texts) {
            if (text != null && text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    /** Videos whose name or description holds the keyword. */
    private Object searchVideos(Call call) throws Refusal {
        Session session = session(call);
        String keyword = call.required("keyword");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> video : videos(session)) {
            if (matches(keyword, text(video, "videoName"), text(video, "description"))) {
                found.add(video);
            }
        }
        return Collections.singletonMap("videoList", page(call, found, video -> videoInfo(session, video)));
    }

    /** Authors of the corp's videos whose name holds the keyword. */
    private Object searchVideoUsers(Call call) throws Refusal {
        Session session = session(call);
        String keyword = call.required("keyword");
        Set<String> authors = new HashSet<>();
        for (Map<String, Object> video : videos(session)) {
            authors.add(text(video, "userId"));
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> user : list(session.corp, "users")) {
            if (authors.contains(text(user, "userId")) && matches(keyword, text(user, "userName"))) {
                found.add(user);
            }
        }
        return Collections.singletonMap("userList", page(call, found, user -> {
            Map<String, Object> shown = new LinkedHashMap<>();
            for (String name : new String[] {"userId", "userName", "faceUrl", "organizeName"}) {
                shown.put(name, text(user, name));
            }
            return shown;
        }));
    }

    /** Whether the user is one of those the linked course is open to. */
    private Object checkVideoCourseAuth(Call call) throws Refusal {
        Session session = session(call);
        String courseId = call.required("courseId");
        for (Map<String, Object> course : list(session.corp, "shortVideoCourses")) {
            if (courseId.equals(text(course, "courseId"))) {
                Map<String, Object> auth = new LinkedHashMap<>();
                auth.put("hasAuth", items(course, "userIds").contains(text(session.user, "userId")));
                auth.put("protocol", text(course, "protocol"));
                auth.put("courseStandard", text(course, "courseStandard"));
                return auth;
            }
        }
        throw new Refusal(BAD_REQUEST, "No course " + courseId);
    }
}
