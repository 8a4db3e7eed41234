/*
 * Drives an exam-paper screen between its view and an ElsBeforeCourseModel. Request methods show
 * the view's progress indicator and pass ids and answer lists to the model. Result methods hide
 * the indicator and hand the paper, submit result or failure message to the view. The model is
 * built with a reference to this presenter, so it can call back into those result methods. Page
 * moves and answer changes go straight to the view without touching the model.
 */
package com.galmetra.android.defaults.els.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.els.domain.OpenCourseAnswerItem;
import com.galmetra.android.defaults.els.domain.OpenCoursePaper;
import com.galmetra.android.defaults.els.domain.OpenCoursePaperSubmitResult;
import com.galmetra.android.defaults.els.domain.OpenCourseQuestion;
import com.galmetra.android.defaults.els.model.ElsBeforeCourseModel;
import com.galmetra.android.defaults.els.view.ElsBeforeCourseView;

import java.util.List;

public class ElsBeforeCoursePresenter extends BaseMVPPresenter<ElsBeforeCourseView, ElsBeforeCourseModel> {


    @Override
    protected ElsBeforeCourseModel initModel() {
        return new ElsBeforeCourseModel(ElsBeforeCoursePresenter.this);
    }

    public ElsBeforeCoursePresenter(ElsBeforeCourseView view) {
        // Attaching in the constructor means mView is available to every method below from the
        // moment the presenter exists.
        attachView(view);
    }

    /**
     * 加载考试信息
     *
     * @param courseId
     */
    public void loadData(String courseId) {
        mView.showProgress();
        mModel.loadData(courseId);
    }

    /**
     * 加载考试信息返回
     * @param openCoursePaper
     */
    public void loadDataSuccess(OpenCoursePaper openCoursePaper) {
        mView.hideProgress();
        mView.showPager(openCoursePaper);
    }

    /**
     * 下一页
     * @param pagerIndex
     */
    public void toNextPager(int pagerIndex) {
        mView.toNextPager(pagerIndex);
    }

    /**
     * 交卷
     * @param openCourseAnswerItemList
     */
    public void submitAfterPager(String paperId,String courseId,List<OpenCourseAnswerItem> openCourseAnswerItemList) {
        // Progress shown here is hidden by submitAfterPagerSuccess or submitFailed.
        mView.showProgress();
        ((ElsBeforeCourseModel)mModel).submitExam(paperId,courseId,openCourseAnswerItemList);
    }

    /**
     * 交卷返回
     * @param result
     */
    public void submitAfterPagerSuccess(OpenCoursePaperSubmitResult result) {
        mView.hideProgress();
        mView.submitPager(result);
    }

    /**
     * 交预考卷
     * @param openCourseAnswerItemList
     */
    public void submitBeforePager(String paperId,List<OpenCourseAnswerItem> openCourseAnswerItemList) {
        mView.showProgress();
        ((ElsBeforeCourseModel)mModel).submitPretest(paperId,openCourseAnswerItemList);

    }

    /**
     * 更改题目答案
     * @param answerList
     * @param question
     * @param position
     */
    public void changeAnswers(List<OpenCourseAnswerItem> answerList, OpenCourseQuestion question, int position) {
        ((ElsBeforeCourseView)mView).changeAnswers(answerList,question,position);

    }

    /**
     * 页面跳转到具体
     * @param pagerIndex
     */
    public void changePager(int pagerIndex) {
        // Does exactly what toNextPager does: forwards the index to the view's toNextPager.
        mView.toNextPager(pagerIndex);
    }


    public void submitFailed(String message) {
        // Shared failure path: progress is hidden before the view is given the message.
        mView.hideProgress();
        mView.submitFailed(message);
    }
}
