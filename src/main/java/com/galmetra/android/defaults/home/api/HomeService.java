package com.galmetra.android.defaults.home.api;

import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;

import retrofit2.http.GET;
import rx.Observable;

/**
 * The company flags that the old tab host IndexActivity asks for at start.
 */
public interface HomeService {

    /** Whether the company is one whose courses open as H5 pages (MainApplication.isIsZoDZCorp). */
    @GET("uc/checkIsZoDZCorp.do")
    Observable<ResponseModel<Boolean>> checkIsZoDZCorp();

    /** Whether the company's course pages carry a watermark. */
    @GET("uc/getEnableWaterMark.do")
    Observable<ResponseModel<Boolean>> getEnableWaterMark();
}
