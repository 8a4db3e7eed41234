/*
 * Drives the course download detail screen in one round trip. loadData shows progress and asks the
 * model for the course and its units by id. The model answers through getCourseAndScoInfoSuccess
 * or getCourseAndScoInfoFailed, and each of those hides the progress before showing the course or
 * the error.
 */
package com.galmetra.android.defaults.dm.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.dm.model.CourseDownloadDetailModel;
import com.galmetra.android.defaults.dm.view.CourseDownloadDetailView;
import com.galmetra.android.defaults.els.domain.ElsCourseAndScoInfo;

/**
 * Loads a downloaded course and its units for the course download detail screen.
 */
public class CourseDownloadDetailPresenter extends BaseMVPPresenter<CourseDownloadDetailView, CourseDownloadDetailModel> {

    public CourseDownloadDetailPresenter(CourseDownloadDetailView view) {
        attachView(view);
    }

    @Override
    protected CourseDownloadDetailModel initModel() {
        // The model gets this presenter so it can call the two result methods back.
        return new CourseDownloadDetailModel(this);
    }

    /**
     * Needs an attached view: unlike the callbacks, it uses mView without a null check.
     */
    public void loadData(String courseId) {
        mView.showProgress();
        mModel.getCourseAndScoInfo(courseId);
    }

    public void getCourseAndScoInfoSuccess(ElsCourseAndScoInfo elsCourseAndScoInfo) {
        if (mView != null) {
            mView.hideProgress();
            mView.showCourseAndScoList(elsCourseAndScoInfo);
        }
    }

    public void getCourseAndScoInfoFailed(AppErrorInfo appErrorInfo) {
        if (mView != null) {
            mView.hideProgress();
            mView.showErrorMessage(appErrorInfo);
        }
    }
}
