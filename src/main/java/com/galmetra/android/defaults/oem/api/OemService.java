package com.galmetra.android.defaults.oem.api;

import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;
import com.galmetra.android.defaults.oem.domain.OemInfo;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 评估 (evaluation projects) on the open API.
 */
public interface OemService {

    /** The user's first unfinished evaluations, at most size of them. */
    @GET("oem/getTopOemTaskList.do")
    Observable<ResponseModel<List<OemInfo>>> getTopOemTaskList(@Query("size") int size);
}
