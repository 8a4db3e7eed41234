/*
 * Turns a paged issued-course response into a response that carries only its rows list, keeping
 * code and msg. It is written as an RxJava Function that returns an ObservableSource, for
 * operators that chain one observable into another.
 */
package com.galmetra.biz.task.mvp.presenter

import com.galmetra.biz.task.mvp.model.bean.StudyPlansBean
import com.galmetra.biz.task.mvp.model.bean.StudyPlansListBean
import com.galmetra.lib.base.net.BaseResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * 将下发课程分页结果转换为列表的RxJava转换函数
 */
internal class IssuedCourseListMapper : Function<BaseResponse<StudyPlansListBean>, ObservableSource<out BaseResponse<List<StudyPlansBean>>>> {
    companion object {
        /**
         * The mapper holds no state, so this single instance can be shared.
         */
        val INSTANCE = IssuedCourseListMapper()
    }

    override fun apply(t: BaseResponse<StudyPlansListBean>): ObservableSource<BaseResponse<List<StudyPlansBean>>> {
        // Null rows become an empty list, so downstream always receives a non-null list.
        return Observable.just(
            BaseResponse(
                t.code,
                t.msg,
                t.bizResult.rows ?: listOf()
            )
        )
    }
}
