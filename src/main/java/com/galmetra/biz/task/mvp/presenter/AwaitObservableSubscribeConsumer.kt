/*
 * Rx Consumer that appends the bizResult items of each emitted BaseResponse to a caller-owned
 * list, so the list grows across emissions.
 */
package com.galmetra.biz.task.mvp.presenter

import com.galmetra.lib.base.net.BaseResponse
import io.reactivex.rxjava3.functions.Consumer

class AwaitObservableSubscribeConsumer<T>(private val list: ArrayList<T>): Consumer<BaseResponse<MutableList<T>>> {
    override fun accept(t: BaseResponse<MutableList<T>>?) {
        list.addAll(t!!.bizResult)
    }
}
