/*
 * Attaches the view in the constructor, so the presenter is usable as soon as it is built;
 * initModel returns null, so the base class holds no model for it.
 */
package com.galmetra.android.defaults.index.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.index.view.FastModeIndexView;

/**
 * Presenter of the fast-mode home screen. The screen opens its entries itself and loads nothing,
 * so the presenter only holds its view and has no model.
 */
public class FastModeIndexPresenter extends BaseMVPPresenter<FastModeIndexView, BaseMVPModel> {

    public FastModeIndexPresenter(FastModeIndexView view) {
        attachView(view);
    }

    @Override
    protected BaseMVPModel initModel() {
        return null;
    }
}
