/*
 * Connects the album introduction view to its model: the constructor attaches the view, and
 * initModel builds a model that receives this presenter for its callbacks; no request methods are
 * defined here.
 */
package com.galmetra.android.defaults.qtk.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.qtk.model.QtkAlbumIntroModel;
import com.galmetra.android.defaults.qtk.view.QtkAlbumIntroView;

public class QtkAlbumIntroPresenter extends BaseMVPPresenter<QtkAlbumIntroView,QtkAlbumIntroModel> {

	public QtkAlbumIntroPresenter(QtkAlbumIntroView mView) {
		super();
		attachView(mView);
	}

	@Override
	protected QtkAlbumIntroModel initModel() {
		return new QtkAlbumIntroModel(this);
	}
}
