/*
 * Declares three Retrofit GET endpoints, each taking the knowledge id as a query parameter and
 * returning an rx Observable of the server's ResponseModel.
 */
package com.galmetra.android.defaults.km.api;

import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;
import com.galmetra.android.defaults.km.domain.KmKnowledgeDetail;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Knowledge documents of the open API: a document to download, its download count and the coins
 * its author earns from it.
 */
public interface KnowledgeService {

    @GET("km/downloadKm.do")
    Observable<ResponseModel<KmKnowledgeDetail>> downloadKm(@Query("knowledgeId") String knowledgeId);

    /**
     * Its Boolean answer is dropped by KmDownloadModel, which calls it without waiting.
     */
    @GET("km/addDownloadNumber.do")
    Observable<ResponseModel<Boolean>> addDownloadNumber(@Query("knowledgeId") String knowledgeId);

    /**
     * The user id goes first and the knowledge id second.
     */
    @GET("km/addGuangCoin.do")
    Observable<ResponseModel<Boolean>> addGuangCoin(@Query("userId") String userId,
            @Query("knowledgeId") String knowledgeId);
}
