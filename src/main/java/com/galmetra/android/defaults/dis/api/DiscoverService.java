package com.galmetra.android.defaults.dis.api;

import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;

import com.galmetra.android.defaults.dis.domain.WorkmateCircle;
import com.galmetra.android.defaults.home.domain.RankList;
import com.galmetra.lib.base.bean.CloudSettingBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The discover square of the open API.
 */
public interface DiscoverService {

    /** The address of the audio (micro-listen) pages, signed for the logged-in user. */
    @GET("xmly/getXmlyUrl.do")
    Observable<ResponseModel<String>> getXmlyUrl();

    /** The colleague circle's unread count for the user and the face of the last poster. */
    @GET("colleague/getUnReadCountAndLastFace.do")
    Observable<ResponseModel<WorkmateCircle>> getUnReadCountAndLastFace(@Query("userId") String userId);

    /** The banners of the DISCOVER tab. */
    @GET("dis/getDiscoveryInfos.do")
    Observable<ResponseModel<List<CloudSettingBean.PopularizeBean>>> getDiscoveryInfos();

    /** The company's first three leaderboards (active, study, coins). */
    @GET("rank/getTopThreeRanksByType.do")
    Observable<ResponseModel<List<RankList>>> getTopThreeRanksByType();
}
