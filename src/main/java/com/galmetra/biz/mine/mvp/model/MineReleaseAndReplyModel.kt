/*
 * Wraps the two MineApiService searches of the questions the user asked or answered. Each passes
 * the caller's PageBean unchanged and returns the raw BaseResponse, leaving the unwrapping and the
 * errors to MineReleaseAndReplyPresenter.
 */
package com.galmetra.biz.mine.mvp.model

import com.galmetra.biz.mine.api.MineApiService
import com.galmetra.biz.mine.mvp.model.bean.QaBean
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.net.BaseResponse
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import io.reactivex.rxjava3.core.Observable

/**
 * 我的发布与回复: the questions the user asked and the ones he answered, a page at a time.
 */
class MineReleaseAndReplyModel {
    /**
     * Created by apiServiceFactory on first use, then shared by both calls.
     */
    private val apiService: MineApiService by lazy { apiServiceFactory() }

    fun getMyReleaseQuestions(page: PageBean): Observable<BaseResponse<List<QaBean>>> {
        return apiService.searchMyReleaseQa(page)
            .compose(SchedulerUtils.ioToMain())
    }

    fun getMyReplyQuestions(page: PageBean): Observable<BaseResponse<List<QaBean>>> {
        return apiService.searchMyReplyQa(page)
            .compose(SchedulerUtils.ioToMain())
    }
}
