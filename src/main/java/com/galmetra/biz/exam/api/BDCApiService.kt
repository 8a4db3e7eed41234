/*
 * Retrofit interface with one POST. It sends a BDCExamDataBean as the JSON body and returns a
 * boolean reply wrapped in BaseResponse.
 */
package com.galmetra.biz.exam.api

import com.galmetra.lib.base.net.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The big-data centre (BDC), which keeps a record of each exam's answers: a snapshot at each
 * autosave and the released paper at submission.
 */
interface BDCApiService {

    /** recordType is "snapshot" or "release"; examInfo is the answers as the exam page gave them. */
    data class BDCExamDataBean(val examId: String, val recordType: String, val examInfo: Any)

    /**
     * The path is relative, so it is joined to the base URL of whichever Retrofit instance creates
     * this service.
     */
    @POST("bdc/saveExamRecord.do")
    fun saveExamRecord(@Body body: BDCExamDataBean): Observable<BaseResponse<Boolean>>
}
