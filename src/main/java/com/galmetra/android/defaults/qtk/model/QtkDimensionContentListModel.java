/*
 * Holds the presenter reference for the content list derived from a category and issues no
 * requests. Its detachModel override has an empty body.
 */
package com.galmetra.android.defaults.qtk.model;

import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.qtk.presenter.QtkDimensionContentListPresenter;

/**
 * 由分类细分而来的内容分类列表
 */
public class QtkDimensionContentListModel extends BaseMVPModel {
    private QtkDimensionContentListPresenter mQtkDimensionContentListPresenter;

    public QtkDimensionContentListModel(QtkDimensionContentListPresenter qtkDimensionContentListPresenter) {
        mQtkDimensionContentListPresenter = qtkDimensionContentListPresenter;
    }

    @Override
    protected void detachModel() {

    }

}
