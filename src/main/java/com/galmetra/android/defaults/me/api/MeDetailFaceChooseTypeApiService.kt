package com.galmetra.android.defaults.me.api

import com.galmetra.android.defaults.me.api.bean.QueryFaceFrameInfoBean
import com.galmetra.lib.base.net.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The avatar frames ("挂件") of the user.
 */
interface MeDetailFaceChooseTypeApiService {

    /** The frames the user owns, the one worn, and those not owned yet. */
    @POST("user/queryFaceFrameInfo.do")
    fun queryFaceFrameInfo(): Observable<BaseResponse<QueryFaceFrameInfoBean>>

    /** Wears the frame of storeFileId; an empty id takes the frame off. */
    @POST("user/saveUserFaceFrame.do")
    fun saveUserFaceFrame(@Body params: MutableMap<String, String>): Observable<BaseResponse<Void?>>
}
