/*
 * Links a CC component call to a suspended coroutine. The component's result string is parsed as a
 * JSON array of OldTaskStudyMapBean items, and the waiting continuation is resumed with them.
 */
package com.galmetra.biz.task.mvp.presenter

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponentCallback
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ObjectUtils
import com.google.gson.JsonParser
import com.galmetra.biz.task.mvp.model.bean.OldTaskStudyMapBean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 获取学习地图回调
 */
class StudyMapCallback(private val continuation: Continuation<ArrayList<OldTaskStudyMapBean>?>) : IComponentCallback {

    /**
     * A failed call or empty data still resumes, with an empty list rather than null.
     */
    override fun onResult(cc: CC?, result: CCResult) {
        val mStudyMapList = arrayListOf<OldTaskStudyMapBean>()
        if (result.isSuccess) {
            // 成功将数据返回
            val studyMapStr = result.getDataItemWithNoKey("")
            if (ObjectUtils.isNotEmpty(studyMapStr)) {
                // The string must parse to a JSON array. Otherwise asJsonArray throws before
                // resume is reached.
                val jsonArray = JsonParser.parseString(studyMapStr as String).asJsonArray
                for (jsonElement in jsonArray) {
                    mStudyMapList.add(GsonUtils.getGson().fromJson(jsonElement, OldTaskStudyMapBean::class.java))
                }
            }
        }
        continuation.resume(mStudyMapList)
    }
}
