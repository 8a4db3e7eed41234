package com.galmetra.android.defaults.index.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;

/**
 * The fast-mode home screen (FastModeIndexActivity): its presenter asks nothing of it beyond the
 * base view.
 */
public interface FastModeIndexView extends BaseMVPView {
}
