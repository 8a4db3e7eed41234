/*
 * Resumes a suspended coroutine with exam items from an asynchronous CC component call. The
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
import com.galmetra.biz.task.mvp.model.bean.OldTaskExamBean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Parses the component's JSON array result into exam beans and resumes the waiting coroutine. */
class ExamAwaitCcCallback(private val continuation: Continuation<Any?>) : IComponentCallback {

    override fun onResult(cc: CC?, result: CCResult?) {
        val list = ArrayList<Any?>()
        // Failure, a null result or an empty data item skips parsing, and the coroutine is resumed
        // with an empty list.
        if (result?.isSuccess == true) {
            val item = result.getDataItemWithNoKey("")
            if (ObjectUtils.isNotEmpty(item)) {
                val jsonArray = JsonParser.parseString(item).asJsonArray
                jsonArray.forEach {
                    // Elements become OldTaskExamBean, but the list stays typed Any? to match the
                    // continuation.
                    list.add(GsonUtils.getGson().fromJson(it, OldTaskExamBean::class.java))
                }
            }
        }
        continuation.resume(list)
    }
}
