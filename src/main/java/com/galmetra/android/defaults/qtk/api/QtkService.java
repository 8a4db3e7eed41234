/*
 * Declares the Retrofit endpoints for the audio section's backend calls. Every method is a GET
 * that returns an RxJava 1 Observable of a ResponseModel envelope, including the calls that add,
 * remove or save records. Callers get an instance from ServiceManager.getService and compose
 * RxJavaUtil.applySchedulersAndHandleError. After that step, their observers receive the bare
 * payload type, such as Boolean for checkIsExistByReferId, not the ResponseModel. Object arguments
 * such as MyFavorite, UserPlayRecord and Page, and the list-valued QueryMap entries, are turned
 * into query strings by the string converter of the Retrofit instance ServiceManager builds. This
 * interface does not define that conversion.
 */
package com.galmetra.android.defaults.qtk.api;

import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;
import com.galmetra.android.defaults.qtk.domain.CategoryDimensionInfo;
import com.galmetra.android.defaults.qtk.domain.MyFavorite;
import com.galmetra.android.defaults.qtk.domain.OpenAlbumInfo;
import com.galmetra.android.defaults.qtk.domain.OpenTrackInfo;
import com.galmetra.android.defaults.qtk.domain.UserPlayRecord;
import com.galmetra.android.mc.comp.listview.Page;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 喜马拉雅
 */
public interface QtkService {
    //获取用户听过的专辑
    @GET("ucm/findLastPlayRecord.do")
    Observable<ResponseModel<List<UserPlayRecord>>> findLastPlayRecord(@Query("recordNum") Integer recordNum);

    //获取热门搜索
    @GET("ucm/listTopSearch.do")
    Observable<ResponseModel<List<String>>> listTopSearch();

    //获取分类
    @GET("ucm/listAllDimensionInfo.do")
    Observable<ResponseModel<List<CategoryDimensionInfo>>> listAllDimensionInfo();

    //获取用户搜索记录
    @GET("ucm/listMySearchForXimalaya.do")
    Observable<ResponseModel<List<String>>> listMySearchForXimalaya(@Query("days") Integer days);

    //获取全部分类
    @GET("ucm/listAllDimensionContent.do")
    Observable<ResponseModel<List<String>>> listAllDimensionContent();

    //获取专辑详情
    @GET("ucm/findAlbumInfoByAlbumId.do")
    Observable<ResponseModel<OpenAlbumInfo>> findAlbumInfoByAlbumId(@QueryMap Map<String, Object> map, @Query("includeTrack") Boolean includeTrack);

    //获取用户根据条件查询的收藏
    @GET("ucm/listReferIdByCondition.do")
    Observable<ResponseModel<List<String>>> listReferIdByCondition(@Query("referType") String referType);

    //批量添加用户标签
    @GET("ucm/batchAddUserDimensionContentRel.do")
    Observable<ResponseModel<List<String>>> batchAddUserDimensionContentRel(@QueryMap Map<String, List<String>> params);

    //查询用户的分类
    @GET("ucm/listMyDimensionParam.do")
    Observable<ResponseModel<List<String>>> listMyDimensionParam();

    //判断单个收藏
    @GET("ucm/checkIsExistByReferId.do")
    Observable<ResponseModel<Boolean>> checkIsExistByReferId(@Query("referId") String referId);

    //添加收藏
    @GET("ucm/addMyFavorite.do")
    Observable<ResponseModel<String>> addMyFavorite(@Query("record") MyFavorite favorite);

    //取消收藏
    @GET("ucm/removeMyFavorite.do")
    Observable<ResponseModel<Integer>> removeMyFavorite(@Query("userId") String userId,@Query("referId")String referId);

    //保存用户收听的数据
    @GET("ucm/saveOrUpdateUserPlayRecord.do")
    Observable<ResponseModel<String>> saveOrUpdateUserPlayRecord(@Query("record") UserPlayRecord userPlayRecord);

    //获取商品的价格
    @GET("ucm/findDiscountedPriceByAlbumId.do")
    Observable<ResponseModel<Double>> findDiscountedPriceByAlbumId(@Query("albumId") Long ablumId);

    //获取收费专辑列表
    @GET("ucm/listMyBoughtAlbum.do")
    Observable<ResponseModel<List<OpenAlbumInfo>>> listMyBoughtAlbum();

    //获取专辑详情的音频列表
    @GET("ucm/listTrackInfoByAlbumId.do")
    Observable<ResponseModel<Page<OpenTrackInfo>>> listTrackInfoByAlbumId(@Query("page") Page<OpenTrackInfo> page, @Query("albumId") Long ablumId, @Query("sort") String sort);

    //根据trackId查询声音
    @GET("ucm/listTrackInfoByTrackIds.do")
    Observable<ResponseModel<List<OpenTrackInfo>>> listTrackInfoByTrackIds(@QueryMap Map<String,List<Long>> map, @Query("includePlayInfo") Boolean includePlayInfo);

    //根据trackId查询声音信息
    @GET("ucm/loadTrackInfoByTrackId.do")
    Observable<ResponseModel<OpenTrackInfo>> loadTrackInfoByTrackId(@Query("trackId") Long trackId,@Query("includePlayInfo") Boolean includePlayInfo);

    /**
     * This path sits under imall/ while the others use ucm/ or xmly/. It takes the goods code as a
     * string, so a caller holding a long converts it first: goods code 1024 is sent as
     * goodsCode=1024. The payload is a URL string.
     */
    @GET("imall/getGoodUrlByGoodsCode.do")
    Observable<ResponseModel<String>> getGoodUrlByGoodsCode(@Query("goodsCode") String goodsCode);

    /**
     * 获取喜马拉雅域名地址
     */
    @GET("xmly/getXmlyUrl.do")
    Observable<ResponseModel<String>> getXmlyUrl();
}
