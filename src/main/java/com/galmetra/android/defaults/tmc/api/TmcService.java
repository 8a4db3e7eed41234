package com.galmetra.android.defaults.tmc.api;

import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;
import com.galmetra.android.defaults.tmc.domain.TimeMicroCourse;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 微课 (micro-courses) on the open API.
 */
public interface TmcService {

    /** Chooses the micro-course for the user, to be studied from startTime to endTime (millis). */
    @GET("tmc/selectMicroCourse.do")
    Observable<ResponseModel<Void>> selectMicroCourse(@Query("courseId") String courseId,
            @Query("startTime") long startTime, @Query("endTime") long endTime);

    /** The micro-course with the user's progress in it. */
    @GET("tmc/findTmCourseByCourseId.do")
    Observable<ResponseModel<TimeMicroCourse>> findTmCourseByCourseId(@Query("courseId") String courseId);
}
