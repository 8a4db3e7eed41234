/*
 * Part of the stand-in backend for the app (see StandInServer): what each endpoint answers,
 * computed from the request, the data file and the sessions opened so far.
 */
package com.galmetra.standin;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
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
    /** A new password that breaks the corp's password rules. */
    static final String WEAK_PASSWORD = "10010";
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

    /** An open API answer sent as the whole reply, not as the result of {code, msg, result} (the search's pages). */
    static final class WholeReply {
        final Object body;

        WholeReply(Object body) {
            this.body = body;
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
    /** Reservations and sign-ins of lives, as "live id/user id". */
    private final Set<String> liveReservations = ConcurrentHashMap.newKeySet();
    private final Set<String> liveSignIns = ConcurrentHashMap.newKeySet();
    /** Random sign-ins made in live rooms, counted by "live id/user id". */
    private final Map<String, Integer> liveRandomSigns = new ConcurrentHashMap<>();

    /** Mailbox codes issued for a password reset, by corp code and login name. */
    private final Map<String, String> mailboxCodes = new ConcurrentHashMap<>();
    /** Done once per user: "first improved personal data" and novice tasks, as userId/what. */
    private final java.util.Set<String> doneOnce = ConcurrentHashMap.newKeySet();
    /** Files uploaded by the app (fs/upload.do), by their name under /files/. */
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** Face-compare tokens handed out by the stand-in OAuth endpoint. */
    private final java.util.Set<String> faceTokens = ConcurrentHashMap.newKeySet();
    /** Face log records (faceSupplier, fromScene, identifyResult, userId), oldest first. */
    final List<Map<String, Object>> faceLogs = Collections.synchronizedList(new ArrayList<>());

    /** Open API endpoints (form POST, signed, reply {code, msg, result}), by path under baseUrl. */
    final Map<String, Endpoint> openApi = new LinkedHashMap<>();
    /** JSON endpoints of the Kotlin side (reply {code, msg, bizResult}), by path under baseUrl. */
    final Map<String, Endpoint> jsonApi = new LinkedHashMap<>();
    /** Endpoints of outside services (face compare) whose answer is the whole reply body. */
    final Map<String, Endpoint> rawApi = new LinkedHashMap<>();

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
        openApi.put("uc/getUserInfo.do", call -> userBaseInfo(session(call)));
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
                appVersion(data, call.param("appPlatform"), call.param("osType"), call.param("version")));

        jsonApi.put("mobile/getServerTime.do", call -> System.currentTimeMillis());
        jsonApi.put("user/logoutV2.do", this::logout);
        jsonApi.put("mobile/deregisterMobileAppRel.do", this::deregisterMobileAppRel);
        jsonApi.put("mobile/getLatestAppVersion.do", call -> appVersion(corpOrAll(call),
                call.param("channel"), call.param("platform"), call.param("versionName")));
        jsonApi.put("csm/listPopUpInfo.do", call -> list(session(call).corp, "popUps"));
        jsonApi.put("user/getUserStatisticsNew.do", call -> {
            Map<String, Object> statistics = new LinkedHashMap<>(map(session(call).user, "statistics"));
            statistics.put("coinAmount", number(session(call).user, "coins"));
            return statistics;
        });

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

        // exams and exercises: the exam detail (open API), the papers, answers kept and handed
        // in, marks against the answer key of the data, invigilation, BDC records
        openApi.put("exam/getViewExam.do", this::viewExam);
        openApi.put("exam/listMyExam.do", this::myExams);
        openApi.put("exam/sendConfirmCode.do", this::sendExamCode);
        openApi.put("exam/listExamRank.do", call -> examRank(session(call), exam(session(call), call.required("examId"))));
        jsonApi.put("exam/enterMyExamPaper.do", this::enterExamPaper);
        jsonApi.put("exam/myExamPaperView.do", this::examPaperView);
        jsonApi.put("exam/saveMyExam.do", call -> keepAnswers(call, false));
        jsonApi.put("exam/submitMyExam.do", call -> keepAnswers(call, true));
        jsonApi.put("exam/getInvigilateInfo.do", this::invigilateInfo);
        jsonApi.put("exam/viewSubmitExamScore.do", this::examScore);
        jsonApi.put("bdc/saveExamRecord.do", this::bdcRecord);
        jsonApi.put("exercise/enterMyExercisePaper.do", call -> exercisePaper(call, false));
        jsonApi.put("exercise/submitMyExercise.do", this::submitExercise);
        jsonApi.put("exercise/getExercisePaperErrorView.do", call -> exercisePaper(call, true));

        // mine, profile, password, face
        openApi.put("fs/upload.do", this::upload);
        openApi.put("uc/getPasswordRule.do", call -> map(corp(call.required("corpCode")), "passwordRule"));
        openApi.put("uc/checkUserEmail.do", call -> mailboxStatus(call, false));
        openApi.put("uc/sendResetPasswordCode.do", call -> mailboxStatus(call, true));
        openApi.put("uc/resetPasswordByCode.do", this::resetPasswordByCode);
        openApi.put("uc/modifyPasswordWhenFirstLogin.do", this::modifyPasswordWhenFirstLogin);
        openApi.put("uc/unRelatedWx.do", this::unRelatedWx);
        openApi.put("user/updateUserInfo.do", this::updateUserInfo);
        openApi.put("user/updateUserFace.do", this::updateUserInfo);
        openApi.put("user/saveCustomBg.do", call -> saveCustomBg(call, "customBgUrl"));
        openApi.put("user/isFirstImprovePersonalData.do", this::isFirstImprovePersonalData);
        openApi.put("user/accomplishNoviceTask.do", call ->
                doneOnce.add(text(session(call).user, "userId") + "/" + call.required("taskCode")));
        jsonApi.put("corp/loadCorpConfig.do", call ->
                map(corp(call.required("corpCodeOrDomainName")), "passwordRule"));
        jsonApi.put("user/modifyUserPassword.do", this::modifyUserPassword);
        jsonApi.put("user/get.do", call -> userBaseInfo(session(call)));
        jsonApi.put("face/saveFaceDetect.do", this::saveFaceDetect);
        jsonApi.put("face/faceLogRecord.do", this::faceLogRecord);
        collections("microCourse/searchMyCollectionCourse.do", "course/cancelCollectionCourse.do",
                "courses", "id", "courseIds");
        collections("km/searchMyCollectionKnowledge.do", "km/cancelCollectionKnowledge.do",
                "knowledge", "knowledgeId", "knowledgeIds");
        collections("qa/searchMyCollectionQa.do", "qa/cancelCollectionQuestion.do",
                "questions", "questionId", "questionIds");
        collections("video/getCollectionVideoList.do", "video/cancelCollection.do",
                "videos", "videoId", "videoIds");
        jsonApi.put("qa/searchMyReleaseQa.do", call -> page(call, list(session(call).user, "releasedQuestions"), qa -> qa));
        jsonApi.put("qa/searchMyReplyQa.do", call -> page(call, list(session(call).user, "repliedQuestions"), qa -> qa));
        jsonApi.put("user/groupSsoList.do", this::groupSsoList);
        jsonApi.put("mobile/getAdaptedLink.do", call -> userPage(session(call), "onlineServiceUrl", "The company has no online service"));
        rawApi.put("oauth/2.0/token", this::faceToken);
        rawApi.put("rest/2.0/face/v3/match", this::baiduMatch);
        rawApi.put("facepp/v3/compare", this::facePlusPlusCompare);

        // Payments and the mall: WeChat Pay's unified order and order query (orders kept
        // for the server's life, unpaid until a test pays one), Janus's tokens for the mall's
        // registered clients ("mall" in the data file), and the mall's index behind a Janus token.
        rawApi.put("pay/unifiedorder", this::wxUnifiedOrder);
        rawApi.put("pay/orderquery", this::wxOrderQuery);
        rawApi.put("auth/v1/openplat/accesstokens", this::janusAccessToken);
        rawApi.put("purchase/v1/oauth2:getToken", this::janusToken);
        rawApi.put("mall/v1/index", this::mallIndex);
        // micro-courses a page opens: chosen per user, with the user's completed tasks of the data
        openApi.put("tmc/selectMicroCourse.do", call -> {
            Session session = session(call);
            chosenMicroCourses.add(text(session.user, "loginName") + "/" + text(microCourse(session, call), "courseId"));
            return null;
        });
        openApi.put("tmc/findTmCourseByCourseId.do", this::chosenMicroCourse);

        // Course catalogue, my courses, study maps: the data file's "course" entry of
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
        // Search: the company's courses and knowledge documents whose name holds the
        // keyword, a page at a time, the page itself as the reply (as the search screens read it)
        openApi.put("search/searchCourseInfoByKeyword.do", this::searchCourses);
        openApi.put("search/searchKnowledgeByKeyword.do", this::searchKnowledge);

        // Course detail and study: a course as each user sees it, their choice,
        // application, praise and collection of it, its items, comments, and the study records and
        // study events the app uploads (kept for the server's life).
        openApi.put("els/checkUserCanLoadCourseForMobile.do", this::checkCourse);
        openApi.put("els/getCourseByIdForApp.do", call -> courseInfo(session(call), call.required("courseId")));
        openApi.put("els/getCourseScoList.do", this::courseItems);
        openApi.put("els/selectCourse.do", call -> changeCourse(call, "courseStatus", "SELECTED"));
        openApi.put("els/applyCourse.do", call -> changeCourse(call, "applyStatus", "APPLYING"));
        openApi.put("els/removeSelectedCourse.do", call -> changeCourse(call, "courseStatus", "UNCHECKED"));
        openApi.put("els/collectionOrCancelCourse.do", this::collectCourse);
        openApi.put("els/praiseOrCancelCourse.do", this::praiseCourse);
        openApi.put("els/getSourseUrl.do", call -> url("/files/h5-page.html") + "?courseId=" + call.required("courseId"));
        openApi.put("els/syncForApp.do", this::syncStudyRecords);
        openApi.put("els/saveScormCoursePercent.do", call -> reward(session(call), call.required("courseId")));
        openApi.put("els/addCoinAmountInfo.do", this::creditCourseCoins);
        openApi.put("els/getCategoryTree.do", this::categoryTreeOfCorp);
        openApi.put("els/listCourseByCategory.do", this::coursesOfCategory);
        openApi.put("els/listCourseComment.do", call -> comments(call.required("courseId")));
        openApi.put("els/saveCourseComment.do", this::saveComment);
        jsonApi.put("course/batchSaveStudyLog.do", this::saveStudyLogs);

        // Short-video feed: videos, likes, collections, shares and viewed time, comments and
        // replies, authors' pages, search; hidden unless the corp's "hideVideoInfo" is false
        jsonApi.put("video/hideVideoInfo.do", call -> !Boolean.FALSE.equals(session(call).corp.get("hideVideoInfo")));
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

        // Live broadcasts: the corp's lives by state, one live as the user sees it,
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
        jsonApi.put("live/getCoinAmount.do", call -> number(session(call).user, "coins"));
        jsonApi.put("live/recordCloudAppDataInfo.do", call -> liveViewers(call, 1));
        jsonApi.put("live/removeCloudAppData.do", call -> liveViewers(call, -1));
        jsonApi.put("live/listUserByRoomId.do", this::liveSpeakers);
        jsonApi.put("live/rewardLive.do", this::rewardLive);
        jsonApi.put("live/randomSign.do", this::randomSignLive);

        // community (同事圈): the corp's posts under "community", the users' coins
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
        jsonApi.put("colleague/saveCustomBg.do", call -> saveCustomBg(call, "customClgBgUrl"));

        // downloads: knowledge documents (the corp's "knowledge") with their files, their
        // download counts and the authors' coins; a course's units come through the course detail's calls
        openApi.put("km/downloadKm.do", call -> withFileUrl(knowledge(session(call), call.required("knowledgeId"))));
        openApi.put("km/addDownloadNumber.do", this::addKmDownloadNumber);
        openApi.put("km/addGuangCoin.do", this::addKmDownloadCoins);
        // main screen and audio: the daily sign-in, the corp's micro-listening pages
        jsonApi.put("is/saveSign.do", this::saveSign);
        openApi.put("xmly/getXmlyUrl.do", this::xmlyUrl);
        // tasks and headlines: each user's tasks by type (the data's "mine" entry),
        // what is left of them, the corp's headline channels and their news
        jsonApi.put("task/listStudyPlans.do", call -> page(unfinished(session(call), "studyPlans"),
                intParam(params(call), "pageNo", 1), intParam(params(call), "pageSize", 20)));
        jsonApi.put("task/ownerChooseCourseList.do", call -> unfinished(session(call), "selfChosenCourses"));
        jsonApi.put("task/getMinaFaceProjectList.do", call -> unfinished(session(call), "mixH5Projects"));
        jsonApi.put("task/getUnCompleteCountMap.do", this::unCompleteCounts);
        jsonApi.put("task/listPlanCourse.do", this::planCourses);
        jsonApi.put("headline/listFirstChannel.do", this::headlineChannels);
        jsonApi.put("headline/listLatestInfoContent.do", call -> headlineNews(session(call), null));
        jsonApi.put("headline/getAvailableContents.do", call -> page(headlineNews(session(call),
                call.required("channelId")), jsonMap(call, "openPage")));
        openApi.put("els/getTopCourseTaskList.do", call -> topTasks(unfinished(session(call), "selfChosenCourses"),
                intParam(jsonMap(call, "page"), "pageSize", 3)));
        openApi.put("map/getTopMapTaskList.do", call -> topTasks(unfinished(session(call), "studyMaps"), intParam(call, "size", 3)));
        openApi.put("qsm/getTopSurveyTaskList.do", call -> topTasks(unfinished(session(call), "surveys"), intParam(call, "size", 3)));
        openApi.put("oem/getTopOemTaskList.do", call -> topTasks(unfinished(session(call), "evaluations"), intParam(call, "size", 3)));
        openApi.put("exam/getTopExamTaskList.do", this::topExams);
        // app square and DISCOVER tab: the corp's "mobileApps", a single-sign-on app's
        // signed address, the colleague circle's badge, the corp's "discoverBanners" and "ranks"
        jsonApi.put("index/listMobileAppByConditionNew.do", call -> list(session(call).corp, "mobileApps"));
        openApi.put("square/singleSignUrl.do", this::singleSignUrl);
        openApi.put("colleague/getUnReadCountAndLastFace.do", this::unReadCountAndLastFace);
        openApi.put("dis/getDiscoveryInfos.do", call -> list(session(call).corp, "discoverBanners"));
        openApi.put("rank/getTopThreeRanksByType.do", call -> list(session(call).corp, "ranks"));
        // online video courses: a course's chapters of videos ("aliChapters"), a video's
        // play credential (its file's address, Base64, which the stand-in Aliyun player plays), and
        // each user's record of each video (kept for the server's life)
        openApi.put("els/getVideoList.do", this::videoChapters);
        openApi.put("els/getVideoPlayAuth.do", this::videoPlayAuth);
        openApi.put("els/getStudyRecordList.do", this::videoRecordsOfUser);
        openApi.put("els/updateCourseRecord.do", this::saveVideoRecord);
        openApi.put("els/writeRecordWhileClose.do", this::saveVideoRecord);
        // audio screens (Qtk): the Ximalaya open platform that the SDK stand-in asks (the
        // data's "ximalaya": its albums, their tracks, the columns of albums), and the user's play
        // records (kept for the server's life)
        rawApi.put("ximalaya/columns/detail", this::ximalayaColumn);
        rawApi.put("ximalaya/albums/batch", call -> Map.of("albums", ximalayaByIds(call, "albums", "id")));
        rawApi.put("ximalaya/tracks/batch", call -> Map.of("tracks", ximalayaByIds(call, "tracks", "dataId")));
        rawApi.put("ximalaya/tracks/album", this::ximalayaAlbumTracks);
        rawApi.put("ximalaya/search/customized", this::ximalayaSearch);
        openApi.put("ucm/saveOrUpdateUserPlayRecord.do", this::savePlayRecord);
        openApi.put("ucm/findLastPlayRecord.do", this::lastPlayRecords);
        openApi.put("ucm/findDiscountedPriceByAlbumId.do", this::albumPrice);
        openApi.put("ucm/addMyFavorite.do", this::addAudioFavorite);
        openApi.put("ucm/removeMyFavorite.do", call -> favoritesOf(session(call))
                .removeIf(kept -> call.param("referId").equals(text(kept, "referId"))) ? 1 : 0);
        openApi.put("ucm/checkIsExistByReferId.do", call -> favoritesOf(session(call)).stream()
                .anyMatch(kept -> call.param("referId").equals(text(kept, "referId"))));
        openApi.put("ucm/listReferIdByCondition.do", call -> favoritesOf(session(call)).stream()
                .filter(kept -> call.param("referType").equals(text(kept, "referType")))
                .map(kept -> text(kept, "referId")).collect(java.util.stream.Collectors.toList()));
        openApi.put("ucm/listAllDimensionInfo.do", call -> list(map(data, "ximalaya"), "dimensions"));
        // the old tab host IndexActivity and its me tab: the corp's flags of its
        // "appBaseInfo" ("isZoDZCorp", "enableWaterMark"), the user's statistics, unread notices
        // counted by type, and today's sign-in
        openApi.put("uc/checkIsZoDZCorp.do", call -> Boolean.TRUE.equals(map(session(call).corp, "appBaseInfo").get("isZoDZCorp")));
        openApi.put("uc/getEnableWaterMark.do", call -> Boolean.TRUE.equals(map(session(call).corp, "appBaseInfo").get("enableWaterMark")));
        openApi.put("user/getUserStatisticsNew.do", jsonApi.get("user/getUserStatisticsNew.do"));
        openApi.put("nc/countUnreadNotice.do", this::unreadNotices);
        openApi.put("is/getSignState.do", call -> signDays(session(call)).contains(LocalDate.now()));
        openApi.put("is/saveSign.do", this::saveSign);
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
        info.put("nickName", shownName(user));
        info.put("organizeName", text(user, "organizeName"));
        info.put("faceUrl", text(user, "faceUrl"));
        info.put("frameUrl", text(user, "frameUrl"));
        info.put("customBgUrl", url(text(user, "customBgUrl")));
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
     * The latest version for the platform (and channel) among the versions of a corp or of all,
     * forced when the caller's version is below its minVersion; null when there is none for that
     * platform.
     */
    private Object appVersion(Map<String, Object> versionsOwner, String channel, String platform,
            String callerVersion) {
        for (Map<String, Object> version : list(versionsOwner, "appVersions")) {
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

    /** The logged-in user's corp when it has versions of its own (a corp trying a newer app), else the data's. */
    private Map<String, Object> corpOrAll(Call call) {
        Session session = call.sessionId == null ? null : sessions.get(call.sessionId);
        return session != null && session.corp.containsKey("appVersions") ? session.corp : data;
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

    /**
     * Names a shared resource from the course, live, knowledge document or short video of data.json
     * that its id names: its title, and its link and picture where data.json holds them. An id of
     * none of them (an H5 page's own link) keeps no title.
     */
    @SuppressWarnings("unchecked")
    private void nameShare(Session session, Map<String, Object> share, String referId) {
        Object[][] kinds = {
            {list(courseData(session), "courses"), "id", "courseTitle", null, "coverImgUrl"},
            {list(session.corp, "lives"), "activityId", "activityName", null, "posterUrl"},
            {list(session.corp, "knowledge"), "knowledgeId", "knowledgeName", "fileUrl", "coverPath"},
            {videos(session), "videoId", "videoName", "videoUrl", null}};
        for (Object[] kind : kinds) {
            for (Map<String, Object> item : (List<Map<String, Object>>) kind[0]) {
                if (referId.equals(text(item, (String) kind[1]))) {
                    share.put("shareTitle", text(item, (String) kind[2]));
                    for (String[] link : new String[][] {{"shareUrl", (String) kind[3]}, {"imageUrl", (String) kind[4]}}) {
                        String value = link[1] == null ? null : text(item, link[1]);
                        if (value != null && !value.isEmpty()) {
                            share.put(link[0], url(value));
                        }
                    }
                    return;
                }
            }
        }
    }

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

    // ---- exams and exercises

    /** The exam is not open at this time, or the user has no attempt left. */
    static final String EXAM_CLOSED = "10009";

    /** Attempts at exams by resultId: loginName, examId, answers, cutNum, and once handed in its marks. */
    private final Map<String, Map<String, Object>> examAttempts = new ConcurrentHashMap<>();
    /** Exercise results by "loginName/exerciseId": the marked details of the last submission. */
    private final Map<String, List<Map<String, Object>>> exerciseResults = new ConcurrentHashMap<>();
    /** Verification codes sent to a mobile: mobile, examId, code. */
    final List<Map<String, Object>> sentExamCodes = Collections.synchronizedList(new ArrayList<>());
    /** Answers handed to the BDC: loginName, examId, recordType (snapshot, release), examInfo. */
    final List<Map<String, Object>> bdcRecords = Collections.synchronizedList(new ArrayList<>());

    private Map<String, Object> exam(Session session, String examId) throws Refusal {
        for (Map<String, Object> exam : list(session.corp, "exams")) {
            if (examId.equals(text(exam, "examId"))) {
                return exam;
            }
        }
        throw new Refusal(BAD_REQUEST, "No exam " + examId);
    }

    /** The user's attempts at the exam, oldest first; handedIn: only those handed in. */
    private List<Map<String, Object>> attempts(String loginName, Map<String, Object> exam, boolean handedIn) {
        List<Map<String, Object>> attempts = new ArrayList<>();
        for (Map<String, Object> attempt : examAttempts.values()) {
            if (loginName.equals(attempt.get("loginName")) && text(exam, "examId").equals(attempt.get("examId"))
                    && (!handedIn || Boolean.TRUE.equals(attempt.get("submitted")))) {
                attempts.add(attempt);
            }
        }
        attempts.sort((a, b) -> Long.compare(number(a, "createdAt"), number(b, "createdAt")));
        return attempts;
    }

    private Map<String, Object> lastHandedIn(String loginName, Map<String, Object> exam) {
        List<Map<String, Object>> attempts = attempts(loginName, exam, true);
        return attempts.isEmpty() ? null : attempts.get(attempts.size() - 1);
    }

    /** A make-up is allowed when the exam makes them itself (AUTO), within takeLimit (0: no limit). */
    private static boolean canMakeup(Map<String, Object> exam, int handedIn) {
        long takeLimit = number(exam, "takeLimit");
        return "AUTO".equals(text(exam, "makeupType")) && (takeLimit == 0 || handedIn - 1 < takeLimit);
    }

    /** The exam's rules and time window, with the user's state (notStart, enterExam, pass, notPass), mark and rank. */
    private Object viewExam(Call call) throws Refusal {
        Session session = session(call);
        return examView(session, exam(session, call.required("examId")));
    }

    private Object myExams(Call call) throws Refusal {
        Session session = session(call);
        List<Object> exams = new ArrayList<>();
        for (Map<String, Object> exam : list(session.corp, "exams")) {
            exams.add(examView(session, exam));
        }
        return exams;
    }

    private Map<String, Object> examView(Session session, Map<String, Object> exam) {
        String loginName = text(session.user, "loginName");
        Map<String, Object> info = new LinkedHashMap<>(exam);
        info.remove("items");
        info.remove("confirmCode");
        info.put("needValidate", text(exam, "confirmCode") != null);
        Map<String, Object> last = lastHandedIn(loginName, exam);
        int handedIn = attempts(loginName, exam, true).size();
        long now = System.currentTimeMillis();
        String status = now < number(exam, "startTime") ? "notStart"
                : last != null ? (Boolean.TRUE.equals(last.get("isPass")) ? "pass" : "notPass")
                : now > number(exam, "endTime") ? "notPass" : "enterExam";
        info.put("examStatus", status);
        info.put("mark", last == null ? 0 : last.get("mark"));
        info.put("makeupCount", Math.max(0, handedIn - 1));
        info.put("canMakeup", canMakeup(exam, handedIn));
        info.put("showRankButton", last != null);
        info.put("currentRank", null);
        for (Map<String, Object> rank : examRank(session, exam)) {
            if (loginName.equals(rank.get("loginName"))) {
                info.put("currentRank", rank.get("rank"));
            }
        }
        return info;
    }

    /** The users of the corp with a paper handed in, by their last mark, best first. */
    private List<Map<String, Object>> examRank(Session session, Map<String, Object> exam) {
        List<Map<String, Object>> ranks = new ArrayList<>();
        for (Map<String, Object> user : list(session.corp, "users")) {
            Map<String, Object> last = lastHandedIn(text(user, "loginName"), exam);
            if (last != null) {
                Map<String, Object> rank = new LinkedHashMap<>();
                rank.put("loginName", text(user, "loginName"));
                rank.put("userName", text(user, "userName"));
                rank.put("mark", last.get("mark"));
                ranks.add(rank);
            }
        }
        ranks.sort((a, b) -> Long.compare(number(b, "mark"), number(a, "mark")));
        for (int i = 0; i < ranks.size(); i++) {
            ranks.get(i).put("rank", i + 1);
        }
        return ranks;
    }

    /** "Sends" the exam's verification code to the user's mobile: it is kept in sentExamCodes. */
    private Object sendExamCode(Call call) throws Refusal {
        Session session = session(call);
        Map<String, Object> exam = exam(session, call.required("examId"));
        String mobile = text(session.user, "mobile");
        if (text(exam, "confirmCode") == null || mobile == null || mobile.isEmpty()) {
            throw new Refusal(BAD_REQUEST, "No verification code to send");
        }
        Map<String, Object> sent = new LinkedHashMap<>();
        sent.put("mobile", mobile);
        sent.put("examId", text(exam, "examId"));
        sent.put("code", text(exam, "confirmCode"));
        sentExamCodes.add(sent);
        return true;
    }

    /**
     * The paper to answer: the open attempt's (with the answers kept so far as examCache), else a
     * new attempt's, within the time window, with the exam's verification code, while attempts
     * remain.
     */
    private Object enterExamPaper(Call call) throws Refusal {
        Session session = session(call);
        Map<String, Object> exam = exam(session, call.required("examId"));
        String loginName = text(session.user, "loginName");
        long now = System.currentTimeMillis();
        if (now < number(exam, "startTime") || now > number(exam, "endTime")) {
            throw new Refusal(EXAM_CLOSED, "The exam is not open now");
        }
        String confirmCode = text(exam, "confirmCode");
        if (confirmCode != null && !confirmCode.equals(call.param("confirmCode"))) {
            throw new Refusal(WRONG_VERIFY_CODE, "The verification code is wrong");
        }
        Map<String, Object> attempt = null;
        for (Map<String, Object> open : attempts(loginName, exam, false)) {
            if (!Boolean.TRUE.equals(open.get("submitted"))) {
                attempt = open;
            }
        }
        if (attempt == null) {
            Map<String, Object> last = lastHandedIn(loginName, exam);
            if (last != null && (Boolean.TRUE.equals(last.get("isPass"))
                    || !canMakeup(exam, attempts(loginName, exam, true).size()))) {
                throw new Refusal(EXAM_CLOSED, "No attempt left at this exam");
            }
            attempt = new ConcurrentHashMap<>();
            attempt.put("resultId", Ciphers.randomHex(12));
            attempt.put("loginName", loginName);
            attempt.put("examId", text(exam, "examId"));
            attempt.put("createdAt", System.nanoTime());
            attempt.put("submitted", false);
            examAttempts.put(text(attempt, "resultId"), attempt);
        }
        Map<String, Object> paper = paper(examInfo(exam), list(exam, "items"), false);
        paper.put("resultId", attempt.get("resultId"));
        if (attempt.containsKey("answers")) {
            Map<String, Object> cache = new LinkedHashMap<>();
            cache.put("cutNum", number(attempt, "cutNum"));
            cache.put("examResultDetailList", attempt.get("answers"));
            paper.put("examCache", cache);
        }
        return paper;
    }

    private static Map<String, Object> examInfo(Map<String, Object> exam) {
        Map<String, Object> info = new LinkedHashMap<>();
        for (String name : new String[] {"examId", "examName", "defaultExamTimeLength", "examMode", "isAllowBack"}) {
            info.put(name, exam.get(name));
        }
        return info;
    }

    /** A paper of the items; the answer key (rightAnswer) only when withKey. */
    private static Map<String, Object> paper(Map<String, Object> info,
            List<Map<String, Object>> items, boolean withKey) {
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> item : items) {
            Map<String, Object> copy = new LinkedHashMap<>(item);
            Object answer = copy.remove("answer");
            if (withKey) {
                copy.put("rightAnswer", answer);
            }
            shown.add(copy);
        }
        Map<String, Object> paper = new LinkedHashMap<>();
        paper.put("examInfo", info);
        paper.put("examPaperItem", shown);
        return paper;
    }

    /**
     * The last paper handed in, with each question's result, as the exam's viewAnswer allows: no
     * (refused), allowSome (no answer key), allowAll, noRight (wrong questions only, no key) or
     * showRight (wrong questions only).
     */
    private Object examPaperView(Call call) throws Refusal {
        Session session = session(call);
        Map<String, Object> exam = exam(session, call.required("examId"));
        String viewAnswer = text(exam, "viewAnswer");
        Map<String, Object> last = lastHandedIn(text(session.user, "loginName"), exam);
        if (last == null || "no".equals(viewAnswer)) {
            throw new Refusal(EXAM_CLOSED, "The paper cannot be viewed");
        }
        boolean wrongOnly = "noRight".equals(viewAnswer) || "showRight".equals(viewAnswer);
        boolean withKey = "allowAll".equals(viewAnswer) || "showRight".equals(viewAnswer);
        Map<String, Object> paper = resultPaper(examInfo(exam), list(exam, "items"),
                details(last), wrongOnly, withKey);
        paper.put("resultId", last.get("resultId"));
        return paper;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> details(Map<String, Object> marked) {
        return (List<Map<String, Object>>) marked.get("details");
    }

    /** A marked paper: the items and their results, all or only those answered wrongly. */
    private static Map<String, Object> resultPaper(Map<String, Object> info,
            List<Map<String, Object>> items, List<Map<String, Object>> details, boolean wrongOnly, boolean withKey) {
        List<Map<String, Object>> shownItems = new ArrayList<>();
        List<Map<String, Object>> shownDetails = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (!wrongOnly || !Boolean.TRUE.equals(details.get(i).get("isPass"))) {
                shownItems.add(items.get(i));
                Map<String, Object> detail = new LinkedHashMap<>(details.get(i));
                if (!withKey) {
                    detail.remove("rightAnswer");
                }
                shownDetails.add(detail);
            }
        }
        Map<String, Object> paper = paper(info, shownItems, withKey);
        paper.put("examResultDetailList", shownDetails);
        return paper;
    }

    /**
     * Marks the answers (examResultDetailList: itemId and userAnswer, choices as "A" or "A,C")
     * against the items' answer key: each question right scores its score.
     */
    private static Map<String, Object> mark(List<Map<String, Object>> items, String answersJson) throws Refusal {
        Map<String, String> answers = new LinkedHashMap<>();
        for (Map<String, Object> answer : parsedList(answersJson)) {
            answers.put(text(answer, "itemId"), text(answer, "userAnswer"));
        }
        List<Map<String, Object>> details = new ArrayList<>();
        long mark = 0;
        long total = 0;
        for (Map<String, Object> item : items) {
            String userAnswer = answers.get(text(item, "itemId"));
            boolean right = userAnswer != null && choices(userAnswer).equals(choices(text(item, "answer")));
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("itemId", text(item, "itemId"));
            detail.put("userAnswer", userAnswer);
            detail.put("rightAnswer", text(item, "answer"));
            detail.put("isPass", right);
            detail.put("score", right ? number(item, "score") : 0);
            details.add(detail);
            mark += right ? number(item, "score") : 0;
            total += number(item, "score");
        }
        Map<String, Object> marked = new LinkedHashMap<>();
        marked.put("details", details);
        marked.put("mark", mark);
        marked.put("totalScore", total);
        return marked;
    }

    private static List<Map<String, Object>> parsedList(String json) throws Refusal {
        Map<String, Object> holder = new LinkedHashMap<>();
        try {
            holder.put("list", json == null ? null : Json.parse(json));
        } catch (IllegalArgumentException e) {
            throw new Refusal(BAD_REQUEST, "The answers could not be read");
        }
        return list(holder, "list");
    }

    private static String choices(String answer) {
        String[] parts = answer.toUpperCase().replace(" ", "").split(",");
        java.util.Arrays.sort(parts);
        return String.join(",", parts);
    }

    /** Keeps the answers of the user's open attempt; submit hands the paper in and marks it. */
    private Object keepAnswers(Call call, boolean submit) throws Refusal {
        Session session = session(call);
        Map<String, Object> attempt = examAttempts.get(call.required("resultId"));
        if (attempt == null || !text(session.user, "loginName").equals(attempt.get("loginName"))
                || Boolean.TRUE.equals(attempt.get("submitted"))) {
            throw new Refusal(EXAM_CLOSED, "This paper is not open");
        }
        Map<String, Object> exam = exam(session, text(attempt, "examId"));
        String answersJson = call.required("examResultDetailList");
        attempt.put("answers", parsedList(answersJson));
        attempt.put("cutNum", call.param("cutNum") == null ? 0 : (long) Double.parseDouble(call.param("cutNum")));
        if (submit) {
            Map<String, Object> marked = mark(list(exam, "items"), answersJson);
            attempt.putAll(marked);
            attempt.put("isPass", number(marked, "mark") * 100 >= number(exam, "passRate") * number(marked, "totalScore"));
            attempt.put("submitted", true);
        }
        return true;
    }

    /** isSubmit once the exam's hand-in time (else its end) has passed: the paper must be handed in. */
    private Object invigilateInfo(Call call) throws Refusal {
        Map<String, Object> exam = exam(session(call), call.required("examId"));
        long closes = exam.get("handInTime") instanceof Number ? number(exam, "handInTime") : number(exam, "endTime");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("isSubmit", System.currentTimeMillis() > closes);
        return info;
    }

    /** The mark of one of the user's papers handed in. */
    private Object examScore(Call call) throws Refusal {
        Session session = session(call);
        Map<String, Object> attempt = examAttempts.get(call.required("resultId"));
        if (attempt == null || !text(session.user, "loginName").equals(attempt.get("loginName"))
                || !Boolean.TRUE.equals(attempt.get("submitted"))) {
            throw new Refusal(BAD_REQUEST, "No marked paper with this result id");
        }
        Map<String, Object> exam = exam(session, text(attempt, "examId"));
        Map<String, Object> score = new LinkedHashMap<>();
        score.put("resultId", attempt.get("resultId"));
        score.put("examId", text(exam, "examId"));
        score.put("examName", text(exam, "examName"));
        score.put("mark", attempt.get("mark"));
        score.put("totalScore", attempt.get("totalScore"));
        score.put("isPass", attempt.get("isPass"));
        return score;
    }

    private Object bdcRecord(Call call) throws Refusal {
        Session session = session(call);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("loginName", text(session.user, "loginName"));
        record.put("examId", call.required("examId"));
        record.put("recordType", call.required("recordType"));
        record.put("examInfo", Json.parse(call.required("examInfo")));
        bdcRecords.add(record);
        return true;
    }

    private Map<String, Object> exercise(Session session, Call call) throws Refusal {
        String exerciseId = call.required("exerciseId");
        for (Map<String, Object> exercise : list(session.corp, "exercises")) {
            if (exerciseId.equals(text(exercise, "exerciseId"))) {
                return exercise;
            }
        }
        throw new Refusal(BAD_REQUEST, "No exercise " + exerciseId);
    }

    private static Map<String, Object> exerciseInfo(Map<String, Object> exercise) {
        Map<String, Object> info = new LinkedHashMap<>();
        for (String name : new String[] {"exerciseId", "exerciseName", "version"}) {
            info.put(name, exercise.get(name));
        }
        return info;
    }

    /**
     * The exercise's paper to answer, or (errorView) the questions of the user's last submission
     * that were answered wrongly, with the answer key.
     */
    private Object exercisePaper(Call call, boolean errorView) throws Refusal {
        Session session = session(call);
        Map<String, Object> exercise = exercise(session, call);
        if (!errorView) {
            return paper(exerciseInfo(exercise), list(exercise, "items"), false);
        }
        List<Map<String, Object>> details =
                exerciseResults.get(text(session.user, "loginName") + "/" + text(exercise, "exerciseId"));
        if (details == null) {
            throw new Refusal(BAD_REQUEST, "The exercise has not been done yet");
        }
        return resultPaper(exerciseInfo(exercise), list(exercise, "items"), details, true, true);
    }

    /** Marks an exercise's answers, keeps them as the user's last result and gives the marked paper back. */
    private Object submitExercise(Call call) throws Refusal {
        Session session = session(call);
        Map<String, Object> exercise = exercise(session, call);
        Map<String, Object> marked = mark(list(exercise, "items"), call.required("examResultDetailList"));
        exerciseResults.put(text(session.user, "loginName") + "/" + text(exercise, "exerciseId"), details(marked));
        Map<String, Object> info = exerciseInfo(exercise);
        info.put("mark", marked.get("mark"));
        info.put("totalScore", marked.get("totalScore"));
        return resultPaper(info, list(exercise, "items"), details(marked), false, true);
    }

    // ---- mine, profile, password, face

    /**
     * The forgotten-password check of a user's mailbox: "SUCCESS" when the email is the user's;
     * with issue, a new code is then "mailed" (kept here, and checked by resetPasswordByCode).
     */
    private Object mailboxStatus(Call call, boolean issue) throws Refusal {
        String corpCode = call.param("corpCode");
        String loginName = call.param("loginName");
        String email = call.param("email");
        if (corpCode == null || loginName == null || email == null
                || corpCode.isEmpty() || loginName.isEmpty() || email.isEmpty()) {
            return "PARAM_EMPTY";
        }
        Map<String, Object> corp = findCorp(corpCode);
        Map<String, Object> user = corp == null ? null : user(corp, loginName);
        if (user == null) {
            return "USER_NOT_EXIST";
        }
        if (!email.equalsIgnoreCase(text(user, "email"))) {
            return "EMAIL_ERROR";
        }
        if (issue) {
            mailboxCodes.put(failureKey(corp, loginName), Ciphers.randomCode(6));
        }
        return "SUCCESS";
    }

    /** Stores the uploaded file ("file" part); its stored id is the address it is served at. */
    private Object upload(Call call) throws Refusal {
        session(call);
        String name = "uploads/" + Ciphers.randomHex(8) + "-" + call.required("file.name");
        uploads.put(name, java.util.Base64.getDecoder().decode(call.required("file")));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("storedFileId", fileBase + "/files/" + name);
        return result;
    }

    /**
     * One kind of the user's collected items (the data's collections.kind): a page of them
     * (pageNo from 1, pageSize), and the cancel of those whose idName is in the list idsName.
     */
    private void collections(String listPath, String cancelPath, String kind, String idName, String idsName) {
        jsonApi.put(listPath, call -> {
            List<Map<String, Object>> items = list(map(session(call).user, "collections"), kind);
            long size = Math.max(1, call.param("pageSize") == null ? 20 : Long.parseLong(call.param("pageSize")));
            long from = (Math.max(1, call.param("pageNo") == null ? 1 : Long.parseLong(call.param("pageNo"))) - 1) * size;
            return items.subList((int) Math.min(from, items.size()), (int) Math.min(from + size, items.size()));
        });
        jsonApi.put(cancelPath, call -> {
            Object ids = Json.parse(call.required(idsName));
            Object items = map(session(call).user, "collections").get(kind);
            if (ids instanceof List && items instanceof List) {
                ((List<?>) items).removeIf(item -> item instanceof Map
                        && ((List<?>) ids).contains(((Map<?, ?>) item).get(idName)));
            }
            return "SUCCESS";
        });
    }

    /** The code last mailed to the user for a password reset, or null. */
    String mailboxCode(String corpCode, String loginName) {
        return mailboxCodes.get(corpCode + "/" + loginName);
    }

    /**
     * Sets the new password (AES) when the mailed code matches, and uses the code up; false for a
     * wrong code.
     */
    private Object resetPasswordByCode(Call call) throws Refusal {
        Map<String, Object> corp = corp(call.required("corpCode"));
        String loginName = call.required("loginName");
        String key = failureKey(corp, loginName);
        String code = mailboxCodes.get(key);
        if (code == null || !code.equalsIgnoreCase(call.param("code"))) {
            return false;
        }
        String password = Ciphers.aesDecode(aesKey, call.required("newPassword"));
        if (password == null || !password.equals(Ciphers.aesDecode(aesKey, call.param("confirmPassword")))) {
            throw new Refusal(BAD_REQUEST, "The two passwords differ");
        }
        Map<String, Object> user = user(corp, loginName);
        checkPasswordRule(corp, password);
        mailboxCodes.remove(key);
        user.put("password", password);
        return true;
    }

    /** The change of an initial password (both AES), which then logs in as any other. */
    private Object modifyPasswordWhenFirstLogin(Call call) throws Refusal {
        Map<String, Object> corp = corp(call.required("corpCode"));
        Map<String, Object> user = user(corp, call.required("loginName"));
        String oldPassword = Ciphers.aesDecode(aesKey, call.required("oldPassword"));
        if (user == null || oldPassword == null || !oldPassword.equals(text(user, "password"))) {
            throw new Refusal(WRONG_PASSWORD, "Wrong user name or password");
        }
        String password = Ciphers.aesDecode(aesKey, call.required("newPassword"));
        if (password == null) {
            throw new Refusal(BAD_REQUEST, "The password could not be read");
        }
        checkPasswordRule(corp, password);
        user.put("password", password);
        user.remove("mustModifyPassword");
        return true;
    }

    /** The logged-in user's change of password: the current one (psw and oldPsw AES) must match. */
    private Object modifyUserPassword(Call call) throws Refusal {
        Session session = session(call);
        String oldPassword = Ciphers.aesDecode(aesKey, call.required("oldPsw"));
        if (!call.required("loginName").equals(text(session.user, "loginName"))
                || oldPassword == null || !oldPassword.equals(text(session.user, "password"))) {
            throw new Refusal(WRONG_PASSWORD, "The current password is wrong");
        }
        String password = Ciphers.aesDecode(aesKey, call.required("psw"));
        if (password == null) {
            throw new Refusal(BAD_REQUEST, "The password could not be read");
        }
        checkPasswordRule(session.corp, password);
        session.user.put("password", password);
        return "SUCCESS";
    }

    /**
     * The corp's passwordRule: each kind named in pwdContainContent (LOWERCASE, UPPERCASE,
     * NUMERIC, CHARACTER) at least once, and pwdMinLength to 20 characters.
     */
    private static void checkPasswordRule(Map<String, Object> corp, String password) throws Refusal {
        Map<String, Object> rule = map(corp, "passwordRule");
        String kinds = text(rule, "pwdContainContent");
        boolean ok = password.length() >= number(rule, "pwdMinLength") && password.length() <= 20;
        for (String kind : kinds == null ? new String[0] : kinds.replace(" ", "").split(",")) {
            String pattern = "LOWERCASE".equals(kind) ? "[a-z]" : "UPPERCASE".equals(kind) ? "[A-Z]"
                    : "NUMERIC".equals(kind) ? "[0-9]" : "CHARACTER".equals(kind) ? "[\\x21-\\x7e&&[^A-Za-z0-9]]" : null;
            ok &= pattern == null || java.util.regex.Pattern.compile(pattern).matcher(password).find();
        }
        if (!ok) {
            throw new Refusal(WEAK_PASSWORD, "The password does not follow the company's password rules");
        }
    }

    private Object unRelatedWx(Call call) throws Refusal {
        Session session = session(call);
        wxBindings.values().removeIf(user -> user == session.user);
        wxNickNames.remove(session.user);
        return null;
    }

    /** Stores the fields sent (mobile, email, qq, remark, faceUrl) on the session's user. */
    private Object updateUserInfo(Call call) throws Refusal {
        Session session = session(call);
        for (String field : new String[] {"mobile", "email", "qq", "remark", "faceUrl"}) {
            if (call.param(field) != null) {
                session.user.put(field, call.param(field));
            }
        }
        return null;
    }

    /** True once: the first time the user's avatar, mobile and email are all filled in. */
    private Object isFirstImprovePersonalData(Call call) throws Refusal {
        Map<String, Object> user = session(call).user;
        for (String field : new String[] {"faceUrl", "mobile", "email"}) {
            if (text(user, field) == null || text(user, field).isEmpty()) {
                return false;
            }
        }
        return doneOnce.add(text(user, "userId") + "/improvePersonalData");
    }

    /** The user of user/get.do and uc/getUserInfo.do: the profile, the WeChat union id and the enrolled face. */
    private Object userBaseInfo(Session session) {
        @SuppressWarnings("unchecked")
        Map<String, Object> info = (Map<String, Object>) userInfo(session);
        for (Map.Entry<String, Map<String, Object>> binding : wxBindings.entrySet()) {
            if (binding.getValue() == session.user) {
                info.put("unionId", binding.getKey());
            }
        }
        if (text(session.user, "faceImgUrl") != null) {
            Map<String, Object> face = new LinkedHashMap<>();
            face.put("precision", number(map(session.corp, "appBaseInfo"), "facePrecision"));
            face.put("lastModifyTime", session.user.get("faceModifyTime"));
            face.put("isShoot", true);
            info.put("faceInfo", face);
        }
        return info;
    }

    /**
     * The user's corp and those of the user's "groups" (corpCode, loginName there), each with its
     * name and sign-on key, as the group switch signs on with.
     */
    private Object groupSsoList(Call call) throws Refusal {
        Session session = session(call);
        List<Object> groups = new ArrayList<>();
        List<Map<String, Object>> others = list(session.user, "groups");
        if (!others.isEmpty()) {
            groups.add(group(session.corp, text(session.user, "loginName")));
        }
        for (Map<String, Object> other : others) {
            groups.add(group(corp(text(other, "corpCode")), text(other, "loginName")));
        }
        return groups;
    }

    private static Map<String, Object> group(Map<String, Object> corp, String loginName) {
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("corpCode", text(corp, "corpCode"));
        group.put("corpName", text(corp, "corpName"));
        group.put("loginName", loginName);
        group.put("secret", text(corp, "ssoKey"));
        return group;
    }

    /** Enrols the uploaded photo (faceImgUrl) as the user's face. */
    private Object saveFaceDetect(Call call) throws Refusal {
        Session session = session(call);
        session.user.put("faceImgUrl", call.required("faceImgUrl"));
        session.user.put("faceModifyTime", System.currentTimeMillis());
        return true;
    }

    private Object faceLogRecord(Call call) throws Refusal {
        Object log = Json.parse(call.required("faceLog"));
        if (!(log instanceof Map)) {
            throw new Refusal(BAD_REQUEST, "faceLog is no object");
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> record = new LinkedHashMap<>((Map<String, Object>) log);
        Session session = call.sessionId == null ? null : sessions.get(call.sessionId);
        record.put("userId", session == null ? null : text(session.user, "userId"));
        faceLogs.add(record);
        return null;
    }

    // The face-compare services: Baidu's token and match, Face++'s compare.

    private Object faceToken(Call call) {
        // Baidu's token endpoint gives a token only for grant_type client_credentials with a valid
        // client_id and client_secret, and answers expires_in with it. This stub ignores every
        // parameter and gives a token to any call, and the token stays in faceTokens for the
        // server's life.
        String token = Ciphers.randomHex(16);
        faceTokens.add(token);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("access_token", token);
        return reply;
    }

    private Object baiduMatch(Call call) throws Refusal {
        Map<String, Object> reply = new LinkedHashMap<>();
        if (!faceTokens.contains(call.param("access_token"))) {
            reply.put("error_code", 110);
            reply.put("error_msg", "Access token invalid or no longer valid");
            return reply;
        }
        // Baidu's match names each image's image_type (BASE64, URL or FACE_TOKEN). This stub
        // ignores image_type and hands each "image" text, as sent, to FaceCompare.score.
        Object images = Json.parse(call.required("_body"));
        if (!(images instanceof List) || ((List<?>) images).size() != 2) {
            throw new Refusal(BAD_REQUEST, "Two images are needed");
        }
        List<?> list = (List<?>) images;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("score", FaceCompare.score(text(castMap(list.get(0)), "image"), text(castMap(list.get(1)), "image")));
        // On success Baidu also answers error_code 0, error_msg SUCCESS, and a face_list inside
        // result. This stub answers result.score alone.
        reply.put("result", result);
        return reply;
    }

    private Object facePlusPlusCompare(Call call) throws Refusal {
        Map<String, Object> reply = new LinkedHashMap<>();
        // Face++'s compare requires api_key and api_secret, and also takes each face as image_url,
        // image_file or face_token. This stub checks no key and takes only the two Base64 images.
        // It answers confidence alone, without request_id, time_used or thresholds.
        reply.put("confidence", FaceCompare.score(call.required("image_base64_1"), call.required("image_base64_2")));
        return reply;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : Collections.emptyMap();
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

    // ---- live broadcasts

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

    /** A viewer enters (1) or leaves (-1) a room. */
    private Object liveViewers(Call call, int change) throws Refusal {
        Map<String, Object> live = live(session(call), "roomId", call.required("roomId"));
        synchronized (live) {
            live.put("onLine", Math.max(0, number(live, "onLine") + change));
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("roomId", call.required("roomId"));
        record.put("userId", text(session(call).user, "userId"));
        record.put("onLine", live.get("onLine"));
        return record;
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

    /**
     * The random sign-in of a live room (activityId: the live's id): unless onlyTime, the user
     * signs in, while the live is on. Answers the time of the next sign-in (milliseconds, the
     * live's randomSignMinutes from now), whether this call signed in, and the user's sign-ins.
     */
    private Object randomSignLive(Call call) throws Refusal {
        Session session = session(call);
        Map<String, Object> live = live(session, "id", call.required("activityId"));
        String key = liveUserKey(session, text(live, "id"));
        boolean signed = !Boolean.parseBoolean(call.required("onlyTime")) && "LIVING".equals(text(live, "status"));
        if (signed) {
            liveRandomSigns.merge(key, 1, Integer::sum);
        }
        Map<String, Object> clockIn = new LinkedHashMap<>();
        clockIn.put("nextTime", String.valueOf(System.currentTimeMillis() + number(live, "randomSignMinutes") * 60_000));
        clockIn.put("status", signed);
        clockIn.put("ruleNum", liveRandomSigns.getOrDefault(key, 0));
        return clockIn;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : Collections.emptyMap();
    }

    // ---- community (同事圈)

    /** A reward of more coins than the user has, or of none. */
    static final String NOT_ENOUGH_COINS = "10011";
    /** A post or comment that is not the user's own, or that does not exist. */
    static final String NOT_ALLOWED = "10012";

    private final java.util.concurrent.atomic.AtomicLong communityIds = new java.util.concurrent.atomic.AtomicLong(1000);
    /** Stored file id to its path on this server ("/files/uploads/..."). */
    private final Map<String, String> storedFiles = new ConcurrentHashMap<>();
    /** Saved short videos: id to {microVideoUrl, microVideoCoverUrl, microVideoStoreFileId}. */
    private final Map<String, Map<String, Object>> microVideos = new ConcurrentHashMap<>();
    /** Per user: ids of the notices already listed, and of those deleted. */
    private final Map<Object, java.util.Set<String>> readNotices = new ConcurrentHashMap<>();
    private final Map<Object, java.util.Set<String>> deletedNotices = new ConcurrentHashMap<>();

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
        for (String key : new String[] {"messageId", "createBy", "content", "publishType", "createTime", "microVideo", "microCourse", "imColleagueShare", "topicId"}) {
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
            long coins = number(session.user, "coins");
            if (amount <= 0 || amount > coins) {
                throw new Refusal(NOT_ENOUGH_COINS, "You have " + coins + " coins");
            }
            session.user.put("coins", coins - amount);
            Map<String, Object> author = corpUser(session.corp, text(post, "createBy"));
            if (!author.isEmpty()) {
                author.put("coins", number(author, "coins") + amount);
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
     * joined by ','), a short video (referId of saveMicroVideo), micro-audio (referId: the
     * uploaded tracks as JSON) or a shared resource (referId, its type in publishType). A post
     * without text, media or a shared resource is refused.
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
        } else if (referId != null && !referId.isEmpty()) {
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("resourceId", referId);
            share.put("resourceType", publishType);
            nameShare(session, share, referId);
            post.put("imColleagueShare", share);
        } else if (call.param("storefileId") != null && !call.param("storefileId").isEmpty()) {
            for (String id : call.param("storefileId").split(",")) {
                String path = storedFiles.get(id.trim());
                if (path == null) {
                    throw new Refusal(BAD_REQUEST, "No stored file " + id);
                }
                pictures.add(path);
            }
        }
        if (content.isEmpty() && pictures.isEmpty() && !post.containsKey("imColleagueShare")) {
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

    /** Keeps the multipart part "file" among the uploads under a new stored file id. */
    private Object uploadFile(Call call) throws Refusal {
        session(call);
        String name = call.required("file.name");
        String storedFileId = newId("f");
        String fileName = "uploads/" + storedFileId + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        uploads.put(fileName, java.util.Base64.getDecoder().decode(call.required("file")));
        storedFiles.put(storedFileId, "/files/" + fileName);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("storedFileId", storedFileId);
        result.put("fileUrl", url("/files/" + fileName));
        return result;
    }

    /** The user's background (key: the community's or the me tab's) becomes an uploaded picture; answers its URL. */
    private Object saveCustomBg(Call call, String key) throws Refusal {
        Session session = session(call);
        String path = storedFiles.get(call.required("storedFileId"));
        if (path == null) {
            throw new Refusal(BAD_REQUEST, "No stored file");
        }
        session.user.put(key, path);
        return url(path);
    }

    // ---- course detail and study

    /** A course opened by a user who is not among its learners. */
    static final String NO_COURSE_PRIVILEGE = "10020";

    /** Each user's state of a course (courseStatus, applyStatus, hasPraised), by "userId/courseId". */
    private final Map<String, Map<String, Object>> courseStates = new ConcurrentHashMap<>();
    /** Each user's study record of a course (studyRate, studyTime, scoStudyRecordList), by "userId/courseId". */
    final Map<String, Map<String, Object>> studyRecords = new ConcurrentHashMap<>();
    /** The study events uploaded by the app, each with its user's id, oldest first. */
    final List<Map<String, Object>> studyLogs = Collections.synchronizedList(new ArrayList<>());
    /** The comments on each course, newest first. */
    private final Map<String, List<Map<String, Object>>> courseComments = new ConcurrentHashMap<>();

    /** The course of the session's company; refused to a user not among its learners, when it names them. */
    private Map<String, Object> course(Session session, String courseId) throws Refusal {
        for (Map<String, Object> item : list(courseData(session), "courses")) {
            if (courseId.equals(text(item, "id"))) {
                if (!seenBy(session, item)) {
                    throw new Refusal(NO_COURSE_PRIVILEGE, "user has no privilege with this course");
                }
                return item;
            }
        }
        throw new Refusal(BAD_REQUEST, "No course " + courseId);
    }

    /** Whether the session's user sees the course: it names no learners, or the user among them. */
    private static boolean seenBy(Session session, Map<String, Object> course) {
        Object learners = course.get("learners");
        return !(learners instanceof List) || ((List<?>) learners).contains(text(session.user, "loginName"));
    }

    private Map<String, Object> courseState(Session session, String courseId) {
        return courseStates.computeIfAbsent(text(session.user, "userId") + "/" + courseId,
                key -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    /** Whether the user may open the course on this client: the course must be offered on its system. */
    private Object checkCourse(Call call) throws Refusal {
        Map<String, Object> course = course(session(call), call.required("courseId"));
        String osFlag = text(jsonMap(call, "appClientInfo"), "osFlag");
        String terminal = text(course, "terminal");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("hasAuth", terminal == null || "ALL".equals(terminal)
                || !"and".equals(osFlag) || terminal.contains("ANDROID"));
        result.put("courseStandard", text(course, "courseStandard"));
        result.put("resourceProtocol", text(course, "resourceProtocol"));
        return result;
    }

    /** The course with the user's state of it, its files as full URLs. */
    private Map<String, Object> courseInfo(Session session, String courseId) throws Refusal {
        Map<String, Object> course = course(session, courseId);
        Map<String, Object> state = courseState(session, courseId);
        Map<String, Object> info = new LinkedHashMap<>(course);
        info.remove("scos");
        info.remove("learners");
        info.put("coverPath", url(text(course, "coverImgUrl")));
        info.put("videoUrl", url(text(course, "videoUrl")));
        boolean needApproval = Boolean.TRUE.equals(course.get("needApproval"));
        info.put("needApproval", needApproval);
        info.put("canDownload", Boolean.TRUE.equals(course.get("canDownload")));
        info.put("openDsc", Boolean.TRUE.equals(course.get("openDsc")));
        info.put("thirdCourseType", number(course, "thirdCourseType"));
        info.put("courseStatus", state.getOrDefault("courseStatus", "UNCHECKED"));
        info.put("applyStatus", state.getOrDefault("applyStatus", needApproval ? "UNCHECKED" : null));
        info.put("hasPraised", Boolean.TRUE.equals(state.get("hasPraised")));
        info.put("praiseCount", number(course, "praiseCount") + (Boolean.TRUE.equals(state.get("hasPraised")) ? 1 : 0));
        boolean collected = false;
        for (Map<String, Object> item : list(map(session.user, "collections"), "courses")) {
            collected |= courseId.equals(text(item, "id"));
        }
        info.put("hasCollect", collected);
        return info;
    }

    /** The chapters and items of the course, in their order, the items' files as full URLs. */
    private Object courseItems(Call call) throws Refusal {
        String courseId = call.required("courseId");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> sco : list(course(session(call), courseId), "scos")) {
            Map<String, Object> item = new LinkedHashMap<>(sco);
            item.put("courseId", courseId);
            item.put("videoUrl", url(text(sco, "videoUrl")));
            items.add(item);
        }
        return items;
    }

    /** Sets the user's state of the course; a course that needs approval is applied for, not chosen. */
    private Object changeCourse(Call call, String field, String value) throws Refusal {
        Session session = session(call);
        Map<String, Object> course = course(session, call.required("courseId"));
        if ("SELECTED".equals(value) && Boolean.TRUE.equals(course.get("needApproval"))) {
            throw new Refusal(NOT_ALLOWED, "This course must be applied for");
        }
        courseState(session, text(course, "id")).put(field, value);
        return Boolean.TRUE;
    }

    /** Adds the course to the user's collected courses, or takes it out when it is there. */
    @SuppressWarnings("unchecked")
    private Object collectCourse(Call call) throws Refusal {
        Session session = session(call);
        Map<String, Object> course = course(session, call.required("courseId"));
        Object collections = session.user.computeIfAbsent("collections", key -> new LinkedHashMap<String, Object>());
        List<Object> courses = (List<Object>) ((Map<String, Object>) collections).computeIfAbsent("courses", key -> new ArrayList<>());
        boolean removed = courses.removeIf(item -> item instanceof Map && text((Map<String, Object>) item, "id").equals(text(course, "id")));
        if (!removed) {
            Map<String, Object> item = new LinkedHashMap<>();
            for (String name : new String[] {"id", "courseTitle", "coverImgUrl", "coursePeriod", "score", "terminal"}) {
                item.put(name, course.get(name));
            }
            courses.add(item);
        }
        return Boolean.TRUE;
    }

    private Object praiseCourse(Call call) throws Refusal {
        Session session = session(call);
        Map<String, Object> state = courseState(session, text(course(session, call.required("courseId")), "id"));
        state.put("hasPraised", !Boolean.TRUE.equals(state.get("hasPraised")));
        return Boolean.TRUE;
    }

    /**
     * Merges the app's records ("clientRecords" of params) into the user's, which hold every item of
     * the course: the furthest rate, time and position, and items once finished stay finished.
     * Answers the merged records.
     */
    @SuppressWarnings("unchecked")
    private Object syncStudyRecords(Call call) throws Refusal {
        Session session = session(call);
        List<Object> merged = new ArrayList<>();
        for (Map<String, Object> client : list(jsonMap(call, "params"), "clientRecords")) {
            String courseId = text(client, "courseId");
            if (courseId == null) {
                continue;
            }
            Map<String, Object> course = course(session, courseId);
            Map<String, Object> record = studyRecord(session, courseId);
            synchronized (record) {
                record.put("studyRate", Math.max(decimal(record, "studyRate"), decimal(client, "studyRate")));
                record.put("studyTime", Math.max(number(record, "studyTime"), number(client, "studyTime")));
                Map<String, Map<String, Object>> scos = new LinkedHashMap<>();
                for (Map<String, Object> sco : (List<Map<String, Object>>) record.get("scoStudyRecordList")) {
                    scos.put(text(sco, "scoId"), sco);
                }
                for (Map<String, Object> item : list(course, "scos")) {
                    if (!Boolean.TRUE.equals(item.get("isChapter"))) {
                        scos.computeIfAbsent(text(item, "scoId"), id -> scoRecord(courseId, id));
                    }
                }
                for (Map<String, Object> sco : list(client, "scoStudyRecordList")) {
                    Map<String, Object> kept = scos.computeIfAbsent(text(sco, "scoId"), id -> scoRecord(courseId, id));
                    kept.put("currentPosition", Math.max(number(kept, "currentPosition"), number(sco, "currentPosition")));
                    kept.put("totalTime", Math.max(number(kept, "totalTime"), number(sco, "totalTime")));
                    kept.put("studyComplete", Boolean.TRUE.equals(kept.get("studyComplete")) || Boolean.TRUE.equals(sco.get("studyComplete")));
                }
                record.put("scoStudyRecordList", new ArrayList<>(scos.values()));
                if (decimal(record, "studyRate") >= 100) {
                    record.put("score", course.get("score"));
                }
                merged.add(new LinkedHashMap<>(record));
            }
        }
        return merged;
    }

    /** An item's record before any study of it. */
    private static Map<String, Object> scoRecord(String courseId, String scoId) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("scoId", scoId);
        item.put("courseId", courseId);
        item.put("currentPosition", 0L);
        item.put("totalTime", 0L);
        item.put("studyComplete", false);
        return item;
    }

    /** The user's study record of the course (none studied: rate 0). */
    Map<String, Object> studyRecord(Session session, String courseId) {
        return studyRecords.computeIfAbsent(text(session.user, "userId") + "/" + courseId, key -> {
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("courseId", courseId);
            record.put("userId", text(session.user, "userId"));
            record.put("studyRate", 0.0);
            record.put("studyTime", 0L);
            record.put("scoStudyRecordList", new ArrayList<Map<String, Object>>());
            return record;
        });
    }

    private static double decimal(Map<String, Object> from, String name) {
        Object value = from.get(name);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    /** What the finished course earned the user: its score; nothing before it is finished. */
    private Object reward(Session session, String courseId) throws Refusal {
        Map<String, Object> course = course(session, courseId);
        Map<String, Object> result = new LinkedHashMap<>();
        if (decimal(studyRecord(session, courseId), "studyRate") >= 100) {
            result.put("score", course.get("score"));
        }
        return result;
    }

    /** Credits the coins of a finished course to the user, once; answers what it earned. */
    @SuppressWarnings("unchecked")
    private Object creditCourseCoins(Call call) throws Refusal {
        Session session = session(call);
        Map<String, Object> course = course(session, call.required("courseId"));
        Map<String, Object> reward = (Map<String, Object>) reward(session, text(course, "id"));
        if (reward.containsKey("score") && doneOnce.add(text(session.user, "userId") + "/coins/" + text(course, "id"))) {
            session.user.put("coins", number(session.user, "coins") + number(course, "coinAmount"));
            reward.put("coinAmount", number(course, "coinAmount"));
        }
        return reward;
    }

    /** The company's categories as one tree under a root named after the company. */
    private Object categoryTreeOfCorp(Call call) throws Refusal {
        Session session = session(call);
        Map<String, Object> course = courseData(session);
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("categoryId", "");
        root.put("categoryName", text(session.corp, "corpName"));
        root.put("childCategories", childTree(course, null));
        return root;
    }

    private List<Map<String, Object>> childTree(Map<String, Object> course, String parentId) {
        List<Map<String, Object>> children = new ArrayList<>();
        for (Map<String, Object> category : list(course, "categories")) {
            if (java.util.Objects.equals(parentId, text(category, "parentId"))) {
                Map<String, Object> node = category(category, false);
                node.put("childCategories", childTree(course, text(category, "categoryId")));
                children.add(node);
            }
        }
        return children;
    }

    /** One page of the courses of a category and the ones under it, newest first, as the user sees them. */
    private Object coursesOfCategory(Call call) throws Refusal {
        Session session = session(call);
        Map<String, Object> page = jsonMap(call, "page");
        List<String> tree = categoryTree(courseData(session), call.required("categoryId"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> item : list(courseData(session), "courses")) {
            if (tree.contains(text(item, "categoryId")) && seenBy(session, item)) {
                found.add(courseInfo(session, text(item, "id")));
            }
        }
        found.sort((a, b) -> Long.compare(number(b, "publishDate"), number(a, "publishDate")));
        return page(found, intParam(page, "pageNo", 1), intParam(page, "pageSize", 10));
    }

    /** The courses whose title holds the keyword, as the user sees them, one page. */
    private Object searchCourses(Call call) throws Refusal {
        Session session = session(call);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> item : list(courseData(session), "courses")) {
            if (matches(item, "courseTitle", call.param("keyword")) && seenBy(session, item)) {
                found.add(courseInfo(session, text(item, "id")));
            }
        }
        Map<String, Object> page = jsonMap(call, "page");
        return new WholeReply(page(found, intParam(page, "pageNo", 1), intParam(page, "pageSize", 10)));
    }

    private Object comments(String courseId) {
        return courseComments.getOrDefault(courseId, Collections.emptyList());
    }

    private Object saveComment(Call call) throws Refusal {
        Session session = session(call);
        Map<String, Object> course = course(session, call.required("courseId"));
        if (!Boolean.TRUE.equals(course.get("openDsc"))) {
            throw new Refusal(NOT_ALLOWED, "This course takes no comments");
        }
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("userName", text(session.user, "userName"));
        comment.put("content", call.required("content"));
        comment.put("createTime", System.currentTimeMillis());
        courseComments.computeIfAbsent(text(course, "id"), id -> Collections.synchronizedList(new ArrayList<>())).add(0, comment);
        return comment;
    }

    /** Keeps the uploaded study events ("studyLogVOS") with the user's id. */
    private Object saveStudyLogs(Call call) throws Refusal {
        Session session = session(call);
        Object parsed = call.param("studyLogVOS") == null ? null : Json.parse(call.param("studyLogVOS"));
        if (!(parsed instanceof List)) {
            throw new Refusal(BAD_REQUEST, "Missing parameter studyLogVOS");
        }
        for (Object item : (List<?>) parsed) {
            if (item instanceof Map) {
                @SuppressWarnings("unchecked")
                Map<String, Object> log = new LinkedHashMap<>((Map<String, Object>) item);
                log.put("userId", text(session.user, "userId"));
                studyLogs.add(log);
            }
        }
        return null;
    }

    // ---- downloads: courses and their units, knowledge documents

    private Map<String, Object> knowledge(Session session, String knowledgeId) throws Refusal {
        for (Map<String, Object> item : list(session.corp, "knowledge")) {
            if (knowledgeId.equals(text(item, "knowledgeId"))) {
                return item;
            }
        }
        throw new Refusal(BAD_REQUEST, "No knowledge " + knowledgeId);
    }

    /** The company's knowledge documents whose name holds the keyword, one page. */
    private Object searchKnowledge(Call call) throws Refusal {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> item : list(session(call).corp, "knowledge")) {
            if (matches(item, "knowledgeName", call.param("keyword"))) {
                found.add(item);
            }
        }
        Map<String, Object> page = jsonMap(call, "page");
        return new WholeReply(page(found, intParam(page, "pageNo", 1), intParam(page, "pageSize", 10)));
    }

    private synchronized Object addKmDownloadNumber(Call call) throws Refusal {
        Map<String, Object> item = knowledge(session(call), call.required("knowledgeId"));
        item.put("downloadCount", number(item, "downloadCount") + 1);
        return true;
    }

    /** The author (userId, who must be the document's) earns the document's downloadCoins. */
    private synchronized Object addKmDownloadCoins(Call call) throws Refusal {
        Session session = session(call);
        Map<String, Object> item = knowledge(session, call.required("knowledgeId"));
        if (!call.required("userId").equals(text(item, "userId"))) {
            throw new Refusal(BAD_REQUEST, "Not the document's author");
        }
        Map<String, Object> author = corpUser(session.corp, text(item, "userId"));
        if (!author.isEmpty()) {
            author.put("coins", number(author, "coins") + number(item, "downloadCoins"));
        }
        return true;
    }

    // ---- main screen and audio

    /** The days each user (corp code and user id) has signed in on. */
    private final Map<String, Set<LocalDate>> signDays = new HashMap<>();

    /** Signs the user in for today; haveSign says whether the user had signed in today already. */
    private Object saveSign(Call call) throws Refusal {
        Session session = session(call);
        LocalDate today = LocalDate.now();
        Set<LocalDate> days = signDays(session);
        Map<String, Object> saying = map(session.corp, "dailySaying");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("haveSign", !days.add(today));
        result.put("signDate", System.currentTimeMillis());
        result.put("signDay", today.getDayOfWeek().getValue() % 7);
        result.put("signCount", days.size());
        result.put("aphorism", text(saying, "text"));
        result.put("aphorismAuthor", text(saying, "author"));
        result.put("signImagePath", url(text(saying, "imageUrl")));
        return result;
    }

    /** The days the user signed in on. */
    private Set<LocalDate> signDays(Session session) {
        return signDays.computeIfAbsent(
                text(session.corp, "corpCode") + "/" + text(session.user, "userId"), key -> new HashSet<>());
    }

    /** The corp's "xmlyUrl" (the audio pages) with the user's id; refused for a corp without one. */
    private Object xmlyUrl(Call call) throws Refusal {
        return userPage(session(call), "xmlyUrl", "The company has no audio pages");
    }

    /** The corp's page of that name with the user's id; refused with missing when it has none. */
    private String userPage(Session session, String name, String missing) throws Refusal {
        String page = text(session.corp, name);
        if (page == null) {
            throw new Refusal(BAD_REQUEST, missing);
        }
        return url(page) + (page.contains("?") ? "&" : "?") + "uid=" + text(session.user, "userId");
    }

    // ---- payments and the mall

    /** WeChat Pay orders by out_trade_no: the order's fields, its prepay_id and whether it is paid. */
    private final Map<String, Map<String, String>> wxOrders = new ConcurrentHashMap<>();
    /** Janus access tokens handed out, with the client each was handed to. */
    private final Map<String, Map<String, Object>> janusAccessTokens = new ConcurrentHashMap<>();
    /** Janus tokens handed out, with the mall user (companyId, loginName) each stands for. */
    private final Map<String, Map<String, Object>> janusTokens = new ConcurrentHashMap<>();

    /** The child elements of WeChat Pay's XML, by name (text or CDATA). */
    private static Map<String, String> xmlFields(String xml) {
        Map<String, String> fields = new LinkedHashMap<>();
        java.util.regex.Matcher element = java.util.regex.Pattern
                .compile("<(\\w+)>(?:<!\\[CDATA\\[(.*?)]]>|([^<]*))</\\1>").matcher(xml == null ? "" : xml);
        while (element.find()) {
            fields.put(element.group(1), element.group(2) != null ? element.group(2) : element.group(3));
        }
        return fields;
    }

    private static String xml(Map<String, String> fields) {
        StringBuilder xml = new StringBuilder("<xml>");
        fields.forEach((name, value) -> xml.append('<').append(name).append('>').append(value).append("</").append(name).append('>'));
        return xml.append("</xml>").toString();
    }

    /** WeChat Pay's signature: MD5 of the sorted non-empty fields and the merchant key (blank, as the app's). */
    private static String wxSign(Map<String, String> fields) {
        // This stub always signs with MD5 and ignores sign_type, whereas WeChat Pay also signs
        // with HMAC-SHA256 when the request sets sign_type to it.
        StringBuilder text = new StringBuilder();
        new java.util.TreeMap<>(fields).forEach((name, value) -> {
            if (value != null && !value.isEmpty() && !"sign".equals(name)) {
                text.append(name).append('=').append(value).append('&');
            }
        });
        return Ciphers.md5Upper(text.append("key=").toString());
    }

    private Object wxUnifiedOrder(Call call) {
        Map<String, String> order = xmlFields(call.param("_body"));
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("return_code", "SUCCESS");
        String refusal = null;
        // WeChat Pay's unified order also requires appid, mch_id, spbill_create_ip, notify_url and
        // trade_type. This stub checks only these five fields, so an order without the others is
        // accepted; their missing values come back as "" or null in the answer.
        for (String name : new String[] {"body", "out_trade_no", "total_fee", "nonce_str", "sign"}) {
            if (order.get(name) == null || order.get(name).isEmpty()) {
                refusal = "Missing " + name;
            }
        }
        if (refusal == null && !order.get("sign").equals(wxSign(order))) {
            refusal = "Wrong sign";
        } else if (refusal == null && wxOrders.containsKey(order.get("out_trade_no"))) {
            refusal = "Duplicate out_trade_no";
        }
        if (refusal != null) {
            answer.put("result_code", "FAIL");
            answer.put("return_msg", refusal);
            return xml(answer);
        }
        order.put("prepay_id", "wx" + java.util.UUID.randomUUID().toString().replace("-", ""));
        order.put("paid", "false");
        wxOrders.put(order.get("out_trade_no"), order);
        answer.put("return_msg", "OK");
        answer.put("appid", order.getOrDefault("appid", ""));
        answer.put("mch_id", order.getOrDefault("mch_id", ""));
        answer.put("nonce_str", java.util.UUID.randomUUID().toString().replace("-", ""));
        answer.put("result_code", "SUCCESS");
        answer.put("prepay_id", order.get("prepay_id"));
        answer.put("trade_type", order.get("trade_type"));
        answer.put("sign", wxSign(answer));
        return xml(answer);
    }

    /** The state of the order prepaid as prepay_id: SUCCESS when paid, else NOTPAY. */
    private Object wxOrderQuery(Call call) {
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("return_code", "SUCCESS");
        // WeChat Pay's order query finds an order by transaction_id or out_trade_no and checks the
        // request's sign. This stub finds it by prepay_id instead, checks no sign, and sends its
        // XML back unsigned.
        for (Map<String, String> order : wxOrders.values()) {
            if (order.get("prepay_id").equals(call.param("prepay_id"))) {
                answer.put("result_code", "SUCCESS");
                answer.put("out_trade_no", order.get("out_trade_no"));
                answer.put("trade_state", "true".equals(order.get("paid")) ? "SUCCESS" : "NOTPAY");
                return xml(answer);
            }
        }
        answer.put("result_code", "FAIL");
        answer.put("err_code", "ORDERNOTEXIST");
        return xml(answer);
    }

    void payWxOrder(String outTradeNo) {
        Map<String, String> order = wxOrders.get(outTradeNo);
        if (order == null) {
            throw new IllegalArgumentException("No order " + outTradeNo);
        }
        order.put("paid", "true");
    }

    /** The mall's client named by the request's x-client-id. */
    private Map<String, Object> janusClient(Call call) throws Refusal {
        for (Map<String, Object> client : list(map(data, "mall"), "clients")) {
            if (text(client, "clientId").equals(call.param("header:x-client-id"))) {
                return client;
            }
        }
        throw new Refusal("401", "Unknown client");
    }

    /** An access token for the client's refresh token. */
    private Object janusAccessToken(Call call) throws Refusal {
        Map<String, Object> client = janusClient(call);
        if (!text(client, "refreshToken").equals(call.param("refreshToken"))) {
            throw new Refusal("401", "Invalid refresh token");
        }
        String accessToken = java.util.UUID.randomUUID().toString();
        janusAccessTokens.put(accessToken, client);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("accessToken", accessToken);
        answer.put("expire", 7200);
        return answer;
    }

    /** A Janus token for a mall user, to the client (its secret) holding one of its access tokens. */
    private Object janusToken(Call call) throws Refusal {
        Map<String, Object> client = janusClient(call);
        if (!text(client, "clientSecret").equals(call.param("header:x-client-secret"))) {
            throw new Refusal("401", "Wrong client secret");
        }
        String authorization = call.param("header:authorization");
        if (authorization == null || janusAccessTokens.get(authorization.replaceFirst("^Bearer ", "")) != client) {
            throw new Refusal("401", "Invalid access token");
        }
        if (call.param("loginName") == null || call.param("loginName").isEmpty()) {
            throw new Refusal("400", "Missing loginName");
        }
        String token = java.util.UUID.randomUUID().toString();
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("companyId", call.param("companyId"));
        user.put("loginName", call.param("loginName"));
        janusTokens.put(token, user);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("accountId", call.param("loginName"));
        answer.put("refreshToken", text(client, "refreshToken"));
        answer.put("accessToken", token);
        answer.put("accessTokenExpiresAt", System.currentTimeMillis() + 7200_000L);
        return answer;
    }

    /** The mall's index for the user of the request's Janus token: the user and the mall's goods. */
    private Object mallIndex(Call call) throws Refusal {
        String authorization = call.param("header:authorization");
        Map<String, Object> user = authorization == null ? null : janusTokens.get(authorization.replaceFirst("^Bearer ", ""));
        if (user == null) {
            throw new Refusal("401", "Invalid Janus token");
        }
        Map<String, Object> answer = new LinkedHashMap<>(user);
        answer.put("goods", list(map(data, "mall"), "goods"));
        return answer;
    }

    /** Micro-courses chosen, as loginName/courseId. */
    private final Set<String> chosenMicroCourses = ConcurrentHashMap.newKeySet();

    private Map<String, Object> microCourse(Session session, Call call) throws Refusal {
        String courseId = call.required("courseId");
        for (Map<String, Object> course : list(session.corp, "microCourses")) {
            if (courseId.equals(text(course, "courseId"))) {
                return course;
            }
        }
        throw new Refusal(BAD_REQUEST, "No micro-course " + courseId);
    }

    /** A micro-course the user has chosen, with the tasks the user has completed. */
    private Object chosenMicroCourse(Call call) throws Refusal {
        Session session = session(call);
        Map<String, Object> course = microCourse(session, call);
        String loginName = text(session.user, "loginName");
        if (!chosenMicroCourses.contains(loginName + "/" + text(course, "courseId"))) {
            throw new Refusal(BAD_REQUEST, "Micro-course not chosen");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("courseId", course.get("courseId"));
        answer.put("courseTitle", course.get("courseTitle"));
        answer.put("taskCount", course.get("taskCount"));
        Object completed = map(course, "completedTasks").get(loginName);
        answer.put("completedTaskCount", completed == null ? 0 : completed);
        return answer;
    }

    // ---- online video courses

    /** Each user's record of each video (resourceId, historyTime, progressRate, learnTime), by "userId/courseId/resourceId". */
    final Map<String, Map<String, Object>> videoRecords = new ConcurrentHashMap<>();

    /** The chapters of the course's videos, without the videos' files. */
    private Object videoChapters(Call call) throws Refusal {
        List<Object> chapters = new ArrayList<>();
        for (Map<String, Object> chapter : list(course(session(call), call.required("courseId")), "aliChapters")) {
            List<Object> videos = new ArrayList<>();
            for (Map<String, Object> video : list(chapter, "resourceDTOS")) {
                Map<String, Object> shown = new LinkedHashMap<>(video);
                shown.remove("videoUrl");
                videos.add(shown);
            }
            Map<String, Object> shown = new LinkedHashMap<>(chapter);
            shown.put("resourceDTOS", videos);
            chapters.add(shown);
        }
        return chapters;
    }

    /** The credential to play a video of the company's courses: the address of its file. */
    private Object videoPlayAuth(Call call) throws Refusal {
        String videoId = call.required("videoId");
        for (Map<String, Object> course : list(courseData(session(call)), "courses")) {
            for (Map<String, Object> chapter : list(course, "aliChapters")) {
                for (Map<String, Object> video : list(chapter, "resourceDTOS")) {
                    if (videoId.equals(text(video, "videoId"))) {
                        Map<String, Object> auth = new LinkedHashMap<>();
                        auth.put("videoId", videoId);
                        auth.put("title", text(video, "title"));
                        auth.put("playAuth", java.util.Base64.getEncoder().encodeToString(
                                url(text(video, "videoUrl")).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
                        return auth;
                    }
                }
            }
        }
        throw new Refusal(BAD_REQUEST, "No video " + videoId);
    }

    private Object videoRecordsOfUser(Call call) throws Refusal {
        Session session = session(call);
        Map<String, Object> record = videoRecords.get(text(session.user, "userId") + "/"
                + text(course(session, call.required("courseId")), "id") + "/" + call.required("resourceId"));
        return record == null ? Collections.emptyList() : Collections.singletonList(record);
    }

    /** Keeps where the user stopped in the video, the furthest progress and the time studied in all. */
    private Object saveVideoRecord(Call call) throws Refusal {
        Session session = session(call);
        String courseId = text(course(session, call.required("courseId")), "id");
        String resourceId = call.required("resourceId");
        Map<String, Object> record = videoRecords.computeIfAbsent(text(session.user, "userId") + "/" + courseId + "/" + resourceId,
                key -> Collections.synchronizedMap(new LinkedHashMap<>()));
        synchronized (record) {
            record.put("resourceId", resourceId);
            record.put("historyTime", Long.parseLong(call.required("historyTime")));
            record.put("progressRate", Math.max(number(record, "progressRate"), Long.parseLong(call.required("progressRate"))));
            record.put("learnTime", number(record, "learnTime") + Long.parseLong(call.required("learnTime")));
            record.put("duration", Long.parseLong(call.required("duration")));
        }
        return Boolean.TRUE;
    }

    // ---- app square and DISCOVER tab

    /** A single-sign-on app's "ssoUrl" with the user's id; refused for an app the corp lacks. */
    private Object singleSignUrl(Call call) throws Refusal {
        Session session = session(call);
        String appId = call.required("appId");
        for (Map<String, Object> app : list(session.corp, "mobileApps")) {
            if (appId.equals(text(app, "appId")) && text(app, "ssoUrl") != null) {
                String page = url(text(app, "ssoUrl"));
                return page + (page.contains("?") ? "&" : "?") + "uid=" + text(session.user, "userId");
            }
        }
        throw new Refusal(BAD_REQUEST, "The company has no such single-sign-on app");
    }

    /** The colleague circle's posts by others than the user, and the face of the latest poster. */
    private Object unReadCountAndLastFace(Call call) throws Refusal {
        Session session = session(call);
        String userId = text(session.user, "userId");
        int count = 0;
        Map<String, Object> latest = null;
        for (Map<String, Object> post : list(map(session.corp, "community"), "posts")) {
            if (!userId.equals(text(post, "createBy"))) {
                count++;
                if (latest == null || ((Number) post.get("createTime")).longValue() > ((Number) latest.get("createTime")).longValue()) {
                    latest = post;
                }
            }
        }
        String face = latest == null ? null : url(text(corpUser(session.corp, text(latest, "createBy")), "faceUrl"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("count", String.valueOf(count));
        result.put("face", latest == null ? null : face == null ? "NO_FACE_URL" : face);
        return result;
    }

    // ---- tasks and headlines

    /** The user's tasks of one type not yet done: no "completed", and a "complete" under 100. */
    private List<Map<String, Object>> unfinished(Session session, String type) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> task : list(mine(session), type)) {
            Object complete = task.get("complete");
            if (!Boolean.TRUE.equals(task.get("completed"))
                    && (complete == null || Double.parseDouble(String.valueOf(complete)) < 100)) {
                found.add(task);
            }
        }
        return found;
    }

    private static List<Map<String, Object>> topTasks(List<Map<String, Object>> tasks, int size) {
        return tasks.subList(0, Math.min(size, tasks.size()));
    }

    /** Face-to-face projects, activities and certifications the user has not finished. */
    private Object unCompleteCounts(Call call) throws Refusal {
        Session session = session(call);
        Map<String, Object> counts = new LinkedHashMap<>();
        counts.put("TMS_PROJECT", unfinished(session, "faceProjects").size());
        counts.put("TAM_ACTIVITY", unfinished(session, "activities").size());
        counts.put("QLF_PROJECT", unfinished(session, "certifications").size());
        return counts;
    }

    /**
     * A study plan's courses of the user, by completeStatus (COMPLETED, INCOMPLETE; none: all), one
     * page. A course is completed once its credit was given (getScoreTime).
     */
    private Object planCourses(Call call) throws Refusal {
        String planId = call.required("studyPlanId");
        String status = call.param("completeStatus");
        for (Map<String, Object> plan : list(mine(session(call)), "studyPlans")) {
            if (planId.equals(text(plan, "planId"))) {
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> course : list(plan, "courses")) {
                    boolean completed = course.get("getScoreTime") != null;
                    if (status == null || status.isEmpty() || completed == "COMPLETED".equals(status)) {
                        found.add(course);
                    }
                }
                return page(found, intParam(params(call), "pageNo", 1), intParam(params(call), "pageSize", 20));
            }
        }
        throw new Refusal(BAD_REQUEST, "No study plan " + planId);
    }

    private Object headlineChannels(Call call) throws Refusal {
        List<Map<String, Object>> channels = new ArrayList<>();
        for (Map<String, Object> channel : list(session(call).corp, "headlines")) {
            Map<String, Object> shown = new LinkedHashMap<>();
            shown.put("channelId", text(channel, "channelId"));
            shown.put("channelName", text(channel, "channelName"));
            channels.add(shown);
        }
        return channels;
    }

    /** The news of one channel (null: of all), each with its channel's name, the latest first. */
    private List<Map<String, Object>> headlineNews(Session session, String channelId) {
        List<Map<String, Object>> news = new ArrayList<>();
        for (Map<String, Object> channel : list(session.corp, "headlines")) {
            if (channelId == null || channelId.equals(text(channel, "channelId"))) {
                for (Map<String, Object> item : list(channel, "news")) {
                    Map<String, Object> shown = new LinkedHashMap<>(item);
                    shown.put("channelName", text(channel, "channelName"));
                    news.add(shown);
                }
            }
        }
        news.sort((a, b) -> Long.compare(number(b, "releaseDate"), number(a, "releaseDate")));
        return news;
    }

    /** The corp's exams the user can still take (not passed, not over), the soonest ending first. */
    private Object topExams(Call call) throws Refusal {
        Session session = session(call);
        List<Map<String, Object>> open = new ArrayList<>();
        for (Map<String, Object> exam : list(session.corp, "exams")) {
            Map<String, Object> view = examView(session, exam);
            if (!"pass".equals(view.get("examStatus")) && number(exam, "endTime") > System.currentTimeMillis()) {
                open.add(view);
            }
        }
        open.sort((a, b) -> Long.compare(number(a, "endTime"), number(b, "endTime")));
        return topTasks(open, intParam(call, "size", 3));
    }

    // ---- audio screens (Qtk)

    /** The play records each user (corp code and user id) sent, the latest first. */
    private final Map<String, List<Map<String, Object>>> playRecords = new ConcurrentHashMap<>();

    /** An album or track of the data's "ximalaya" as the platform gives it (addresses made whole, a track with its album). */
    private Map<String, Object> ximalayaItem(Map<String, Object> item) {
        Map<String, Object> shown = new LinkedHashMap<>(item);
        shown.replaceAll((name, value) -> name.startsWith("coverUrl") || name.startsWith("playUrl") ? url((String) value) : value);
        if (item.containsKey("dataId")) {
            shown.put("kind", "track");
            for (Map<String, Object> album : list(map(data, "ximalaya"), "albums")) {
                if (text(album, "id").equals(text(item, "albumId"))) {
                    Map<String, Object> of = new LinkedHashMap<>();
                    of.put("albumId", number(album, "id"));
                    of.put("albumTitle", text(album, "albumTitle"));
                    of.put("coverUrlMiddle", url(text(album, "coverUrlMiddle")));
                    shown.put("album", of);
                }
            }
        }
        return shown;
    }

    /** The albums or tracks of the comma-separated "ids", in that order; unknown ids are left out. */
    private List<Map<String, Object>> ximalayaByIds(Call call, String kind, String idName) throws Refusal {
        List<Map<String, Object>> found = new ArrayList<>();
        for (String id : call.required("ids").split(",")) {
            for (Map<String, Object> item : list(map(data, "ximalaya"), kind)) {
                if (id.trim().equals(text(item, idName))) {
                    found.add(ximalayaItem(item));
                }
            }
        }
        return found;
    }

    /** The albums of the column "id", those of the category "dimensions" alone when given, at most "count". */
    private Object ximalayaColumn(Call call) throws Refusal {
        Object ids = map(map(data, "ximalaya"), "columns").get(call.required("id"));
        if (!(ids instanceof List)) {
            throw new Refusal("404", "No column " + call.param("id"));
        }
        String dimension = call.param("dimensions");
        List<Map<String, Object>> albums = new ArrayList<>();
        for (Object id : (List<?>) ids) {
            for (Map<String, Object> album : list(map(data, "ximalaya"), "albums")) {
                if (id.equals(text(album, "id")) && (dimension == null
                        || String.valueOf(album.get("dimensions")).contains(dimension))
                        && albums.size() < intParam(call, "count", 20)) {
                    albums.add(ximalayaItem(album));
                }
            }
        }
        return Map.of("columnItemses", albums);
    }

    /** Page "page" ("count" a page) of the album's tracks, by creation time ("sort" time_asc or time_desc). */
    private Object ximalayaAlbumTracks(Call call) throws Refusal {
        String albumId = call.required("album_id");
        List<Map<String, Object>> tracks = new ArrayList<>();
        for (Map<String, Object> track : list(map(data, "ximalaya"), "tracks")) {
            if (albumId.equals(text(track, "albumId"))) {
                tracks.add(ximalayaItem(track));
            }
        }
        tracks.sort((a, b) -> Long.compare(number(a, "createdAt"), number(b, "createdAt")));
        if ("time_desc".equals(call.param("sort"))) {
            Collections.reverse(tracks);
        }
        return Map.of("tracks", page(tracks, intParam(call, "page", 1), intParam(call, "count", 20)).get("rows"));
    }

    /** The albums whose title or introduction holds "q", at most "count". */
    private Object ximalayaSearch(Call call) throws Refusal {
        String query = call.required("q").toLowerCase(Locale.ROOT);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> album : list(map(data, "ximalaya"), "albums")) {
            if ((text(album, "albumTitle") + " " + text(album, "albumIntro")).toLowerCase(Locale.ROOT).contains(query)
                    && found.size() < intParam(call, "count", 20)) {
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("id", number(album, "id"));
                result.put("title", text(album, "albumTitle"));
                result.put("intro", text(album, "albumIntro"));
                result.put("coverUrlMiddle", url(text(album, "coverUrlMiddle")));
                result.put("includeTrackCount", number(album, "includeTrackCount"));
                found.add(result);
            }
        }
        return Map.of("customizedSearches", found);
    }

    /** The tracks and albums each user (corp code and user id) likes. */
    private final Map<String, List<Map<String, Object>>> audioFavorites = new ConcurrentHashMap<>();

    /** A paid album's "price" (the data's); a free album has none. The stand-in sells no album. */
    private Object albumPrice(Call call) throws Refusal {
        session(call);
        for (Map<String, Object> album : list(map(data, "ximalaya"), "albums")) {
            if (text(album, "id").equals(call.required("albumId"))) {
                return Boolean.TRUE.equals(album.get("paid")) ? album.get("price") : null;
            }
        }
        throw new Refusal(BAD_REQUEST, "No album " + call.param("albumId"));
    }

    private List<Map<String, Object>> favoritesOf(Session session) {
        return audioFavorites.computeIfAbsent(text(session.corp, "corpCode") + "/" + text(session.user, "userId"),
                key -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** Keeps the "record" (JSON: referType, referId, ...) among the user's favourites; its id is the answer. */
    private Object addAudioFavorite(Call call) throws Refusal {
        Map<String, Object> record = jsonMap(call, "record");
        if (text(record, "referId") == null) {
            throw new Refusal(BAD_REQUEST, "Missing referId");
        }
        favoritesOf(session(call)).add(record);
        return text(record, "referType") + "/" + text(record, "referId");
    }

    private List<Map<String, Object>> playRecordsOf(Session session) {
        return playRecords.computeIfAbsent(text(session.corp, "corpCode") + "/" + text(session.user, "userId"),
                key -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** Keeps the "record" (JSON) as the user's latest; it replaces an earlier one of the same track. */
    private Object savePlayRecord(Call call) throws Refusal {
        Map<String, Object> record = jsonMap(call, "record");
        List<Map<String, Object>> records = playRecordsOf(session(call));
        records.removeIf(kept -> java.util.Objects.equals(text(kept, "soundId"), text(record, "soundId")));
        records.add(0, record);
        return text(record, "soundId");
    }

    /** The user's latest "recordNum" play records. */
    private Object lastPlayRecords(Call call) throws Refusal {
        List<Map<String, Object>> records = new ArrayList<>(playRecordsOf(session(call)));
        return records.subList(0, Math.min(records.size(), intParam(call, "recordNum", 20)));
    }

    // ---- the old tab host and its me tab

    /** The user's "notices" not yet "read", counted by their "type". */
    private Object unreadNotices(Call call) throws Refusal {
        Map<String, Long> counts = new LinkedHashMap<>();
        for (Map<String, Object> notice : list(session(call).user, "notices")) {
            if (!Boolean.TRUE.equals(notice.get("read"))) {
                counts.merge(text(notice, "type"), 1L, Long::sum);
            }
        }
        return counts;
    }
}
