package com.galmetra.android.defaults.qtk.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;

/**
 * A category's album list as its presenter sees it.
 */
public interface QtkDimensionContentListView extends BaseMVPView {
}
