/*
 * Resumes a suspended coroutine with evaluation items from an asynchronous CC component call. The
 * component invokes onResult, each element of the returned JSON array is mapped to a bean, and the
 * resulting list goes to the continuation.
 */
package com.galmetra.biz.task.mvp.presenter

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponentCallback
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ObjectUtils
import com.google.gson.JsonParser
import com.galmetra.biz.task.mvp.model.bean.OldTaskEvaluationBean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Parses the component's JSON array result into evaluation beans and resumes the waiting coroutine. */
class EvaluationAwaitCcCallback(private val continuation: Continuation<Any?>) : IComponentCallback {

    override fun onResult(cc: CC?, result: CCResult?) {
        val list = ArrayList<Any?>()
        // Failure, a null result or an empty data item leaves the list empty, and the coroutine is
        // resumed with it.
        if (result?.isSuccess == true) {
            val item = result.getDataItemWithNoKey("")
            if (ObjectUtils.isNotEmpty(item)) {
                val jsonArray = JsonParser.parseString(item).asJsonArray
                jsonArray.forEach {
                    // Elements become OldTaskEvaluationBean, but the list stays typed Any? to
                    // match the continuation's type.
                    list.add(GsonUtils.getGson().fromJson(it, OldTaskEvaluationBean::class.java))
                }
            }
        }
        continuation.resume(list)
    }
}
