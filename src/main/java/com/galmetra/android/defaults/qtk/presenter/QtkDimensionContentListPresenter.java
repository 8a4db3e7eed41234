/*
 * Binds the dimension content list view to a QtkDimensionContentListModel built with this
 * presenter for its callbacks; the constructor attaches the view, and no request methods are
 * defined here.
 */
package com.galmetra.android.defaults.qtk.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.qtk.model.QtkDimensionContentListModel;
import com.galmetra.android.defaults.qtk.view.QtkDimensionContentListView;

public class QtkDimensionContentListPresenter extends BaseMVPPresenter<QtkDimensionContentListView,QtkDimensionContentListModel>{
	public QtkDimensionContentListPresenter(QtkDimensionContentListView mView) {
		super();
		this.attachView(mView);
	}
	@Override
	protected QtkDimensionContentListModel initModel() {
		return new QtkDimensionContentListModel(this);
	}
}
