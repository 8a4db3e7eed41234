package com.galmetra.android.defaults.me.api;

import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;
import com.galmetra.android.defaults.me.domain.UserStatistics;
import com.galmetra.android.defaults.tam.domain.UserSignInfo;

import com.galmetra.android.defaults.me.constants.MeQueryCondition;
import com.galmetra.android.defaults.me.domain.MyCourseStudy;
import com.galmetra.android.mc.comp.listview.Page;
import java.util.Map;
import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Requests of the profile screen on the open API.
 */
public interface MeService {

    /**
     * Stores the contact fields of the user of the session; a null field is left as it was.
     */
    @GET("user/updateUserInfo.do")
    Observable<ResponseModel<Object>> updateUserInfo(@Query("mobile") String mobile,
            @Query("email") String email,
            @Query("qq") String qq,
            @Query("remark") String remark,
            @Query("faceUrl") String faceUrl);

    /**
     * Sets the user's avatar to an uploaded image.
     */
    @GET("user/updateUserFace.do")
    Observable<ResponseModel<Object>> updateUserFace(@Query("faceUrl") String faceUrl);

    /** Sets the me tab's background to an uploaded image; answers its address. */
    @GET("user/saveCustomBg.do")
    Observable<ResponseModel<String>> saveCustomBg(@Query("storedFileId") String storedFileId);

    /**
     * True the first time the user has completed the personal data (avatar, mobile, email).
     */
    @GET("user/isFirstImprovePersonalData.do")
    Observable<ResponseModel<Boolean>> isFirstImprovePersonalData();

    /**
     * Removes the WeChat binding of the user of the session.
     */
    @GET("uc/unRelatedWx.do")
    Observable<ResponseModel<Object>> unRelatedWx();

    /** One page of the user's courses, filtered by status, sorted by the page's sort name. */
    @GET("course/myStudyCourseList.do")
    Call<ResponseModel<Page<MyCourseStudy>>> myStudyCourseList(@Query("page") Page<MyCourseStudy> page,
            @Query("queryCondition") MeQueryCondition queryCondition, @Query("keyword") String keyword);

    /**
     * Marks one of the user's novice tasks as done; true when it was not done before.
     */
    @GET("user/accomplishNoviceTask.do")
    Observable<ResponseModel<Boolean>> accomplishNoviceTask(@Query("taskCode") String taskCode,
            @Query("appCode") String appCode);

    /** The user's statistics: scores, periods, credits, coins and level. */
    @GET("user/getUserStatisticsNew.do")
    Observable<ResponseModel<UserStatistics>> getUserStatistics(@Query("userId") String userId);

    /** The user's unread notices, counted by kind. */
    @GET("nc/countUnreadNotice.do")
    Observable<ResponseModel<Map<String, Long>>> countUnreadNotice();

    /** Whether the user has signed in today. */
    @GET("is/getSignState.do")
    Observable<ResponseModel<Boolean>> getSignState();

    /** Signs the user in for today. */
    @GET("is/saveSign.do")
    Observable<ResponseModel<UserSignInfo>> saveSign();
}
