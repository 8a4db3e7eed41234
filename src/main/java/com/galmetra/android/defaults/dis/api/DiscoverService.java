package com.galmetra.android.defaults.dis.api;

import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;

import retrofit2.http.GET;
import rx.Observable;

/**
 * The discover square of the open API.
 */
public interface DiscoverService {

    /** The address of the audio (micro-listen) pages, signed for the logged-in user. */
    @GET("xmly/getXmlyUrl.do")
    Observable<ResponseModel<String>> getXmlyUrl();
}
