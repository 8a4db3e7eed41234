/*
 * Retrofit interface for the mall gateway. Each method sends a request with its HTTP verb to a URL
 * given at call time, with headers from the caller and, for every verb but GET, a raw body. The
 * reply comes back as an Observable of the body's text.
 */
package com.teldalin.api;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The mall's gateway, called for the mall's pages (JanusService): each method sends the page's
 * request (its path, body and headers) and answers the reply's text.
 */
public interface MallAPI {

    @GET
    Observable<String> getJsRequest(@Url String url, @HeaderMap Map<String, String> headers);

    @POST
    Observable<String> postJsRequest(@Url String url, @Body RequestBody body, @HeaderMap Map<String, String> headers);

    @PUT
    Observable<String> putJsRequest(@Url String url, @Body RequestBody body, @HeaderMap Map<String, String> headers);

    @HTTP(method = "DELETE", hasBody = true)
    Observable<String> delJsRequest(@Url String url, @Body RequestBody body, @HeaderMap Map<String, String> headers);

    @PATCH
    Observable<String> patchJsRequest(@Url String url, @Body RequestBody body, @HeaderMap Map<String, String> headers);
}
