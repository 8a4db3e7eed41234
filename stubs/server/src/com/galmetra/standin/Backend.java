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

        // Course catalogue, my courses, study maps (issue 10): the data file's "course" entry of
        // the session's company; the category order each user saves is kept for the server's life.
        jsonApi.put("course/getSelectedCategoryList.do", call -> selectedCategories(session(call)));
        jsonApi.put("course/getUnselectedCategoryList.do", this::unselectedCategories);
        jsonApi.put("course/saveSelectedCategoryList.do", this::saveSelectedCategories);
        jsonApi.put("course/listChildCategory.do", call -> childCategories(courseData(session(call)),
                call.param("categoryId")));
        jsonApi.put("course/listCourseByEmptyCategory.do", this::coursePage);
        jsonApi.put("course/listCourseByCategory.do", this::hotCourses);
        jsonApi.put("course/getPopularizeDataForWxAndApp.do", this::courseBanner);
        jsonApi.put("course/listStudyPlans.do", this::studyPlans);
        jsonApi.put("course/myStudyCourseList.do", this::selfChosenCourses);
        jsonApi.put("map/listMyLeanRoadMapByCondition.do", this::studyMaps);
        openApi.put("map/userNeedByMap.do", this::userNeedByMap);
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

    // ---- course catalogue, my courses, study maps

    /** Category ids each user chose, in their order, by user id. */
    private final Map<String, List<String>> chosenCategories = new ConcurrentHashMap<>();

    private Map<String, Object> courseData(Session session) {
        return map(map(data, "course"), text(session.corp, "corpCode"));
    }

    private List<Map<String, Object>> topCategories(Map<String, Object> course) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> category : list(course, "categories")) {
            if (category.get("parentId") == null) {
                result.add(category);
            }
        }
        return result;
    }

    private static Map<String, Object> category(Map<String, Object> category, boolean withRecommend) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("categoryId", text(category, "categoryId"));
        result.put("categoryName", text(category, "categoryName"));
        if (withRecommend) {
            result.put("recommend", Boolean.TRUE.equals(category.get("recommend")));
        }
        return result;
    }

    /** The company's recommended categories, then the user's own (saved, else the defaults). */
    private List<Map<String, Object>> selectedCategories(Session session) {
        List<Map<String, Object>> tops = topCategories(courseData(session));
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> category : tops) {
            if (Boolean.TRUE.equals(category.get("recommend"))) {
                result.add(category(category, true));
            }
        }
        List<String> chosen = chosenCategories.get(text(session.user, "userId"));
        if (chosen == null) {
            chosen = new ArrayList<>();
            for (Map<String, Object> category : tops) {
                if (Boolean.TRUE.equals(category.get("defaultSelected")) && !Boolean.TRUE.equals(category.get("recommend"))) {
                    chosen.add(text(category, "categoryId"));
                }
            }
        }
        for (String id : chosen) {
            for (Map<String, Object> category : tops) {
                if (id.equals(text(category, "categoryId")) && !Boolean.TRUE.equals(category.get("recommend"))) {
                    result.add(category(category, true));
                }
            }
        }
        return result;
    }

    private Object unselectedCategories(Call call) throws Refusal {
        Session session = session(call);
        List<Object> selected = new ArrayList<>();
        for (Map<String, Object> category : selectedCategories(session)) {
            selected.add(category.get("categoryId"));
        }
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> category : topCategories(courseData(session))) {
            if (!selected.contains(text(category, "categoryId"))) {
                result.add(category(category, false));
            }
        }
        return result;
    }

    private Object saveSelectedCategories(Call call) throws Refusal {
        Session session = session(call);
        List<String> ids = new ArrayList<>();
        Object parsed = call.param("categoryIds") == null ? null : Json.parse(call.param("categoryIds"));
        if (parsed instanceof List) {
            for (Object id : (List<?>) parsed) {
                ids.add(String.valueOf(id));
            }
        }
        chosenCategories.put(text(session.user, "userId"), ids);
        return "";
    }

    private List<Map<String, Object>> childCategories(Map<String, Object> course, String parentId) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> category : list(course, "categories")) {
            if (parentId != null && parentId.equals(text(category, "parentId"))) {
                result.add(category(category, false));
            }
        }
        return result;
    }

    /** The category and all below it. */
    private List<String> categoryTree(Map<String, Object> course, String categoryId) {
        List<String> ids = new ArrayList<>(Collections.singletonList(categoryId));
        for (int i = 0; i < ids.size(); i++) {
            for (Map<String, Object> child : childCategories(course, ids.get(i))) {
                ids.add(text(child, "categoryId"));
            }
        }
        return ids;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> jsonMap(Call call, String name) {
        Object parsed = call.param(name) == null ? null : Json.parse(call.param(name));
        return parsed instanceof Map ? (Map<String, Object>) parsed : Collections.emptyMap();
    }

    private static int intParam(Map<String, Object> from, String name, int fallback) {
        Object value = from.get(name);
        return value instanceof Number ? ((Number) value).intValue()
                : value instanceof String && !((String) value).isEmpty() ? Integer.parseInt((String) value) : fallback;
    }

    private static Map<String, Object> params(Call call) {
        return new LinkedHashMap<>(call.params);
    }

    /** One page of a list, as {pageNo, pageSize, total, hasNext, rows, records}. */
    private static Map<String, Object> page(List<Map<String, Object>> all, int pageNo, int pageSize) {
        int from = Math.min(all.size(), Math.max(0, (pageNo - 1) * pageSize));
        int to = Math.min(all.size(), from + pageSize);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("pageNo", pageNo);
        result.put("pageSize", pageSize);
        result.put("total", all.size());
        result.put("hasNext", to < all.size());
        result.put("rows", all.subList(from, to));
        result.put("records", all.subList(from, to));
        return result;
    }

    /**
     * The courses of a category and its sub-categories ("excellent": the company's picked ones;
     * no category: all), newest first, one page.
     */
    private Object coursePage(Call call) throws Refusal {
        Map<String, Object> course = courseData(session(call));
        Map<String, Object> page = jsonMap(call, "page");
        String categoryId = text(jsonMap(call, "queryCondition"), "categoryId");
        boolean excellent = "excellent".equals(call.param("categoryId"));
        List<String> tree = categoryId == null || categoryId.isEmpty() ? null : categoryTree(course, categoryId);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> item : list(course, "courses")) {
            if ((tree == null || tree.contains(text(item, "categoryId")))
                    && (!excellent || Boolean.TRUE.equals(item.get("excellent")))) {
                found.add(item);
            }
        }
        found.sort((a, b) -> Long.compare(number(b, "publishDate"), number(a, "publishDate")));
        return page(found, intParam(page, "pageNo", 1), intParam(page, "pageSize", 10));
    }

    /** The banner: the courses it leads to, with the images (the server's own ones as full URLs). */
    private Object courseBanner(Call call) throws Refusal {
        List<Map<String, Object>> banner = new ArrayList<>();
        for (Map<String, Object> item : list(courseData(session(call)), "banner")) {
            Map<String, Object> copy = new LinkedHashMap<>(item);
            String image = text(item, "originalImg");
            copy.put("originalImg", image != null && image.startsWith("/") ? fileBase + image : image);
            banner.add(copy);
        }
        return Collections.singletonMap("resourceRels", banner);
    }

    /** The most studied courses. */
    private Object hotCourses(Call call) throws Refusal {
        List<Map<String, Object>> found = new ArrayList<>(list(courseData(session(call)), "courses"));
        found.sort((a, b) -> Long.compare(number(b, "studyCount"), number(a, "studyCount")));
        return found.subList(0, Math.min(10, found.size()));
    }

    private static boolean matches(Map<String, Object> item, String field, String keyword) {
        return keyword == null || keyword.trim().isEmpty()
                || (text(item, field) != null && text(item, field).toLowerCase().contains(keyword.trim().toLowerCase()));
    }

    private Map<String, Object> mine(Session session) {
        return map(map(courseData(session), "mine"), text(session.user, "loginName"));
    }

    /** The user's study plans by name and status (COMPLETED, INCOMPLETE, "" all). */
    private Object studyPlans(Call call) throws Refusal {
        Map<String, Object> params = params(call);
        String status = call.param("status");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> plan : list(mine(session(call)), "studyPlans")) {
            boolean completed = Boolean.TRUE.equals(plan.get("completed"));
            if (matches(plan, "planName", call.param("keyword"))
                    && (status == null || status.isEmpty() || completed == "COMPLETED".equals(status))) {
                found.add(plan);
            }
        }
        return page(found, intParam(params, "pageNo", 1), intParam(params, "pageSize", 20));
    }

    /** The courses the user chose, by name and status (a comma list; none: all). */
    private Object selfChosenCourses(Call call) throws Refusal {
        Map<String, Object> page = jsonMap(call, "page");
        String statuses = text(jsonMap(call, "queryCondition"), "courseStatus");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> item : list(mine(session(call)), "selfChosenCourses")) {
            if (matches(item, "courseName", call.param("keyword")) && (statuses == null
                    || java.util.Arrays.asList(statuses.split(",")).contains(text(item, "courseStatus")))) {
                found.add(item);
            }
        }
        return page(found, intParam(page, "pageNo", 1), intParam(page, "pageSize", 20));
    }

    /**
     * The user's study maps by name and finished state (complete 100), most recently studied
     * first when hssRmProject.roadMapSort is "sortStudy", one page as a bare list.
     */
    private Object studyMaps(Call call) throws Refusal {
        Map<String, Object> params = params(call);
        Map<String, Object> condition = jsonMap(call, "hssRmProject");
        Object finished = condition.get("finished");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> map : list(mine(session(call)), "studyMaps")) {
            boolean done = Double.parseDouble(String.valueOf(map.get("complete"))) >= 100;
            if (matches(map, "projectName", call.param("keywords")) && (finished == null || finished.equals(done))) {
                found.add(map);
            }
        }
        if ("sortStudy".equals(condition.get("roadMapSort"))) {
            found.sort((a, b) -> Long.compare(number(b, "lastStudyTime"), number(a, "lastStudyTime")));
        }
        return page(found, intParam(params, "pageNo", 1), intParam(params, "pageSize", 50)).get("rows");
    }

    /** Whether the user must buy the study map before studying it. */
    private Object userNeedByMap(Call call) throws Refusal {
        String projectId = call.required("projectId");
        for (Map<String, Object> map : list(mine(session(call)), "studyMaps")) {
            if (projectId.equals(text(map, "projectId"))) {
                return Boolean.TRUE.equals(map.get("needPurchase"));
            }
        }
        throw new Refusal(BAD_REQUEST, "No study map " + projectId);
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
}
