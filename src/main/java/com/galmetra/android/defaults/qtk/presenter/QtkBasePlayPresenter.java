/*
 * Reports on the play screen whether the item with the given referId is liked.
 * checkIsExistByReferId shows progress and asks the model, which answers with the status through
 * the Success callback or with an error through the Failed callback. Both callbacks hide progress,
 * and both do nothing to the view while mView is null.
 */
package com.galmetra.android.defaults.qtk.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.qtk.model.QtkBasePlayModel;
import com.galmetra.android.defaults.qtk.view.QtkBasePlayView;

public class QtkBasePlayPresenter extends BaseMVPPresenter<QtkBasePlayView,QtkBasePlayModel> {

	public QtkBasePlayPresenter(QtkBasePlayView mView) {
		super();
		attachView(mView);
	}

	@Override
	protected QtkBasePlayModel initModel() {
		return new QtkBasePlayModel(this);
	}

	public void checkIsExistByReferId(String referId) {
		if (mView != null) mView.showProgress();
		mModel.checkIsExistByReferId(referId);
	}

	public void checkIsExistByReferIdSuccess(Boolean isExist){
		if (mView != null) {
			mView.hideProgress();
			mView.showAlbumLikeStatus(isExist);
		}
	}

	public void checkIsExistByReferIdFailed(AppErrorInfo errorInfo){
		if (mView != null) {
			mView.hideProgress();
			mView.showErrorMessage(errorInfo);
		}
	}
}
