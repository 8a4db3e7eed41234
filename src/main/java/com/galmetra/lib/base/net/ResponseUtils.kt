/*
 * Converts BaseResponse streams into RxJava results: code 1001 is success and emits the payload,
 * while any other code fails the stream with an ApiException carrying msg and code.
 */
package com.galmetra.lib.base.net

import com.galmetra.lib.base.net.exception.ApiException

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

object ResponseUtils {

    fun <T> handleResult(): ObservableTransformer<BaseResponse<T>, T> =
        ObservableTransformer { upstream ->
            upstream.flatMap {
                val code = it.code
                val msg = it.msg
                if (1001 == code) {
                    Observable.just(it.bizResult)
                } else {
                    Observable.error(ApiException(msg, code))
                }
            }
        }

    /**
     * Wraps bizResult in BizResultNullable so a null payload can still be emitted, since
     * Observable.just rejects null values.
     */
    fun <T> handleResultNullable(): ObservableTransformer<BaseResponse<T>, BizResultNullable<T>> =
        ObservableTransformer { upstream ->
            upstream.flatMap {
                val code = it.code
                val msg = it.msg
                if (1001 == code) {
                    Observable.just(BizResultNullable(it.bizResult))
                } else {
                    Observable.error(ApiException(msg, code))
                }
            }
        }
}
