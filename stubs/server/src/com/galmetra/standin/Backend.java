/*
 * Part of the stand-in backend for the app (see StandInServer): what each endpoint answers,
 * computed from the request, the data file and the sessions opened so far.
 */
package com.galmetra.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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

    /** A copy of the item whose fileUrl, when it names one of the server's own files ("/files/..."), is a full URL. */
    private Map<String, Object> withFileUrl(Map<String, Object> item) {
        Map<String, Object> copy = new LinkedHashMap<>(item);
        String fileUrl = text(item, "fileUrl");
        if (fileUrl != null && fileUrl.startsWith("/")) {
            copy.put("fileUrl", fileBase + fileUrl);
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

        // community (同事圈, issue 14): the corp's posts under "community", the users' coins
        jsonApi.put("colleague/listColleagueMessage.do", this::listColleagueMessage);
        jsonApi.put("colleague/searchUserMessagePage.do", this::searchUserMessagePage);
        jsonApi.put("colleague/getColleagueDetail.do", call ->
                postView(session(call), post(session(call), call.required("messageId"))));
        jsonApi.put("colleague/fakeDeleteMessage.do", this::fakeDeleteMessage);
        jsonApi.put("colleague/agreeOrCancelMsg.do", this::agreeOrCancelMsg);
        jsonApi.put("colleague/addMessageComment.do", this::addMessageComment);
        jsonApi.put("colleague/deleteComment.do", this::deleteComment);
        jsonApi.put("colleague/imReward.do", this::imReward);
        jsonApi.put("colleague/getTipDetailByColleagueMessageId.do", this::tipDetail);
        jsonApi.put("colleague/getMessageUserDetail.do", call ->
                communityUser(session(call).corp, call.required("userId")));
        jsonApi.put("colleague/getUnreadCountFace.do", this::unreadCount);
        jsonApi.put("colleague/sendColleague.do", this::sendColleague);
        jsonApi.put("colleague/sendUpdateColleagueAndStatus.do", this::sendUpdateColleague);
        jsonApi.put("colleague/saveMicroVideo.do", this::saveMicroVideo);
        jsonApi.put("colleague/listSelfFeed.do", call -> selfFeed(call, false));
        jsonApi.put("colleague/listSystemFeed.do", call -> selfFeed(call, true));
        jsonApi.put("colleague/deleteSelfFeed.do", this::deleteSelfFeed);
        jsonApi.put("colleague/deleteAllSelfFeed.do", this::deleteAllSelfFeed);
        jsonApi.put("colleague/listVerifyMessage.do", this::listVerifyMessage);
        jsonApi.put("colleague/uploadFile.do", this::uploadFile);
        jsonApi.put("colleague/saveCustomBg.do", this::saveCustomBg);
        jsonApi.put("user/getUserStatisticsNew.do", call -> {
            Map<String, Object> statistics = new LinkedHashMap<>();
            statistics.put("coinAmount", number(session(call).user, "coinAmount"));
            return statistics;
        });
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

    // ---- community (同事圈, issue 14)

    /** A reward of more coins than the user has, or of none. */
    static final String NOT_ENOUGH_COINS = "10011";
    /** A post or comment that is not the user's own, or that does not exist. */
    static final String NOT_ALLOWED = "10012";

    private final java.util.concurrent.atomic.AtomicLong communityIds = new java.util.concurrent.atomic.AtomicLong(1000);
    /** Uploaded files, kept in a temporary folder of their own and served under /uploads/. */
    final java.nio.file.Path uploads = uploadFolder();
    /** Stored file id to its path on this server ("/uploads/..."). */
    private final Map<String, String> storedFiles = new ConcurrentHashMap<>();
    /** Saved short videos: id to {microVideoUrl, microVideoCoverUrl, microVideoStoreFileId}. */
    private final Map<String, Map<String, Object>> microVideos = new ConcurrentHashMap<>();
    /** Per user: ids of the notices already listed, and of those deleted. */
    private final Map<Object, java.util.Set<String>> readNotices = new ConcurrentHashMap<>();
    private final Map<Object, java.util.Set<String>> deletedNotices = new ConcurrentHashMap<>();

    private static java.nio.file.Path uploadFolder() {
        try {
            return java.nio.file.Files.createTempDirectory("standin-uploads");
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private String newId(String prefix) {
        return prefix + communityIds.incrementAndGet();
    }

    /** The corp's posts, as kept in the data (a list that is changed in place). */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> posts(Map<String, Object> corp) {
        Map<String, Object> community = (Map<String, Object>) corp.computeIfAbsent("community", k -> new LinkedHashMap<>());
        return (List<Map<String, Object>>) community.computeIfAbsent("posts", k -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    private static List<Object> values(Map<String, Object> from, String name) {
        return (List<Object>) from.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private static boolean published(Map<String, Object> post) {
        return !Boolean.TRUE.equals(post.get("deleted")) && (post.get("statusType") == null || number(post, "statusType") == 2);
    }

    private Map<String, Object> post(Session session, String messageId) throws Refusal {
        for (Map<String, Object> post : posts(session.corp)) {
            if (messageId.equals(text(post, "messageId")) && !Boolean.TRUE.equals(post.get("deleted"))) {
                return post;
            }
        }
        throw new Refusal(NOT_ALLOWED, "No post " + messageId);
    }

    private Map<String, Object> corpUser(Map<String, Object> corp, String userId) {
        for (Map<String, Object> user : list(corp, "users")) {
            if (userId != null && userId.equals(text(user, "userId"))) {
                return user;
            }
        }
        return Collections.emptyMap();
    }

    /** Name shown for a user: the nick name, else the user name. */
    private static String shownName(Map<String, Object> user) {
        return text(user, "nickName") != null ? text(user, "nickName") : text(user, "userName");
    }

    private String url(String path) {
        return path == null ? null : path.startsWith("/") ? fileBase + path : path;
    }

    private Object communityUser(Map<String, Object> corp, String userId) {
        Map<String, Object> user = corpUser(corp, userId);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("userId", text(user, "userId"));
        result.put("userName", text(user, "userName"));
        result.put("nickName", shownName(user));
        result.put("faceUrl", url(text(user, "faceUrl")));
        result.put("customClgBgUrl", url(text(user, "customClgBgUrl")));
        return result;
    }

    /** A post as the app lists it: author, pictures, likes, comments and rewards as seen by the session's user. */
    private Map<String, Object> postView(Session session, Map<String, Object> post) {
        String me = text(session.user, "userId");
        Map<String, Object> author = corpUser(session.corp, text(post, "createBy"));
        Map<String, Object> view = new LinkedHashMap<>();
        for (String key : new String[] {"messageId", "createBy", "content", "publishType", "createTime", "microVideo", "microCourse"}) {
            view.put(key, post.get(key));
        }
        view.put("nickName", shownName(author));
        view.put("faceUrl", url(text(author, "faceUrl")));
        List<Object> pictures = new ArrayList<>();
        for (Object picture : values(post, "pictures")) {
            pictures.add(url(String.valueOf(picture)));
        }
        view.put("pictures", pictures);
        List<Object> agrees = new ArrayList<>();
        for (Object userId : values(post, "agreeBy")) {
            Map<String, Object> agree = new LinkedHashMap<>();
            agree.put("nickName", shownName(corpUser(session.corp, String.valueOf(userId))));
            agrees.add(agree);
        }
        view.put("myAgree", values(post, "agreeBy").contains(me));
        view.put("imColleagueAgreeList", agrees);
        Map<String, String> commentAuthors = new LinkedHashMap<>();
        List<Object> comments = new ArrayList<>();
        for (Map<String, Object> comment : list(post, "comments")) {
            Map<String, Object> user = corpUser(session.corp, text(comment, "createBy"));
            commentAuthors.put(text(comment, "commentId"), shownName(user));
            Map<String, Object> shown = new LinkedHashMap<>();
            shown.put("commentId", text(comment, "commentId"));
            shown.put("messageId", text(post, "messageId"));
            shown.put("content", text(comment, "content"));
            shown.put("originalCommentId", text(comment, "originalCommentId"));
            shown.put("nickName", shownName(user));
            shown.put("orgNickName", commentAuthors.get(text(comment, "originalCommentId")));
            shown.put("faceUrl", url(text(user, "faceUrl")));
            shown.put("createTime", comment.get("createTime"));
            shown.put("commentIsMy", me.equals(text(comment, "createBy")) ? "true" : null);
            comments.add(shown);
        }
        view.put("imColleagueCommentList", comments);
        java.util.Set<String> givers = new java.util.HashSet<>();
        long tips = 0;
        for (Map<String, Object> reward : list(post, "rewards")) {
            givers.add(text(reward, "fromUserId"));
            tips += number(reward, "coinAmount");
        }
        view.put("persons", givers.size());
        view.put("tipAmount", tips);
        return view;
    }

    /** A page of items: {pageNo, pageSize, total, hasNext, rows}; page is the request's "openPage" (JSON text) or the params. */
    private static Map<String, Object> page(List<?> items, Map<String, Object> page) {
        long pageNo = Math.max(1, number(page, "pageNo"));
        long pageSize = number(page, "pageSize") > 0 ? number(page, "pageSize") : 20;
        int from = (int) Math.min(items.size(), (pageNo - 1) * pageSize);
        int to = (int) Math.min(items.size(), from + pageSize);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("pageNo", pageNo);
        result.put("pageSize", pageSize);
        result.put("total", items.size());
        result.put("hasNext", to < items.size());
        result.put("rows", new ArrayList<>(items.subList(from, to)));
        return result;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> object(Call call, String name) {
        String json = call.param(name);
        Object value = json == null ? null : Json.parse(json);
        return value instanceof Map ? (Map<String, Object>) value : Collections.emptyMap();
    }

    /** The corp's published posts, newest first. */
    private List<Map<String, Object>> feed(Session session, String createBy) {
        List<Map<String, Object>> feed = new ArrayList<>();
        for (Map<String, Object> post : posts(session.corp)) {
            if (published(post) && (createBy == null || createBy.equals(text(post, "createBy")))) {
                feed.add(postView(session, post));
            }
        }
        feed.sort((a, b) -> Long.compare(number(b, "createTime"), number(a, "createTime")));
        return feed;
    }

    private Object listColleagueMessage(Call call) throws Refusal {
        Map<String, Object> params = new LinkedHashMap<>();
        call.params.forEach((k, v) -> params.put(k, v != null && v.matches("\\d+") ? (Object) Long.parseLong(v) : v));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("rows", page(feed(session(call), null), params).get("rows"));
        return result;
    }

    private Object searchUserMessagePage(Call call) throws Refusal {
        return page(feed(session(call), text(object(call, "queryCondition"), "createBy")), object(call, "openPage"));
    }

    /** Deletes the user's own post; false for another's. */
    private Object fakeDeleteMessage(Call call) throws Refusal {
        Session session = session(call);
        Map<String, Object> post = post(session, call.required("messageId"));
        if (!text(session.user, "userId").equals(text(post, "createBy"))) {
            return false;
        }
        post.put("deleted", true);
        return true;
    }

    private Object agreeOrCancelMsg(Call call) throws Refusal {
        Session session = session(call);
        List<Object> agreeBy = values(post(session, call.required("messageId")), "agreeBy");
        String me = text(session.user, "userId");
        agreeBy.remove(me);
        if ("AGREE".equals(call.required("optType"))) {
            agreeBy.add(me);
        }
        return null;
    }

    private Object addMessageComment(Call call) throws Refusal {
        Session session = session(call);
        Map<String, Object> post = post(session, call.required("messageId"));
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("commentId", newId("c"));
        comment.put("createBy", text(session.user, "userId"));
        comment.put("content", call.required("content"));
        String original = call.param("originalCommentId");
        comment.put("originalCommentId", original == null || original.isEmpty() ? null : original);
        comment.put("createTime", System.currentTimeMillis());
        values(post, "comments").add(comment);
        return comment.get("commentId");
    }

    /** Deletes the user's own comment. */
    private Object deleteComment(Call call) throws Refusal {
        Session session = session(call);
        String commentId = call.required("commentId");
        for (Map<String, Object> post : posts(session.corp)) {
            for (Map<String, Object> comment : list(post, "comments")) {
                if (commentId.equals(text(comment, "commentId"))) {
                    if (!text(session.user, "userId").equals(text(comment, "createBy"))) {
                        throw new Refusal(NOT_ALLOWED, "Only your own comments can be deleted");
                    }
                    values(post, "comments").remove(comment);
                    return null;
                }
            }
        }
        throw new Refusal(NOT_ALLOWED, "No comment " + commentId);
    }

    /** Moves rewardAmount coins from the user to the post's author; refused beyond the user's coins. */
    private Object imReward(Call call) throws Refusal {
        Session session = session(call);
        Map<String, Object> post = post(session, call.required("referId"));
        long amount;
        try {
            amount = Long.parseLong(call.required("rewardAmount"));
        } catch (NumberFormatException e) {
            throw new Refusal(BAD_REQUEST, "The reward must be a whole number of coins");
        }
        String me = text(session.user, "userId");
        if (me.equals(text(post, "createBy"))) {
            throw new Refusal(NOT_ALLOWED, "You cannot reward your own post");
        }
        synchronized (this) {
            long coins = number(session.user, "coinAmount");
            if (amount <= 0 || amount > coins) {
                throw new Refusal(NOT_ENOUGH_COINS, "You have " + coins + " coins");
            }
            session.user.put("coinAmount", coins - amount);
            Map<String, Object> author = corpUser(session.corp, text(post, "createBy"));
            if (!author.isEmpty()) {
                author.put("coinAmount", number(author, "coinAmount") + amount);
            }
        }
        Map<String, Object> reward = new LinkedHashMap<>();
        reward.put("fromUserId", me);
        reward.put("coinAmount", amount);
        reward.put("createTime", System.currentTimeMillis());
        values(post, "rewards").add(reward);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("messageId", text(post, "messageId"));
        result.put("persons", postView(session, post).get("persons"));
        return result;
    }

    private Object tipDetail(Call call) throws Refusal {
        Session session = session(call);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> reward : list(post(session, call.required("messageId")), "rewards")) {
            Map<String, Object> user = corpUser(session.corp, text(reward, "fromUserId"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("accountId", text(user, "userId"));
            row.put("nickName", shownName(user));
            row.put("faceUrl", url(text(user, "faceUrl")));
            row.put("coinAmount", number(reward, "coinAmount"));
            row.put("createTime", number(reward, "createTime"));
            rows.add(0, row);
        }
        return page(rows, object(call, "openPage"));
    }

    /** The notices on the user's own posts: likes, comments and rewards by others, or (system) review results. */
    private List<Map<String, Object>> notices(Session session, boolean system) {
        String me = text(session.user, "userId");
        java.util.Set<String> deleted = deletedNotices.computeIfAbsent(text(session.user, "userId"), k -> ConcurrentHashMap.newKeySet());
        List<Map<String, Object>> notices = new ArrayList<>();
        for (Map<String, Object> post : posts(session.corp)) {
            if (!me.equals(text(post, "createBy")) || Boolean.TRUE.equals(post.get("deleted"))) {
                continue;
            }
            List<Map<String, Object>> events = new ArrayList<>();
            if (system) {
                if (number(post, "statusType") == 3) {
                    Map<String, Object> verdict = new LinkedHashMap<>();
                    verdict.put("commentType", "SYSTEM");
                    verdict.put("statusType", 3L);
                    verdict.put("violationType", post.get("violationType"));
                    verdict.put("createBy", null);
                    events.add(verdict);
                }
            } else if (published(post)) {
                for (Object userId : values(post, "agreeBy")) {
                    Map<String, Object> agree = new LinkedHashMap<>();
                    agree.put("commentType", "AGREE");
                    agree.put("createBy", userId);
                    events.add(agree);
                }
                for (Map<String, Object> comment : list(post, "comments")) {
                    Map<String, Object> shown = new LinkedHashMap<>(comment);
                    shown.put("commentType", "COMMENT");
                    events.add(shown);
                }
                for (Map<String, Object> reward : list(post, "rewards")) {
                    Map<String, Object> shown = new LinkedHashMap<>();
                    shown.put("commentType", "REWARD");
                    shown.put("createBy", reward.get("fromUserId"));
                    shown.put("content", String.valueOf(reward.get("coinAmount")));
                    shown.put("createTime", reward.get("createTime"));
                    events.add(shown);
                }
            }
            for (Map<String, Object> event : events) {
                if (me.equals(text(event, "createBy"))) {
                    continue;
                }
                Map<String, Object> user = corpUser(session.corp, text(event, "createBy"));
                Map<String, Object> notice = new LinkedHashMap<>(event);
                notice.put("commentId", text(post, "messageId") + "/" + text(event, "commentType") + "/"
                        + text(event, "createBy") + "/" + text(event, "createTime"));
                notice.put("messageId", text(post, "messageId"));
                notice.put("nickName", system ? null : shownName(user));
                notice.put("userName", system ? "System" : text(user, "userName"));
                notice.put("faceUrl", url(text(user, "faceUrl")));
                notice.put("lastModifyTime", number(event, "createTime"));
                notice.put("messageContent", text(post, "content"));
                List<Object> pictures = new ArrayList<>();
                for (Object picture : values(post, "pictures")) {
                    pictures.add(url(String.valueOf(picture)));
                }
                notice.put("pictures", pictures);
                if (!deleted.contains(text(notice, "commentId"))) {
                    notices.add(notice);
                }
            }
        }
        return notices;
    }

    private Object selfFeed(Call call, boolean system) throws Refusal {
        Session session = session(call);
        List<Map<String, Object>> notices = notices(session, system);
        java.util.Set<String> read = readNotices.computeIfAbsent(text(session.user, "userId"), k -> ConcurrentHashMap.newKeySet());
        for (Map<String, Object> notice : notices) {
            read.add(text(notice, "commentId"));
        }
        return page(notices, object(call, "openPage"));
    }

    /** Counts of the notices not listed yet, the user's own and the system's. */
    private Object unreadCount(Call call) throws Refusal {
        Session session = session(call);
        java.util.Set<String> read = readNotices.getOrDefault(text(session.user, "userId"), Collections.emptySet());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("unreadCount", notices(session, false).stream().filter(n -> !read.contains(text(n, "commentId"))).count());
        result.put("systemUnreadCount", notices(session, true).stream().filter(n -> !read.contains(text(n, "commentId"))).count());
        return result;
    }

    private Object deleteSelfFeed(Call call) throws Refusal {
        deletedNotices.computeIfAbsent(text(session(call).user, "userId"), k -> ConcurrentHashMap.newKeySet()).add(call.required("commentId"));
        return null;
    }

    private Object deleteAllSelfFeed(Call call) throws Refusal {
        Session session = session(call);
        java.util.Set<String> deleted = deletedNotices.computeIfAbsent(text(session.user, "userId"), k -> ConcurrentHashMap.newKeySet());
        for (boolean system : new boolean[] {false, true}) {
            for (Map<String, Object> notice : notices(session, system)) {
                deleted.add(text(notice, "commentId"));
            }
        }
        return null;
    }

    /**
     * A new post of the user, published at once: text with the stored pictures (storefileId, ids
     * joined by ','), a short video (referId of saveMicroVideo) or micro-audio (referId: the
     * uploaded tracks as JSON). A post without text or media is refused.
     */
    @SuppressWarnings("unchecked")
    private Object sendColleague(Call call) throws Refusal {
        Session session = session(call);
        String content = call.param("content") == null ? "" : call.param("content").trim();
        String publishType = call.param("publishType");
        String referId = call.param("referId");
        List<Object> pictures = new ArrayList<>();
        Map<String, Object> post = new LinkedHashMap<>();
        if ("MICRO_VIDEO".equals(publishType)) {
            Map<String, Object> video = microVideos.get(referId);
            if (video == null) {
                throw new Refusal(BAD_REQUEST, "No short video " + referId);
            }
            post.put("microVideo", video);
            pictures.add(video.get("microVideoCoverUrl"));
        } else if ("AUDIO_COURSE".equals(publishType)) {
            List<Object> resources = new ArrayList<>();
            for (Object item : (List<Object>) Json.parse(referId == null ? "[]" : referId)) {
                Map<String, Object> resource = new LinkedHashMap<>((Map<String, Object>) item);
                resource.put("imgUrl", url(storedFiles.get(text(resource, "imgStoreFileId"))));
                resource.put("soundUrl", url(storedFiles.get(text(resource, "soundStoreFileId"))));
                resources.add(resource);
                pictures.add(resource.get("imgUrl"));
            }
            Map<String, Object> course = new LinkedHashMap<>();
            course.put("courseResources", resources);
            post.put("microCourse", course);
        } else if (call.param("storefileId") != null && !call.param("storefileId").isEmpty()) {
            for (String id : call.param("storefileId").split(",")) {
                String path = storedFiles.get(id.trim());
                if (path == null) {
                    throw new Refusal(BAD_REQUEST, "No stored file " + id);
                }
                pictures.add(path);
            }
        }
        if (content.isEmpty() && pictures.isEmpty()) {
            throw new Refusal(BAD_REQUEST, "An empty post is not sent");
        }
        post.put("messageId", newId("m"));
        post.put("createBy", text(session.user, "userId"));
        post.put("content", content);
        post.put("publishType", publishType);
        post.put("createTime", System.currentTimeMillis());
        post.put("pictures", pictures);
        post.put("storefileId", call.param("storefileId"));
        post.put("statusType", 2L);
        posts(session.corp).add(post);
        return post.get("messageId");
    }

    /** A post of the user's under review or refused, with new text, sent for review again. */
    private Object sendUpdateColleague(Call call) throws Refusal {
        Session session = session(call);
        Map<String, Object> post = post(session, call.required("messageId"));
        if (!text(session.user, "userId").equals(text(post, "createBy")) || published(post)) {
            throw new Refusal(NOT_ALLOWED, "Only your own posts under review can be edited");
        }
        post.put("content", call.param("content"));
        post.put("statusType", 1L);
        post.remove("violationType");
        return post.get("messageId");
    }

    private Object saveMicroVideo(Call call) throws Refusal {
        session(call);
        String videoId = call.required("microVideoStoreFileId");
        String coverId = call.required("microVideoCover");
        if (!storedFiles.containsKey(videoId) || !storedFiles.containsKey(coverId)) {
            throw new Refusal(BAD_REQUEST, "The video or its cover was not uploaded");
        }
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("microVideoUrl", url(storedFiles.get(videoId)));
        video.put("microVideoCoverUrl", storedFiles.get(coverId));
        video.put("microVideoStoreFileId", videoId);
        String id = newId("v");
        microVideos.put(id, video);
        return id;
    }

    /** The user's posts under review (1) and refused (3), newest first. */
    private Object listVerifyMessage(Call call) throws Refusal {
        Session session = session(call);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> post : posts(session.corp)) {
            long status = number(post, "statusType");
            if ((status == 1 || status == 3) && !Boolean.TRUE.equals(post.get("deleted"))
                    && text(session.user, "userId").equals(text(post, "createBy"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("messageId", text(post, "messageId"));
                row.put("messageContent", text(post, "content"));
                row.put("statusType", status);
                row.put("violationType", post.get("violationType"));
                row.put("createTime", number(post, "createTime"));
                row.put("colleagueMessagePublishType", text(post, "publishType"));
                row.put("storefileId", text(post, "storefileId"));
                List<Object> pictures = new ArrayList<>();
                for (Object picture : values(post, "pictures")) {
                    pictures.add(url(String.valueOf(picture)));
                }
                row.put("pictures", pictures);
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Long.compare(number(b, "createTime"), number(a, "createTime")));
        return page(rows, object(call, "openPage"));
    }

    /** Keeps the multipart part "file" in the upload folder under a new stored file id. */
    private Object uploadFile(Call call) throws Refusal {
        session(call);
        String name = call.param("file.filename");
        if (name == null) {
            throw new Refusal(BAD_REQUEST, "Missing file");
        }
        String storedFileId = newId("f");
        String fileName = storedFileId + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        try {
            java.nio.file.Files.write(uploads.resolve(fileName), call.param("file").getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
        } catch (java.io.IOException e) {
            throw new Refusal(BAD_REQUEST, "The file could not be stored");
        }
        storedFiles.put(storedFileId, "/uploads/" + fileName);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("storedFileId", storedFileId);
        result.put("fileUrl", url("/uploads/" + fileName));
        return result;
    }

    /** The user's community background becomes an uploaded picture; answers its URL. */
    private Object saveCustomBg(Call call) throws Refusal {
        Session session = session(call);
        String path = storedFiles.get(call.required("storedFileId"));
        if (path == null) {
            throw new Refusal(BAD_REQUEST, "No stored file");
        }
        session.user.put("customClgBgUrl", path);
        return url(path);
    }
}
