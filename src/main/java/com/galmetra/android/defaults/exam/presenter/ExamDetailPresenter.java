/*
 * Drives the exam detail screen through two request paths. Exam info and code sending subscribe to
 * ExamService observables and keep their subscriptions in slots 0 and 1 of the inherited
 * mSubscription array; the take and review paper requests come from ExamDetail2Model and are
 * collected in paperRequests. Every response handler checks mView first, since a response can
 * arrive after the view is detached.
 */
package com.galmetra.android.defaults.exam.presenter;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.exam.api.ExamService;
import com.galmetra.android.defaults.exam.domain.ExamInfoNew;
import com.galmetra.android.defaults.exam.domain.ExamPagerBean;
import com.galmetra.android.defaults.exam.model.ExamDetail2Model;
import com.galmetra.android.defaults.exam.view.ExamDetailView;
import com.galmetra.lib.base.net.BaseResponse;
import com.galmetra.lib.base.net.exception.ExceptionHandle;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Exam detail: the exam's info and the verification code from the open API, the papers from
 * ExamDetail2Model. A paper the server refuses (a wrong verification code, say) is not handed to
 * the screen; its message is shown instead.
 */
public class ExamDetailPresenter extends BaseMVPPresenter<ExamDetailView, BaseMVPModel> {

    private final ExamDetail2Model examDetail2Model = new ExamDetail2Model();
    /**
     * Disposed together in detachView; clear rather than dispose leaves it accepting new requests
     * if papers are asked for again.
     */
    private final CompositeDisposable paperRequests = new CompositeDisposable();

    public ExamDetailPresenter(ExamDetailView view) {
        attachView(view);
    }

    @Override
    protected BaseMVPModel initModel() {
        // No base model: ExamService and examDetail2Model serve all requests.
        return null;
    }

    public void getViewExam(String examId) {
        // A repeated call overwrites slot 0, so only the latest info request is held.
        mSubscription[0] = ServiceManager.getService(ExamService.class).getViewExam(examId)
                .compose(RxJavaUtil.<ExamInfoNew>applySchedulersAndHandleError())
                .subscribe(examInfoNew -> {
                    if (mView != null) {
                        mView.showExamDetail(examInfoNew);
                    }
                }, throwable -> {
                    if (mView != null) {
                        mView.showErrorMessage(ThrowableUtil.throwableToAppErrorInfo(throwable));
                    }
                });
    }

    public void sendConfirmCode(String examId) {
        // Slot 1 holds this request. The Boolean result is never read, so any successful response,
        // true or false, shows the sent toast.
        mSubscription[1] = ServiceManager.getService(ExamService.class).sendConfirmCode(examId)
                .compose(RxJavaUtil.<Boolean>applySchedulersAndHandleError())
                .subscribe(sent -> {
                    if (mView != null) {
                        mView.showToast(ResourcesUtils.getString(R.string.exam_verification_code_sent));
                    }
                }, throwable -> {
                    if (mView != null) {
                        mView.showErrorMessage(ThrowableUtil.throwableToAppErrorInfo(throwable));
                    }
                });
    }

    public void enterMyExamPaper(String confirmCode, String examId) {
        requestPaper(examDetail2Model.enterMyExamPaper(confirmCode, examId), true);
    }

    public void myExamPaperView(String examId) {
        requestPaper(examDetail2Model.myExamPaperView(examId), false);
    }

    /**
     * Shared by both paper calls; enter only picks the success callback. The request is subscribed
     * as given, with no scheduler switch, so ExamDetail2Model must already deliver on the main
     * thread for the view calls to be valid.
     */
    private void requestPaper(Observable<BaseResponse<ExamPagerBean>> request, boolean enter) {
        // Not null-checked, so a paper request made after detach throws here.
        mView.showProgress();
        paperRequests.add(request.subscribe(response -> {
            if (mView == null) {
                return;
            }
            mView.hideProgress();
            // hideProgress has already run, so a refused paper still clears the spinner; only its
            // msg is shown.
            if (!response.isSuccessful()) {
                mView.showToast(response.getMsg());
            } else if (enter) {
                mView.enterMyExamPaperResult(response);
            } else {
                mView.myExamPaperViewResult(response);
            }
        }, throwable -> {
            if (mView != null) {
                mView.hideProgress();
                mView.showToast(ExceptionHandle.INSTANCE.handleMessage(throwable));
            }
        }));
    }

    @Override
    public void detachView() {
        // Stops pending paper callbacks before the base class detaches the view; the mSubscription
        // slots are not touched here.
        paperRequests.clear();
        super.detachView();
    }
}
