/*
 * Backs the exam web page's script bridge by keeping answer snapshots in a local table keyed by
 * exam id, sending snapshots and final submissions to the server through the model, and passing
 * results back to the view. Database reads and writes run in GlobalScope coroutines, while network
 * calls are Rx streams registered with addSubscription. Each remote save and each submission is
 * also reported to BDC under its own record type.
 */
package com.galmetra.biz.exam.mvp.presenter

import com.blankj.utilcode.util.GsonUtils
import com.galmetra.biz.exam.api.BDCApiService
import com.galmetra.biz.exam.mvp.contract.ExamJSBridgeContract
import com.galmetra.biz.exam.mvp.model.ExamJSBridgeModel
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.dao.ExamAnswerStorageBean
import com.galmetra.lib.base.dao.ExamAnswerStorageDao
import com.galmetra.lib.base.net.exception.ExceptionHandle
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 考试webview的js桥梁presenter
 */
class ExamJSBridgePresenter : BasePresenter<ExamJSBridgeContract.View>(),
    ExamJSBridgeContract.Presenter {

    private val examJSBridgeModel by lazy {
        ExamJSBridgeModel()
    }

    /**
     * Built lazily on first access, so every database method below first reaches it inside a
     * coroutine rather than on the caller's thread.
     */
    private val db: ExamAnswerStorageDao by lazy {
        createDb()
    }

    /**获取本地保存的考试信息**/
    override fun getLocalExamAnswer(examId: String, callback: (ExamAnswerStorageBean?) -> Unit) {
        GlobalScope.launch {
            val answerStorageBean = db.queryExamAnswerStorageById(examId)
            // The callback runs on the coroutine's dispatcher thread, not the caller's, so a
            // caller that updates UI from it must switch threads itself.
            callback(answerStorageBean)
        }
    }

    /**暂存试卷到本地（数据库暂存）**/
    override fun holdExamAnswerLocal(examId: String, examInfo: Any) {
        GlobalScope.launch {
            val toJson = GsonUtils.toJson(examInfo)
            // The whole examInfo is stored as one Gson JSON string next to its examId.
            val answerStorageBean = ExamAnswerStorageBean(examId, toJson)
            db.insertReplaceExamAnswerStorage(answerStorageBean)
        }
    }

    /**删除本地试卷（如果提交成功）**/
    override fun deleteExamAnswerLocal(examId: String) {
        GlobalScope.launch {
            db.deleteExamAnswerStorageById(examId)
        }
    }

    /**暂存试卷到本地和远端，远端成功后删除本地**/
    override fun holdExamAnswerRemote(examId: String, examInfo: Any) {
        GlobalScope.launch {
            val toJson = GsonUtils.toJson(examInfo)
            val answerStorageBean = ExamAnswerStorageBean(examId, toJson)
            db.insertReplaceExamAnswerStorage(answerStorageBean)
            // The snapshot is written locally before the remote save, so a failed request still
            // leaves it on disk; it is deleted only when the server reports bizResult true. Errors
            // are only logged.
            val disposable = examJSBridgeModel.saveMyExam(examInfo).subscribe({
                if (it.bizResult)
                    deleteExamAnswerLocal(examId)
            }, {
                it.printStackTrace()
            })
            addSubscription(disposable)
            // The BDC report is sent whatever the remote save returns and is tagged "snapshot".
            saveExamData2BDC(examId, examInfo, "snapshot")
        }
    }

    /**提交试卷接口**/
    override fun submitExamAnswer(examId: String, examInfo: Any) {
        // Unlike holdExamAnswerRemote, this subscribes on the caller's thread, and showLoading
        // fires as soon as the stream is subscribed.
        val disposable = examJSBridgeModel.submitExam(examInfo)
            .doOnSubscribe { mRootView?.showLoading() }
            .subscribe({
                // The local copy is removed only when the server reports bizResult true.
                if (it.bizResult)
                    // On success, loading is not dismissed here; getExamScoreWhenSubmitSuccess
                    // dismisses it in its doFinally.
                    deleteExamAnswerLocal(examId)
                mRootView?.submitExamAnswerResult(it.bizResult)
            }, {
                mRootView?.showToast(ExceptionHandle.handleMessage(it))
                mRootView?.dismissLoading()
                // The failed examId and examInfo go back to the view so it can decide what to do
                // with the unsent answers.
                mRootView?.submitExamAnswerFailed(examId, examInfo)
            })
        addSubscription(disposable)
        // Tagged "release" and sent independently of the submission's outcome.
        saveExamData2BDC(examId, examInfo, "release")
    }

    /**上报考试数据到BDC**/
    private fun saveExamData2BDC(examId: String, examInfo: Any, recordType: String) {
        val bdcExamDataBean = BDCApiService.BDCExamDataBean(examId, recordType, examInfo)
        // The BDC result is ignored and errors are only printed, so a failed report never reaches
        // the view.
        val disposable = examJSBridgeModel.saveExamData2BDC(bdcExamDataBean).subscribe({}, {
            it.printStackTrace()
        })
        addSubscription(disposable)
    }

    /**获取考试监考信息接口**/
    override fun getExamInvigilateInfo(examId: String) {
        val disposable = examJSBridgeModel.invigilateInfo(examId).subscribe({
            mRootView?.getExamInvigilateInfoResult(it.bizResult)
        }, {
            it.printStackTrace()
        })
        addSubscription(disposable)
    }

    override fun getExamScoreWhenSubmitSuccess(resultId: String) {
        // doFinally closes the loading indicator after both success and error, which ends the
        // loading that submitExamAnswer started.
        val disposable = examJSBridgeModel.viewSubmitExamScore(resultId).doFinally {
            mRootView?.dismissLoading()
        }.subscribe({
            mRootView?.getExamScoreWhenSubmitSuccessResult(it.bizResult)
        }, {
            it.printStackTrace()
        })
        addSubscription(disposable)
    }
}
