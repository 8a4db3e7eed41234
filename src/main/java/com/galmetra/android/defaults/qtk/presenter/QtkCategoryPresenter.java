/*
 * Loads the category list for its view. loadData shows progress and asks the model, which answers
 * through getCategoryListSuccess with a list of CategoryDimensionInfo or through
 * getCategoryListFailed with an error. Both callbacks hide progress and do nothing when mView is
 * null.
 */
package com.galmetra.android.defaults.qtk.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.qtk.domain.CategoryDimensionInfo;
import com.galmetra.android.defaults.qtk.model.QtkCategoryModel;
import com.galmetra.android.defaults.qtk.view.QtkCategoryView;

import java.util.List;

public class QtkCategoryPresenter extends BaseMVPPresenter<QtkCategoryView,QtkCategoryModel> {

	public QtkCategoryPresenter(QtkCategoryView mView) {
		super();
		attachView(mView);
	}

	@Override
	protected QtkCategoryModel initModel() {
		return new QtkCategoryModel(this);
	}



	public void loadData() {
		if (mView != null) mView.showProgress();
		mModel.getCategoryList();
	}

	/**
	 * The list is passed on as received, with no check for null or emptiness.
	 */
	public void getCategoryListSuccess(List<CategoryDimensionInfo> categoryList) {
		if (mView != null) {
			mView.hideProgress();
			mView.showCategory(categoryList);
		}
	}

	public void getCategoryListFailed(AppErrorInfo errorInfo) {
		if (mView != null) {
			mView.hideProgress();
			mView.showErrorMessage(errorInfo);
		}
	}
}
