/*
 * Bridges an asynchronous CC component call to a suspended coroutine: the caller hands over its
 * Continuation, the component reports through onResult, and the continuation is resumed with a
 * list of untyped items.
 */
package com.galmetra.biz.task.mvp.presenter

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponentCallback
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ObjectUtils
import com.google.gson.JsonParser
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Parses the component's JSON array result and resumes the waiting coroutine with the items. */
class AwaitCcCallAsyncCallback(private val continuation: Continuation<Any?>) : IComponentCallback {

    override fun onResult(cc: CC?, result: CCResult?) {
        val list = ArrayList<Any?>()
        // A null or failed result skips parsing, so the coroutine is resumed with an empty list.
        if (result?.isSuccess == true) {
            val item = result.getDataItemWithNoKey("")
            if (ObjectUtils.isNotEmpty(item)) {
                val jsonArray = JsonParser.parseString(item).asJsonArray
                // Gson maps each element to plain types, so [1,"a"] becomes [1.0, "a"].
                jsonArray.forEach { list.add(GsonUtils.getGson().fromJson(it, Any::class.java)) }
            }
        }
        continuation.resume(list)
    }
}
