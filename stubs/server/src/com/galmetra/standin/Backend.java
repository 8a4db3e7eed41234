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
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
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
    /** Reservations and sign-ins of lives, as "live id/user id". */
    private final Set<String> liveReservations = ConcurrentHashMap.newKeySet();
    private final Set<String> liveSignIns = ConcurrentHashMap.newKeySet();
    /** Files uploaded so far, by stored file id. */
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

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

        // Live broadcasts (issue 13): the corp's lives by state, one live as the user sees it,
        // reservations paid in coins, sign-in before the start, creating and starting a live, the
        // room's speakers and coin tips.
        openApi.put("live/loadActivityInfo.do", call -> livePage(session(call), call.param("status"),
                call.param("order"), call.param("page"), null));
        openApi.put("live/searchActivity.do", call -> livePage(session(call), null, "1", null, call.required("keyword")));
        openApi.put("live/getActivityDetail.do", call -> liveView(session(call), live(session(call), "activityId", call.required("activityId"))));
        openApi.put("live/getNameById.do", this::liveNames);
        openApi.put("live/checkTotalConcurrent.do", this::liveHasRoom);
        openApi.put("live/getCoinAmount.do", call -> number(session(call).user, "coins"));
        openApi.put("live/saveActivityReserve.do", this::reserveLive);
        openApi.put("live/checkUserSign.do", call -> liveSignIns.contains(liveUserKey(session(call), call.required("id"))));
        openApi.put("live/beforeSign.do", this::signInLive);
        openApi.put("live/watchLiveRecord.do", this::watchLiveRecord);
        openApi.put("live/getAccessTokenStr.do", call -> Ciphers.randomHex(16));
        openApi.put("live/startActivity.do", this::startLive);
        openApi.put("live/createSingleActivity.do", this::createLive);
        openApi.put("live/canCreateActivity.do", call -> Boolean.TRUE.equals(map(session(call).corp, "appBaseInfo").get("canCreateLive")));
        openApi.put("fs/upload.do", this::upload);
        jsonApi.put("live/getCoinAmount.do", call -> number(session(call).user, "coins"));
        jsonApi.put("user/getUserStatisticsNew.do", call -> Collections.singletonMap("coinAmount", number(session(call).user, "coins")));
        jsonApi.put("live/recordCloudAppDataInfo.do", call -> liveViewers(call, 1));
        jsonApi.put("live/removeCloudAppData.do", call -> liveViewers(call, -1));
        jsonApi.put("live/listUserByRoomId.do", this::liveSpeakers);
        jsonApi.put("live/rewardLive.do", this::rewardLive);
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

    // ---- live broadcasts (issue 13)

    /** Corp lives in a state: WAIT, LIVING, RECORD (finished) or DEMAND (finished with a replay). */
    private static boolean inLiveState(Map<String, Object> live, String state) {
        String status = text(live, "status");
        switch (state) {
            case "RECORD":
                return "FINISH".equals(status);
            case "DEMAND":
                return "FINISH".equals(status) && Boolean.TRUE.equals(live.get("hasRecord"))
                        && Boolean.TRUE.equals(live.get("enableRecord"));
            default:
                return state.equals(status);
        }
    }

    /**
     * One page ({"pageNo","pageSize"}) of the corp's lives in a state, or whose name holds the
     * keyword; order 2 is the earliest start first, any other the latest first.
     */
    private Object livePage(Session session, String state, String order, String pageJson, String keyword) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> live : list(session.corp, "lives")) {
            if ((state == null || inLiveState(live, state))
                    && (keyword == null || text(live, "activityName").toLowerCase().contains(keyword.toLowerCase()))) {
                rows.add(live);
            }
        }
        rows.sort((a, b) -> Long.compare(number(b, "startTime"), number(a, "startTime")));
        if ("2".equals(order)) {
            Collections.reverse(rows);
        }
        Map<String, Object> page = pageJson == null ? Collections.emptyMap() : asMap(Json.parse(pageJson));
        long pageNo = Math.max(1, page.containsKey("pageNo") ? number(page, "pageNo") : 1);
        long pageSize = Math.max(1, page.containsKey("pageSize") ? number(page, "pageSize") : 10);
        List<Object> shown = new ArrayList<>();
        for (int i = (int) ((pageNo - 1) * pageSize); i < rows.size() && shown.size() < pageSize; i++) {
            shown.add(liveView(session, rows.get(i)));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("pageNo", pageNo);
        result.put("pageSize", pageSize);
        result.put("rows", shown);
        return result;
    }

    /**
     * The live as the user sees it: reserved or not, the reservations count, start permission for
     * its anchor, and its password AES-encoded.
     */
    private Map<String, Object> liveView(Session session, Map<String, Object> live) {
        Map<String, Object> view = new LinkedHashMap<>(live);
        view.remove("anchorUserId");
        String id = text(live, "id");
        view.put("hasReserve", liveReservations.contains(id + "/" + text(session.user, "userId")));
        view.put("reserveTotal", liveReservations.stream().filter(key -> key.startsWith(id + "/")).count());
        view.put("startAuth", text(session.user, "userId").equals(text(live, "anchorUserId")));
        String password = text(live, "password");
        view.put("password", password == null ? null : Ciphers.aesEncode(aesKey, password));
        return view;
    }

    private Map<String, Object> live(Session session, String field, String value) throws Refusal {
        for (Map<String, Object> live : list(session.corp, "lives")) {
            if (value.equals(text(live, field))) {
                return live;
            }
        }
        throw new Refusal(BAD_REQUEST, "No live " + value);
    }

    private String liveUserKey(Session session, String liveId) throws Refusal {
        return text(live(session, "id", liveId), "id") + "/" + text(session.user, "userId");
    }

    private Object liveNames(Call call) throws Refusal {
        Map<String, Object> live = live(session(call), "roomId", call.required("roomId"));
        Map<String, Object> names = new LinkedHashMap<>();
        names.put("speakerName", text(live, "speakerName"));
        names.put("guestName", text(live, "guestName"));
        return names;
    }

    /** True while the live has fewer viewers than the corp allows (0: no limit). */
    private Object liveHasRoom(Call call) throws Refusal {
        Session session = session(call);
        long limit = number(session.corp, "maxLiveViewers");
        return limit == 0 || number(live(session, "id", call.required("id")), "onLine") < limit;
    }

    /**
     * Reserves the live for the user, paying its coins: null when done, else why not.
     */
    private Object reserveLive(Call call) throws Refusal {
        Session session = session(call);
        String key = liveUserKey(session, call.required("id"));
        long amount = number(live(session, "id", call.required("id")), "amount");
        synchronized (session.user) {
            if (liveReservations.contains(key)) {
                return "Already reserved";
            }
            long coins = number(session.user, "coins");
            if (coins < amount) {
                return "Not enough coins";
            }
            session.user.put("coins", coins - amount);
            liveReservations.add(key);
        }
        return null;
    }

    /** Signs the user in to a live that has started. */
    private Object signInLive(Call call) throws Refusal {
        Session session = session(call);
        if (!"LIVING".equals(text(live(session, "id", call.required("id")), "status"))) {
            return false;
        }
        liveSignIns.add(liveUserKey(session, call.required("id")));
        return true;
    }

    /** A view of a finished live's replay. */
    private Object watchLiveRecord(Call call) throws Refusal {
        Map<String, Object> live = live(session(call), "activityId", call.required("activityId"));
        synchronized (live) {
            live.put("onLine", number(live, "onLine") + 1);
        }
        return true;
    }

    /** The anchor starts the live in the room. */
    private Object startLive(Call call) throws Refusal {
        Session session = session(call);
        Map<String, Object> live = live(session, "roomId", call.required("roomId"));
        if (!text(session.user, "userId").equals(text(live, "anchorUserId"))) {
            return false;
        }
        live.put("status", "LIVING");
        return true;
    }

    private final AtomicInteger liveCount = new AtomicInteger();

    /**
     * A new coming live with the user as its anchor, from the activity sent (name, start, kind,
     * poster...).
     */
    private Object createLive(Call call) throws Refusal {
        Session session = session(call);
        Map<String, Object> sent = asMap(Json.parse(call.required("activity")));
        String name = text(sent, "activityName");
        if (name == null || name.trim().isEmpty()) {
            throw new Refusal(BAD_REQUEST, "A live needs a name");
        }
        String n = "new-" + liveCount.incrementAndGet();
        Map<String, Object> live = new LinkedHashMap<>();
        for (String field : new String[]{"activityName", "introduction", "startTime", "endTime", "platform",
                "viewType", "posterUrl", "activityType"}) {
            live.put(field, sent.get(field));
        }
        live.put("id", "live-" + n);
        live.put("activityId", "act-" + n);
        live.put("roomId", "room-" + n);
        live.put("status", "WAIT");
        live.put("anchorUserId", text(session.user, "userId"));
        live.put("anchorName", text(session.user, "userName"));
        live.put("speakerName", text(session.user, "userName"));
        live.put("amount", 0);
        live.put("onLine", 0);
        // a Polyv live's channel password, which its anchor pushes with
        live.put("password", "POLYV".equals(sent.get("platform")) ? Ciphers.randomCode(8) : null);
        synchronized (session.corp) {
            List<Object> lives = new ArrayList<>(list(session.corp, "lives"));
            lives.add(live);
            session.corp.put("lives", lives);
        }
        return liveView(session, live);
    }

    /** Stores an uploaded file (the form part "file") under a new id. */
    private Object upload(Call call) throws Refusal {
        session(call);
        String content = call.required("file");
        String id = "upload-" + (uploads.size() + 1);
        uploads.put(id, content.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("storedFileId", id);
        result.put("fileSize", content.length());
        return result;
    }

    /** A viewer enters (1) or leaves (-1) a room. */
    private Object liveViewers(Call call, int change) throws Refusal {
        Map<String, Object> live = live(session(call), "roomId", call.required("roomId"));
        synchronized (live) {
            live.put("onLine", Math.max(0, number(live, "onLine") + change));
        }
        return null;
    }

    /** Who can be tipped in a room: its anchor and speaker. */
    private Object liveSpeakers(Call call) throws Refusal {
        Session session = session(call);
        Map<String, Object> live = live(session, "roomId", call.required("roomId"));
        List<Object> speakers = new ArrayList<>();
        for (Map<String, Object> user : list(session.corp, "users")) {
            if (text(user, "userId").equals(text(live, "anchorUserId"))) {
                Map<String, Object> speaker = new LinkedHashMap<>();
                speaker.put("userId", text(user, "userId"));
                speaker.put("name", text(user, "userName"));
                speaker.put("head", text(user, "faceUrl"));
                speakers.add(speaker);
            }
        }
        return speakers;
    }

    /** Moves a tip of coins from the user to a speaker; false when the user has too few. */
    private Object rewardLive(Call call) throws Refusal {
        Session session = session(call);
        long amount = Long.parseLong(call.required("amount").replaceAll("\\.0$", ""));
        Map<String, Object> to = null;
        for (Map<String, Object> user : list(session.corp, "users")) {
            if (text(user, "userId").equals(call.required("toUserId"))) {
                to = user;
            }
        }
        if (to == null || amount <= 0) {
            throw new Refusal(BAD_REQUEST, "Nobody to tip, or no coins");
        }
        synchronized (session.corp) {
            long coins = number(session.user, "coins");
            if (coins < amount) {
                return false;
            }
            session.user.put("coins", coins - amount);
            to.put("coins", number(to, "coins") + amount);
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : Collections.emptyMap();
    }
}
