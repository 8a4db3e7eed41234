/*
 * Compares two Base64-encoded face photos through one of two remote face services and hands the
 * presenter a single FaceCompareResultBean whatever the service. The faceSupplier string picks the
 * branch: "face++" makes one form-encoded call, and any other value runs the Baidu path, which
 * fetches an access token first and then sends both images. Each Retrofit service is built lazily
 * on first use from its own base URL. Both branches end in the same SchedulerUtils.ioToMain()
 * transformer. A failure at any step reaches the subscriber as an error, not as a result bean.
 */
package com.galmetra.biz.face.mvp.model

import com.galmetra.biz.face.mvp.model.bean.BaiduBceCompareResultBean
import com.galmetra.biz.face.mvp.model.bean.BaiduBceOauthResultBean
import com.galmetra.biz.face.mvp.model.bean.FaceCompareResultBean
import com.galmetra.biz.face.mvp.model.bean.FacePPCompareResultBean
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

class FaceCameraModel {

    /**
     * 第三方人脸识别SDK请求API，提供人脸相关请求
     * 注：此处SDK都用Retrofit框架提供的http网络请求服务来调用
     */
    interface ApiService {

        /*旷视Face++人脸对比*/
        @FormUrlEncoded
        @POST("v3/compare")
        fun facePPCompare(
            @Field("api_key") api_key: String,
            @Field("api_secret") api_secret: String,
            @Field("image_base64_1") image_base64_1: String,
            @Field("image_base64_2") image_base64_2: String
        ): Observable<FacePPCompareResultBean>

        /*百度BCE获取令牌*/
        @POST("oauth/2.0/token")
        fun baiduBceOauth(
            @Query("client_id") client_id: String,
            @Query("client_secret") client_secret: String,
            @Query("grant_type") grant_type: String
        ): Observable<BaiduBceOauthResultBean>

        /*百度BCE人脸对比*/
        @POST("rest/2.0/face/v3/match")
        fun baiduBceCompare(
            @Query("access_token") access_token: String,
            @Body images: List<BaiduBceComparePic>
        ): Observable<BaiduBceCompareResultBean>

        /**
         * One entry in the Baidu compare body; only image is passed by faceCompare, so every entry
         * keeps the BASE64 and NORMAL defaults.
         */
        data class BaiduBceComparePic(
            val image: String,
            val image_type: String = "BASE64",
            val quality_control: String = "NORMAL"
        )
    }

    companion object {

        /*第三方API服务，旷视Face++和百度BCE接口地址*/
        private const val BAIDU_BCE_BASE_URL = "https://aip.baidubce.com/"
        private const val FACE_PP_BASE_URL = "https://api-cn.faceplusplus.com/facepp/"

        /*第三方API服务，旷视Face++和百度BCE密钥*/
        private val FACE_PP_API_KEY = "YOUR_FACE_PP_API_KEY"
        private val FACE_PP_API_SECRET = "YOUR_FACE_PP_API_SECRET"
        private val BAIDU_BCE_API_KEY = "YOUR_BAIDU_BCE_API_KEY"
        private val BAIDU_BCE_API_SECRET = "YOUR_BAIDU_BCE_API_SECRET"

        /**
         * Compared by exact string equality in faceCompare, so "Face++" or "face++ " do not match
         * and fall through to the Baidu branch.
         */
        private const val FACE_SUPPLIER_FACE_PP = "face++"

        /**
         * Never compared against input; it only tags results produced by the else branch, which
         * also serves unknown suppliers.
         */
        private const val FACE_SUPPLIER_BAIDU_BCE = "baidu"
    }

    /**
     * Lazy, so the Face++ service is only built the first time that branch runs; a model used only
     * with "baidu" never creates it.
     */
    private val facePlusPlusApiService: ApiService by lazy {
        RetrofitHelper.with(
            ApiService::class.java,
            FACE_PP_BASE_URL
        )
    }
    /**
     * Separate instance from facePlusPlusApiService because the same ApiService paths must resolve
     * against a different base URL.
     */
    private val baiduBceApiService: ApiService by lazy {
        RetrofitHelper.with(
            ApiService::class.java,
            BAIDU_BCE_BASE_URL
        )
    }

    /**
     * 人脸对比接口
     *
     * @param faceSupplier 该人脸识别所用的人脸识别提供商，有旷视sdk：face++；百度sdk：baidu
     * @param image_base64_1 向第三方人脸识别sdk提交的，用于人脸对比的人脸照片的Base64编码
     * @param image_base64_2 向第三方人脸识别sdk提交的，用于人脸对比的人脸照片的Base64编码
     *
     * @return 返回给Presenter层人脸识别结果封装的FaceCompareResultBean
     */
    fun faceCompare(
        faceSupplier: String,
        image_base64_1: String,
        image_base64_2: String
    ): Observable<FaceCompareResultBean> {
        // Example: faceSupplier "face++" takes this branch; "baidu", "", or any other string takes
        // the else branch.
        return if (faceSupplier == FACE_SUPPLIER_FACE_PP) {
            // flatMap into Observable.just turns the single response into one bean carrying the
            // supplier tag and confidence, which is null if the response gives none.
            facePlusPlusApiService.facePPCompare(
                FACE_PP_API_KEY,
                FACE_PP_API_SECRET,
                image_base64_1,
                image_base64_2
            )
                .flatMap { facePPCompareResultBean: FacePPCompareResultBean ->
                    Observable.just(
                        FaceCompareResultBean(
                            FACE_SUPPLIER_FACE_PP,
                            facePPCompareResultBean.confidence
                        )
                    )
                }
                .compose(SchedulerUtils.ioToMain())
        } else {
            // Every comparison asks for a new token; nothing caches it, so two compares make four
            // requests in total.
            baiduBceApiService.baiduBceOauth(
                BAIDU_BCE_API_KEY,
                BAIDU_BCE_API_SECRET,
                "client_credentials"
            )
                .flatMap { baiduBceOauthResultBean: BaiduBceOauthResultBean ->
                    baiduBceApiService.baiduBceCompare(
                        baiduBceOauthResultBean.access_token,
                        mutableListOf<ApiService.BaiduBceComparePic>().apply {
                            // The list holds exactly two entries, in the same order as the
                            // parameters.
                            add(
                                ApiService.BaiduBceComparePic(
                                    image_base64_1
                                )
                            )
                            // The second photo goes after the first, so the body pairs
                            // image_base64_1 with image_base64_2.
                            add(
                                ApiService.BaiduBceComparePic(
                                    image_base64_2
                                )
                            )
                        }
                    )
                }
                .flatMap { baiduBceCompareResultBean: BaiduBceCompareResultBean ->
                    Observable.just(
                        FaceCompareResultBean(
                            FACE_SUPPLIER_BAIDU_BCE,
                            baiduBceCompareResultBean.result?.score
                        )
                    )
                }
                .compose(SchedulerUtils.ioToMain())
        }
    }

}
