/*
 * ExamDetailPresenter calls showExamDetail, and one of the two paper callbacks only for a response
 * whose isSuccessful was true; refusals and failures arrive through the inherited toast and error
 * methods.
 */
package com.galmetra.android.defaults.exam.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;
import com.galmetra.android.defaults.exam.domain.ExamInfoNew;
import com.galmetra.android.defaults.exam.domain.ExamPagerBean;
import com.galmetra.lib.base.net.BaseResponse;

/**
 * The exam detail screen: the exam's info, and the paper to take or to review.
 */
public interface ExamDetailView extends BaseMVPView {

    void showExamDetail(ExamInfoNew examInfoNew);

    void enterMyExamPaperResult(BaseResponse<ExamPagerBean> response);

    void myExamPaperViewResult(BaseResponse<ExamPagerBean> response);
}
