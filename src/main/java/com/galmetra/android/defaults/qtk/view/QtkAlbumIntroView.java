package com.galmetra.android.defaults.qtk.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;

/**
 * The album's introduction tab (QtkAlbumIntroFragment) as its presenter sees it.
 */
public interface QtkAlbumIntroView extends BaseMVPView {
}
