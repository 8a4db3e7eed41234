/*
 * Drives the download screen with ElsDownloadModel. loadScoList shows progress and starts the
 * request, and the model calls back getScoListSuccess or getScoListFailed, which hide progress and
 * show the list or the error. Separately, each row reports its TaskHolder to setSizeAndNum, which
 * recomputes the totals from every row reported so far.
 */
package com.galmetra.android.defaults.els.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.mapper.ElsScoInfo;
import com.galmetra.android.defaults.dm.util.DmCourseUtil;
import com.galmetra.android.defaults.els.domain.TaskHolder;
import com.galmetra.android.defaults.els.model.ElsDownloadModel;
import com.galmetra.android.defaults.els.view.ElsDownloadView;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The course download screen: loads the units, and sums up the downloads the list reports (how
 * many have ended and their size).
 */
public class ElsDownloadPresenter extends BaseMVPPresenter<ElsDownloadView, ElsDownloadModel> {

    /** The last state each row reported, by row position. */
    private final Map<Integer, TaskHolder> reported = new TreeMap<>();

    public ElsDownloadPresenter(ElsDownloadView view) {
        attachView(view);
    }

    @Override
    protected ElsDownloadModel initModel() {
        return new ElsDownloadModel(this);
    }

    public void loadScoList(String courseId) {
        mView.showProgress();
        // The model created by initModel calls back into this presenter, so the two methods below
        // end the progress shown here.
        mModel.getScoList(courseId);
    }

    public void getScoListSuccess(List<ElsScoInfo> scoList) {
        // The answer can arrive when mView is null, and then nothing is shown.
        if (mView != null) {
            mView.hideProgress();
            mView.showScoList(scoList);
        }
    }

    public void getScoListFailed(AppErrorInfo appErrorInfo) {
        if (mView != null) {
            mView.hideProgress();
            mView.showErrorMessage(appErrorInfo);
        }
    }

    /** Takes a row's new download state and shows the count and size of the ended downloads. */
    public void setSizeAndNum(TaskHolder taskHolder) {
        // Keyed by pos, so a row that reports again replaces its earlier state and an ended
        // download is counted once.
        reported.put(taskHolder.getPos(), taskHolder);
        int num = 0;
        long size = 0;
        // The totals are rebuilt from all stored rows on every call instead of being adjusted step
        // by step.
        for (TaskHolder holder : reported.values()) {
            if (holder.isComplete()) {
                num++;
                // Example: row 0 ended with 3,000,000 bytes, row 1 still running, row 2 ended with
                // a null size give num 2 and size 3,000,000; a null size adds 0.
                size += holder.getSize() == null ? 0 : holder.getSize();
            }
        }
        if (mView != null) {
            // Skipped when mView is null; the new state is still stored for the next call.
            mView.showSizeAndNum(num, DmCourseUtil.bytes2mb(size));
        }
    }
}
