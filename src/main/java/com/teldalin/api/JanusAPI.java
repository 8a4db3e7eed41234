/*
 * Retrofit interface for two JSON POST calls that return a Call for synchronous execution.
 * getToken exchanges the client id, secret and a bearer access token for a Janus token.
 * verifyAccountSync exchanges the refresh token carried in its body for an access token.
 */
package com.teldalin.api;

import com.teldalin.api.janus.AccessTokenRequest;
import com.teldalin.api.janus.AccessTokenResponse;
import com.teldalin.api.janus.JanusTokenRequest;
import com.teldalin.api.janus.JanusTokenResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface JanusAPI {

    /**
     * The Authorization value is sent exactly as passed in; callers supply the full "Bearer ..."
     * string.
     */
    @Headers({"Content-Type: application/json", "x-source: open-platform"})
    @POST("/purchase/v1/oauth2:getToken")
    Call<JanusTokenResponse> getToken(@Header("x-client-id") String clientId,
                                      @Header("x-client-secret") String clientSecret,
                                      @Header("Authorization") String accessToken,
                                      @Body JanusTokenRequest aJanusTokenRequest);

    /**
     * Only the client id header is sent here; the refresh token travels in the request body.
     */
    @Headers({"Content-Type: application/json", "x-source: open-platform"})
    @POST("/auth/v1/openplat/accesstokens")
    Call<AccessTokenResponse> verifyAccountSync(@Header("x-client-id") String clientId,
                                       @Body AccessTokenRequest aAccessTokenRequest);

}
