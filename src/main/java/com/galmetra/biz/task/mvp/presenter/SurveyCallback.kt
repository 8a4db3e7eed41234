/*
 * Links a CC component call to a suspended coroutine. It parses the component's JSON array string
 * into OldTaskSurveyBean items and resumes the waiting continuation with them.
 */
package com.galmetra.biz.task.mvp.presenter

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponentCallback
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ObjectUtils
import com.google.gson.JsonParser
import com.galmetra.biz.task.mvp.model.bean.OldTaskSurveyBean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 获取问卷回调
 */
class SurveyCallback(private val continuation: Continuation<ArrayList<OldTaskSurveyBean>?>) : IComponentCallback {

    /**
     * If the call fails or returns empty data, the continuation resumes with an empty list, never
     * null.
     */
    override fun onResult(cc: CC?, result: CCResult) {
        val mSurveyList = arrayListOf<OldTaskSurveyBean>()
        if (result.isSuccess) {
            // 成功将数据返回
            val surveyStr = result.getDataItemWithNoKey("")
            if (ObjectUtils.isNotEmpty(surveyStr)) {
                // Each element is converted separately with the shared Gson instance. Input that
                // is not an array throws here, before resume.
                val jsonArray = JsonParser.parseString(surveyStr as String).asJsonArray
                for (jsonElement in jsonArray) {
                    mSurveyList.add(GsonUtils.getGson().fromJson(jsonElement, OldTaskSurveyBean::class.java))
                }
            }
        }
        continuation.resume(mSurveyList)
    }
}
