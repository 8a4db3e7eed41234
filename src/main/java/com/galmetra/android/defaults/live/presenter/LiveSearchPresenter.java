/*
 * Runs a keyword search for live activities: loadData shows progress and hands the keyword to
 * LiveSearchModel, which is built with this presenter. searchLiveSuccess and searchLiveFailed hide
 * the progress and then update LiveSearchView with the rows or the error.
 */
package com.galmetra.android.defaults.live.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.home.util.ListUtil;
import com.galmetra.android.defaults.live.domain.PelvaDorActivityInfo;
import com.galmetra.android.defaults.live.model.LiveSearchModel;
import com.galmetra.android.defaults.live.view.LiveSearchView;
import com.galmetra.android.mc.comp.listview.Page;

import java.util.List;

public class LiveSearchPresenter extends BaseMVPPresenter<LiveSearchView, LiveSearchModel> {
    public LiveSearchPresenter(LiveSearchView liveSearchView) {
        attachView(liveSearchView);
    }

    @Override
    protected LiveSearchModel initModel() {
        return new LiveSearchModel(this);
    }

    public void loadData(String key) {
        mView.showProgress();
        mModel.searchSourceByKeyword(key);
    }

    public void searchLiveSuccess(Page<PelvaDorActivityInfo> page) {
        mView.hideProgress();
        // A null page and a page with no rows are handled alike, with showSearchLives(true). A
        // page of three rows instead shows those rows and then calls showSearchLives(false).
        if (page != null) {
            List<PelvaDorActivityInfo> rows = page.getRows();
            if (ListUtil.isNotEmptyList(rows)) {
                mView.showSeacrchLiveList(rows);
                mView.showSearchLives(false);
            } else {
                mView.showSearchLives(true);
            }
        } else {
            mView.showSearchLives(true);
        }
    }

    public void searchLiveFailed(AppErrorInfo appErrorInfo) {
        mView.hideProgress();
        mView.showErrorMessage(appErrorInfo);
    }
}
