package com.galmetra.android.defaults.square.api;

import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The app square of the open API.
 */
public interface SquareService {

    /** The address of a single-sign-on light app, signed for the logged-in user. */
    @GET("square/singleSignUrl.do")
    Observable<ResponseModel<String>> singleSignUrl(@Query("appId") String appId);
}
