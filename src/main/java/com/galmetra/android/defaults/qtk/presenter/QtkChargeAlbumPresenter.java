/*
 * Loads the list of charged albums for its view. loadData shows progress and asks the model built
 * in initModel, which answers through getChargeAlbumListSuccess with OpenAlbumInfo items or
 * through getChargeAlbumListFailed with an error. Both callbacks hide progress and are skipped
 * when mView is null.
 */
package com.galmetra.android.defaults.qtk.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.qtk.domain.OpenAlbumInfo;
import com.galmetra.android.defaults.qtk.model.QtkChargeAlbumModel;
import com.galmetra.android.defaults.qtk.view.QtkChargeAlbumView;

import java.util.List;

public class QtkChargeAlbumPresenter extends BaseMVPPresenter<QtkChargeAlbumView,QtkChargeAlbumModel> {
	public QtkChargeAlbumPresenter(QtkChargeAlbumView mView) {
		super();
		attachView(mView);
	}

	public void loadData() {
		if (mView != null) mView.showProgress();
		mModel.getChargeAlbumList();
	}

	public void getChargeAlbumListSuccess(List<OpenAlbumInfo> albumList) {
		if (mView != null) {
			mView.hideProgress();
			mView.showChargeAlbumList(albumList);
		}
	}

	public void getChargeAlbumListFailed(AppErrorInfo errorInfo) {
		if (mView != null) {
			mView.hideProgress();
			mView.showErrorMessage(errorInfo);
		}
	}

	@Override
	protected QtkChargeAlbumModel initModel() {
		return new QtkChargeAlbumModel(this);
	}
}
