/*
 * The presenter hands the square tab one CustomizedAlbumColumnDetail to show as its album grid.
 */
package com.galmetra.android.defaults.qtk.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;
import com.ximalaya.ting.android.opensdk.model.customized.CustomizedAlbumColumnDetail;

/**
 * The album square tab (QtkSquareFragment) as its presenter sees it.
 */
public interface QtkSquareView extends BaseMVPView {

    void showColumnAlbumItemGridView(CustomizedAlbumColumnDetail data);
}
