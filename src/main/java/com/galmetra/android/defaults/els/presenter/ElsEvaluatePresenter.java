/*
 * Loads an evaluation paper and submits its answers through ElsEvaluateModel, passing results and
 * failure messages to ElsEvaluateView. Only loading shows progress: loadData shows the indicator
 * and loadDataSuccess or loadDataFailed hides it. Submit and its two result methods leave the
 * indicator alone.
 */
package com.galmetra.android.defaults.els.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.els.domain.OpenCourseAnswerItem;
import com.galmetra.android.defaults.els.domain.OpenCoursePaper;
import com.galmetra.android.defaults.els.domain.OpenCoursePaperSubmitResult;
import com.galmetra.android.defaults.els.model.ElsEvaluateModel;
import com.galmetra.android.defaults.els.view.ElsEvaluateView;

import java.util.List;

public class ElsEvaluatePresenter extends BaseMVPPresenter<ElsEvaluateView, ElsEvaluateModel> {

    @Override
    protected ElsEvaluateModel initModel() {
        return new ElsEvaluateModel(ElsEvaluatePresenter.this);
    }

    public ElsEvaluatePresenter(ElsEvaluateView view) {
        attachView(view);
    }

    /**
     * 加载数据
     * @param courseId
     */
    public void loadData(String courseId) {
        mView.showProgress();
        mModel.loadEvaluatePaper(courseId);
    }

    public void loadDataSuccess(OpenCoursePaper openCoursePaper) {
        mView.hideProgress();
        mView.showRecycleViewList(openCoursePaper);
    }

    /**
     * 提交数据
     * @param paperRecordId
     * @param speedControl
     * @param answerList
     */
    public void submit(String paperRecordId, float speedControl, List<OpenCourseAnswerItem> answerList) {
        // speedControl is passed through untouched alongside the record id and answer list; no
        // progress indicator is shown for submission.
        mModel.submit(paperRecordId,speedControl,answerList);
    }

    public void submitSuccess(OpenCoursePaperSubmitResult submitResult) {
        mView.submitSuccess(submitResult);
    }


    public void loadDataFailed(String message) {
        // Progress shown by loadData is hidden on this failure path.
        mView.hideProgress();
        mView.loadDataFailed(message);
    }

    public void submitFailed(String message) {
        // Forwards the message only; no progress state changes on this path.
        mView.submitFailed(message);
    }
}
