/*
 * Declares the POST endpoint that submits a list of CommitSelectiveBean items, and the result type
 * it returns.
 */
package com.galmetra.android.defaults.els.api

import com.galmetra.android.defaults.els.domain.CommitSelectiveBean
import com.galmetra.lib.base.net.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * @Description: ElsPostService
 *
 */
interface ElsPostService {

    data class CommitSelectResultBean(
        val code: Int = 1,
        val errorMsg: String = ""
    ) {
        companion object {
            @JvmStatic
            fun defaultErrorBean(): CommitSelectResultBean {
                // Same as the no-argument defaults: code 1 and an empty errorMsg.
                return CommitSelectResultBean(1)
            }
        }
    }

    /**
     * The whole list is sent as the request body.
     */
    @POST("ubr/commitSelectiveListLast.do")
    fun commitSelectiveListLast(@Body bean: ArrayList<CommitSelectiveBean>): Observable<BaseResponse<CommitSelectResultBean>>

}
