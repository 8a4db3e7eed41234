/*
 * The presenter fills the search screen's hot words, history and results, and shows or hides each
 * of its parts through its own boolean call: the hot words and history area, the results, and the
 * no-result view.
 */
package com.galmetra.android.defaults.qtk.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;
import com.ximalaya.ting.android.opensdk.model.customized.CustomizedSearchList;

import java.util.List;

/**
 * The audio search screen (QtkSearchActivity) as its presenter sees it.
 */
public interface QtkSearchView extends BaseMVPView {

    void updateSearchResult(CustomizedSearchList customizedSearchList);

    void updateHotSearchList(List<String> hotWordsData);

    void updateSearchHistory(List<String> historyKeywordList);

    /** The clear-history button shows when there is history. */
    void setClearBtnVisibility(List<String> data);

    void setHotAndHistoryLayoutVisibility(boolean isVisibility);

    void setSearchResultVisibility(boolean isVisibility);

    void setNoResultViewVisibility(boolean isVisibility);
}
