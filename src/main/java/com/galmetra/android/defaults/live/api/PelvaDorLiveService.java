/*
 * Declares the live endpoints as Retrofit methods. loadActivityInfo alone returns a Call, which
 * the caller executes or enqueues itself; every other method returns an rx Observable of
 * ResponseModel. Some calls name the company and user explicitly, while reservation, sign-in, coin
 * balance and search send only an id, a keyword or nothing, so the user they act for does not
 * appear among their parameters.
 */
package com.galmetra.android.defaults.live.api;

import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;
import com.galmetra.android.defaults.live.domain.PelvaDorActivityInfo;
import com.galmetra.android.defaults.live.domain.PelvaDorDetailInfo;
import com.galmetra.android.mc.comp.listview.Page;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Live activities of the open API: the lists, one activity's detail, reservation with coins,
 * sign-in before the start, entering and starting a live, creating one. Through ServiceManager
 * every call goes out as a signed form POST with its query parameters as form fields.
 */
public interface PelvaDorLiveService {

    /**
     * One page of the activities in a state (WAIT, LIVING, RECORD, DEMAND), as the user sees them.
     */
    @GET("live/loadActivityInfo.do")
    Call<ResponseModel<Page<PelvaDorActivityInfo>>> loadActivityInfo(@Query("status") String status,
            @Query("order") int order,
            @Query("page") Page<PelvaDorActivityInfo> page,
            @Query("userId") String userId,
            @Query("corpCode") String corpCode);

    /**
     * Note the order corpCode then userId, the reverse of loadActivityInfo.
     */
    @GET("live/getActivityDetail.do")
    Observable<ResponseModel<PelvaDorActivityInfo>> getActivityDetail(@Query("activityId") String activityId,
            @Query("corpCode") String corpCode,
            @Query("userId") String userId);

    /**
     * Speakers and guests of a room.
     */
    @GET("live/getNameById.do")
    Observable<ResponseModel<PelvaDorDetailInfo>> getNameById(@Query("roomId") String roomId,
            @Query("corpCode") String corpCode);

    /**
     * The phone number and its area code go as separate parameters.
     */
    @GET("live/watchLiveRecord.do")
    Observable<ResponseModel<Boolean>> watchLiveRecord(@Query("activityId") String activityId,
            @Query("phoneNo") String phoneNo,
            @Query("phoneArea") String phoneArea);

    /**
     * The broadcast token of the Pelvador push, for the anchor.
     */
    @GET("live/getAccessTokenStr.do")
    Observable<ResponseModel<String>> getAccessTokenStr(@Query("corpCode") String corpCode,
            @Query("appKey") String appKey,
            @Query("appSecret") String appSecret);

    /**
     * Marks the room as broadcasting.
     */
    @GET("live/startActivity.do")
    Observable<ResponseModel<Boolean>> startActivity(@Query("roomId") String roomId,
            @Query("corpCode") String corpCode,
            @Query("userId") String userId);

    /**
     * True while the company has room for one more viewer.
     */
    @GET("live/checkTotalConcurrent.do")
    Observable<ResponseModel<Boolean>> checkTotalConcurrent(@Query("id") String id,
            @Query("corpCode") String corpCode);

    /**
     * Takes no parameters and returns the balance as an Integer.
     */
    @GET("live/getCoinAmount.do")
    Observable<ResponseModel<Integer>> getCoinAmount();

    /**
     * Reserves the activity for the user, paying its coins; null on success, else the reason.
     */
    @GET("live/saveActivityReserve.do")
    Observable<ResponseModel<String>> saveActivityReserve(@Query("id") String id);

    /**
     * True when the user has signed in to the activity.
     */
    @GET("live/checkUserSign.do")
    Observable<ResponseModel<Boolean>> checkUserSign(@Query("id") String id);

    /**
     * Signs the user in before entering.
     */
    @GET("live/beforeSign.do")
    Observable<ResponseModel<Boolean>> beforeSign(@Query("id") String id);

    /**
     * Takes no file; the poster CreateLiveActivity picks is not among these parameters.
     */
    @GET("live/createSingleActivity.do")
    Observable<ResponseModel<PelvaDorActivityInfo>> createSingleActivity(
            @Query("activity") PelvaDorActivityInfo activity,
            @Query("userId") String userId,
            @Query("corpCode") String corpCode);

    /**
     * True when the user may create live activities.
     */
    @GET("live/canCreateActivity.do")
    Observable<ResponseModel<Boolean>> canCreateActivity(@Query("token") String token,
            @Query("configName") String configName);

    /**
     * Sends only the keyword, with no page parameter, and gets back one Page of matches.
     */
    @GET("live/searchActivity.do")
    Observable<ResponseModel<Page<PelvaDorActivityInfo>>> searchActivity(@Query("keyword") String keyword);
}
