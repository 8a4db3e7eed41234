/*
 * Retrofit declarations of the course endpoints. Each call carries its inputs as query parameters,
 * including whole objects such as AppClientInfo, a params map and a Page. Almost every method
 * returns an rx Observable of a ResponseModel wrapping the result, so nothing is sent until it is
 * subscribed. listCourseByCategory alone returns a Call, which ElsCategoriesListAdapter executes
 * synchronously on a worker thread and accepts only when the code is 1001. The two video-record
 * methods take the same eleven parameters in the same order.
 */
package com.galmetra.android.defaults.els.api;

import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.app.mapper.ElsCourseStudyRecord;
import com.galmetra.android.defaults.app.mapper.ElsScoInfo;
import com.galmetra.android.defaults.els.constants.ElsCategory;
import com.galmetra.android.defaults.els.domain.AliChapterInfo;
import com.galmetra.android.defaults.els.domain.AliplayAuthInfo;
import com.galmetra.android.defaults.els.domain.AliplayRecordInfo;
import com.galmetra.android.defaults.els.domain.ElsCourseCommentReply;
import com.galmetra.android.defaults.els.domain.ElsCourseVerification;
import com.galmetra.android.defaults.els.domain.OpenPhoneCourseStudyRecord;
import com.galmetra.android.defaults.me.domain.MyCourseStudy;
import com.galmetra.android.defaults.uc.domain.AppClientInfo;
import com.galmetra.android.mc.comp.listview.Page;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Online courses (els) of the open API: a course, its content, the user's choice of it and the
 * study records. Through ServiceManager every call goes out as a signed form POST with its query
 * parameters as form fields (see RewritingRequestInterceptor).
 */
public interface ElsService {

    /**
     * Whether the user may open the course from this client.
     */
    @GET("els/checkUserCanLoadCourseForMobile.do")
    Observable<ResponseModel<ElsCourseVerification>> checkUserCanLoadCourseForMobile(@Query("courseId") String courseId,
            @Query("appClientInfo") AppClientInfo appClientInfo);

    /**
     * The course as the user sees it (status, choice, praise, collection).
     */
    @GET("els/getCourseByIdForApp.do")
    Observable<ResponseModel<ElsCourseInfo>> getCourseByIdForApp(@Query("courseId") String courseId);

    /**
     * The chapters and items (scos) of the course, in their order.
     */
    @GET("els/getCourseScoList.do")
    Observable<ResponseModel<List<ElsScoInfo>>> getCourseScoList(@Query("courseId") String courseId);

    /**
     * Chooses the course for the user, to be studied between the two times (millis).
     */
    @GET("els/selectCourse.do")
    Observable<ResponseModel<Boolean>> selectCourse(@Query("courseId") String courseId,
            @Query("startTime") long startTime, @Query("endTime") long endTime);

    /**
     * Asks to study a course that needs approval.
     */
    @GET("els/applyCourse.do")
    Observable<ResponseModel<Boolean>> applyCourse(@Query("courseId") String courseId,
            @Query("applyScope") String applyScope,
            @Query("startTime") long startTime, @Query("endTime") long endTime);

    /**
     * Sends only the course id and answers a Boolean, as selectCourse and applyCourse do, so the
     * caller gets no updated course back; getCourseByIdForApp is the call that returns the course
     * with its choice state.
     */
    @GET("els/removeSelectedCourse.do")
    Observable<ResponseModel<Boolean>> removeSelectedCourse(@Query("courseId") String courseId);

    /**
     * @param handleType COLLECT or CANCEL_COLLECT
     */
    @GET("els/collectionOrCancelCourse.do")
    Observable<ResponseModel<Boolean>> collectionOrCancelCourse(@Query("courseId") String courseId,
            @Query("handleType") String handleType);

    /**
     * Unlike collectionOrCancelCourse, it takes no handleType: the course id is the only input, so
     * the caller cannot say whether to praise or cancel.
     */
    @GET("els/praiseOrCancelCourse.do")
    Observable<ResponseModel<Boolean>> praiseOrCancelCourse(@Query("courseId") String courseId);

    /**
     * The link of a resource for sharing outside the app.
     */
    @GET("els/getSourseUrl.do")
    Observable<ResponseModel<String>> getSourseUrl(@Query("type") String type,
            @Query("courseId") String courseId, @Query("corpCode") String corpCode);

    /**
     * Sends the client's study records ("clientRecords") and answers the server's records of the
     * same courses, merged.
     */
    @GET("els/syncForApp.do")
    Observable<ResponseModel<List<ElsCourseStudyRecord>>> syncForApp(@Query("params") Map<String, Object> params,
            @Query("needScoRecord") boolean needScoRecord, @Query("needCourseInfo") boolean needCourseInfo,
            @Query("syncAll") boolean syncAll);

    /**
     * Records that a SCORM item was opened on the phone; answers the rewards of the course.
     */
    @GET("els/saveScormCoursePercent.do")
    Observable<ResponseModel<OpenPhoneCourseStudyRecord>> saveScormCoursePercent(@Query("courseId") String courseId,
            @Query("scoId") String scoId);

    /**
     * The company's course categories, as one tree under a root.
     */
    @GET("els/getCategoryTree.do")
    Observable<ResponseModel<ElsCategory>> getCategoryTree();

    /**
     * One page of the courses of a category, sorted by the page's sort name.
     */
    @GET("els/listCourseByCategory.do")
    Call<ResponseModel<Page<ElsCourseInfo>>> listCourseByCategory(@Query("categoryId") String categoryId,
            @Query("page") Page<ElsCourseInfo> page);

    /**
     * The comments on a course, newest first.
     */
    @GET("els/listCourseComment.do")
    Observable<ResponseModel<List<ElsCourseCommentReply>>> listCourseComment(@Query("courseId") String courseId);

    /**
     * The comment text goes as a plain query parameter; the answer is the saved comment as an
     * ElsCourseCommentReply, the same type listCourseComment returns.
     */
    @GET("els/saveCourseComment.do")
    Observable<ResponseModel<ElsCourseCommentReply>> saveCourseComment(@Query("courseId") String courseId,
            @Query("content") String content);

    /**
     * Credits the coins of a finished course to the user; answers what it earned.
     */
    @GET("els/addCoinAmountInfo.do")
    Observable<ResponseModel<OpenPhoneCourseStudyRecord>> addCoinAmountInfo(@Query("courseId") String courseId);

    /**
     * The chapters and videos of an online video course (ONLINEVIDEOCOURSE).
     */
    @GET("els/getVideoList.do")
    Observable<ResponseModel<List<AliChapterInfo>>> getVideoList(@Query("courseId") String courseId,
            @Query("userId") String userId, @Query("courseSource") String courseSource);

    /**
     * The VOD service's credential to play the video.
     */
    @GET("els/getVideoPlayAuth.do")
    Observable<ResponseModel<AliplayAuthInfo>> getVideoPlayAuth(@Query("videoId") String videoId);

    /**
     * The user's study records of a video of the course.
     */
    @GET("els/getStudyRecordList.do")
    Observable<ResponseModel<List<AliplayRecordInfo>>> getStudyRecordList(@Query("resourceId") String resourceId,
            @Query("userId") String userId, @Query("courseId") String courseId);

    /**
     * Records the study of a video while it plays: time studied (s), progress (percent), the
     * position (ms) and the video's length (ms).
     */
    @GET("els/updateCourseRecord.do")
    Observable<ResponseModel<Object>> updateCourseRecord(@Query("userId") String userId, @Query("courseType") String courseType,
            @Query("courseId") String courseId, @Query("resourceType") String resourceType,
            @Query("resourceId") String resourceId, @Query("learnTime") long learnTime,
            @Query("progressRate") Integer progressRate, @Query("historyTime") long historyTime,
            @Query("title") String title, @Query("videoId") String videoId, @Query("duration") long duration);

    /**
     * Records the study of a video as the page closes; the same fields as updateCourseRecord.
     */
    @GET("els/writeRecordWhileClose.do")
    Observable<ResponseModel<Object>> writeRecordWhileClose(@Query("userId") String userId, @Query("courseType") String courseType,
            @Query("courseId") String courseId, @Query("resourceType") String resourceType,
            @Query("resourceId") String resourceId, @Query("learnTime") long learnTime,
            @Query("progressRate") Integer progressRate, @Query("historyTime") long historyTime,
            @Query("title") String title, @Query("videoId") String videoId, @Query("duration") long duration);

    /** The user's first unfinished courses, one page (its pageSize of them). */
    @GET("els/getTopCourseTaskList.do")
    Observable<ResponseModel<List<MyCourseStudy>>> getTopCourseTaskList(@Query("page") Page<MyCourseStudy> page);
}
