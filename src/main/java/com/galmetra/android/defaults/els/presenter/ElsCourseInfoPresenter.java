/*
 * Binds the view at construction and does nothing else; no method here touches mModel.
 */
package com.galmetra.android.defaults.els.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.els.view.ElsCourseInfoView;

/**
 * The presenter of the course-listing screens: their lists load through their adapters and a
 * tapped course through ElsNativeUtil, so it holds no request of its own.
 */
public class ElsCourseInfoPresenter extends BaseMVPPresenter<ElsCourseInfoView, BaseMVPModel> {

    public ElsCourseInfoPresenter(ElsCourseInfoView view) {
        attachView(view);
    }

    @Override
    protected BaseMVPModel initModel() {
        // null because no method of this presenter needs a model.
        return null;
    }
}
