/*
 * Drives the download screen's single request: loadData shows progress and asks the model, and the
 * model answers through loadDataSuccess or loadDataFailed, each of which hides the progress before
 * showing the document or the error.
 */
package com.galmetra.android.defaults.km.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.km.domain.KmKnowledgeDetail;
import com.galmetra.android.defaults.km.model.KmDownloadModel;
import com.galmetra.android.defaults.km.view.knowledgeView;

/**
 * Loads the document of the knowledge download screen.
 */
public class KnowledgePresenter extends BaseMVPPresenter<knowledgeView, KmDownloadModel> {

    public KnowledgePresenter(knowledgeView view) {
        // Attaches the view when constructed; the base presenter creates the model through
        // initModel.
        attachView(view);
    }

    @Override
    protected KmDownloadModel initModel() {
        // Passes itself so the model can deliver results back to loadDataSuccess and
        // loadDataFailed.
        return new KmDownloadModel(this);
    }

    public void loadData(String knowledgeId) {
        // Progress is shown before the request and hidden by whichever callback ends it.
        mView.showProgress();
        mModel.loadKnowledge(knowledgeId);
    }

    public void loadDataSuccess(KmKnowledgeDetail knowledgeDetail) {
        // The null check lets a response arriving after the view is gone be dropped.
        if (mView != null) {
            mView.hideProgress();
            mView.showKnowledge(knowledgeDetail);
        }
    }

    public void loadDataFailed(AppErrorInfo appErrorInfo) {
        if (mView != null) {
            mView.hideProgress();
            mView.showErrorMessage(appErrorInfo);
        }
    }
}
