package com.galmetra.android.defaults.els.api;

import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.app.mapper.ElsScoInfo;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Courses of the open API: a course and its units (scos), as the course download screens load
 * them.
 */
public interface ElsService {

    @GET("course/getCourseByIdForApp.do")
    Observable<ResponseModel<ElsCourseInfo>> getCourseByIdForApp(@Query("courseId") String courseId);

    /** The course's units in their order, each with the URL of its video. */
    @GET("course/getCourseScoList.do")
    Observable<ResponseModel<List<ElsScoInfo>>> getCourseScoList(@Query("courseId") String courseId);
}
