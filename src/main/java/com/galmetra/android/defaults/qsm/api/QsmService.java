package com.galmetra.android.defaults.qsm.api;

import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;
import com.galmetra.android.defaults.qsm.domain.SurveyInfo;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 调查 (surveys) on the open API.
 */
public interface QsmService {

    /** The user's first unfinished surveys, at most size of them. */
    @GET("qsm/getTopSurveyTaskList.do")
    Observable<ResponseModel<List<SurveyInfo>>> getTopSurveyTaskList(@Query("size") int size);
}
