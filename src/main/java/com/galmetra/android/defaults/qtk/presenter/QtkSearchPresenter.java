/*
 * Drives the search screen. Keyword searches, the stored search history and the hot-word list each
 * go to QtkSearchModel and come back through a callback that updates QtkSearchView. A search
 * result toggles three areas of the screen: exactly one of the result list and the no-result view
 * is shown, and the hot-and-history layout is hidden in both cases.
 */
package com.galmetra.android.defaults.qtk.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.home.util.ListUtil;
import com.galmetra.android.defaults.qtk.model.QtkSearchModel;
import com.galmetra.android.defaults.qtk.view.QtkSearchView;
import com.ximalaya.ting.android.opensdk.model.customized.CustomizedSearchList;

import java.util.List;

public class QtkSearchPresenter extends BaseMVPPresenter<QtkSearchView, QtkSearchModel> {

    public QtkSearchPresenter(QtkSearchView baseView) {
        attachView(baseView);
    }

    @Override
    protected QtkSearchModel initModel(){
        return new QtkSearchModel(this);
    }

    public void searchAlbumByKeyWord(String keyword) {
        if (mView != null) {
            mView.showProgress();
        }
        // Progress is shown only with a view attached, but the search is sent regardless.
        mModel.searchAlbum(keyword);
    }

    public void searchAlbumByKeyWordSuccess(CustomizedSearchList searchList) {
        if (mView != null) {
            mView.hideProgress();
            // Emptiness is judged on the inner customized-search list. For example, an empty list
            // shows the no-result view instead of results.
            if (ListUtil.isNotEmptyList(searchList.getCustomizedSearches())) {
                mView.updateSearchResult(searchList);
                mView.setSearchResultVisibility(true);
                mView.setHotAndHistoryLayoutVisibility(false);
                mView.setNoResultViewVisibility(false);
            } else {
                mView.setSearchResultVisibility(false);
                mView.setHotAndHistoryLayoutVisibility(false);
                mView.setNoResultViewVisibility(true);
            }
        }
    }

    /**
     * The string is wrapped as the cause of a new AppErrorInfo so the view can show it like any
     * other error.
     */
    public void searchAlbumByKeyWordFailed(String ids) {
        if (mView != null) {
            mView.hideProgress();
            AppErrorInfo appErrorInfo = new AppErrorInfo();
            appErrorInfo.setErrorCode("");
            appErrorInfo.setCause(ids);
            mView.showErrorMessage(appErrorInfo);
        }
    }

    /**
     * History loading shows no progress, and its success callback does not hide any.
     */
    public void getUserSearchHistory(String uniqueIdentifier) {
        mModel.getUserSearchHistory(uniqueIdentifier);
    }

    /**
     * The same list drives both the history entries and the clear button's visibility.
     */
    public void getUserSearchHistorySuccess(List<String> historyList) {
        if (mView != null) {
            ((QtkSearchView) mView).updateSearchHistory(historyList);
            ((QtkSearchView) mView).setClearBtnVisibility(historyList);
        }
    }

    public void listHotSearch() {
        if (mView != null) {
            mView.showProgress();
        }
        mModel.listHotSearch();
    }

    /**
     * Hides the progress indicator that was shown by listHotSearch before the words are displayed.
     */
    public void listHotSearchSuccess(List<String> hotWords) {
        if (mView != null) {
            mView.hideProgress();
            ((QtkSearchView) mView).updateHotSearchList(hotWords);
        }
    }

    public void listHotSearchFailed(AppErrorInfo appErrorInfo) {
        if (mView != null) {
            mView.hideProgress();
            mView.showErrorMessage(appErrorInfo);
        }
    }
}
