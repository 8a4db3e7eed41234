package com.galmetra.android.defaults.map.api;

import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;

import retrofit2.http.GET;
import retrofit2.http.Query;
import com.galmetra.android.defaults.map.domain.RoadMapProjectInfo;
import java.util.List;
import rx.Observable;

/**
 * 学习地图 (study maps) on the open API.
 */
public interface MapService {

    /** Whether the user must buy the map before studying it. */
    @GET("map/userNeedByMap.do")
    Observable<ResponseModel<Boolean>> userNeedByMap(@Query("projectId") String projectId);

    /** The user's first unfinished study maps, at most size of them. */
    @GET("map/getTopMapTaskList.do")
    Observable<ResponseModel<List<RoadMapProjectInfo>>> getTopMapTaskList(@Query("size") int size);
}
