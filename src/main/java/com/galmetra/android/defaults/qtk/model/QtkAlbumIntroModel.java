/*
 * Keeps the presenter reference given to it and issues no requests of its own. Its detachModel
 * override has an empty body.
 */
package com.galmetra.android.defaults.qtk.model;

import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.qtk.presenter.QtkAlbumIntroPresenter;

public class QtkAlbumIntroModel extends BaseMVPModel {

    private QtkAlbumIntroPresenter mQtkAlbumIntroPresenter;

    public QtkAlbumIntroModel(QtkAlbumIntroPresenter qtkAlbumIntroPresenter) {
        mQtkAlbumIntroPresenter = qtkAlbumIntroPresenter;
    }

    @Override
    protected void detachModel() {

    }
}
